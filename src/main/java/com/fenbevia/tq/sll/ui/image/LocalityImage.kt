/*
 * Carries a list of images and a start position as one Serializable bundle.
 */
package com.fenbevia.tq.sll.ui.image

import java.io.Serializable

class LocalityImage(val list: List<ImageInfo>, val position: Int) : Serializable
