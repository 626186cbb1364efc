/*
 * Travels through Intent extras in both directions as a Serializable, so every field must stay
 * serializable. The defaults apply wherever a caller sets nothing.
 */
package com.dravovo.camerasdk.model

import java.io.Serializable

/**
 * What the picker is asked for (one image or up to maxImage, whether the caller wants a crop) and,
 * on the way back, the chosen images' paths in imageList.
 */
class CameraSdkParameterInfo : Serializable {
    var isSingleMode = false
    var isCroper = false
    var maxImage = 9
    var imageList = ArrayList<String>()
}
