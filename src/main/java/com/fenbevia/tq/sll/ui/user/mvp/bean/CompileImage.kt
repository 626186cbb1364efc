/*
 * Bundles a list of ImageInfo with an integer position in a Serializable class.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

import com.fenbevia.tq.sll.ui.image.ImageInfo
import java.io.Serializable

/**
 * Java serialization of an instance fails unless every ImageInfo in imageList is itself
 * serializable.
 */
class CompileImage(val imageList: ArrayList<ImageInfo>,val position: Int) : Serializable{
}
