/*
 * Backs a ViewPager over picked images by creating one FIT_CENTER ImageView per page and using
 * that view itself as the page key. destroyItem removes that same view, and isViewFromObject
 * matches pages by identity.
 */
package com.fenbevia.tq.sll.ui.image

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.fenbevia.tq.sll.utils.image.ImageLoad

/**
 * Pages through locally picked images. The list is public so the screen can remove a page;
 * getItemPosition answers POSITION_NONE so notifyDataSetChanged rebuilds the pages after a removal.
 */
class ImageBrowseAdapter(val list: MutableList<ImageInfo>) : PagerAdapter() {

    override fun getCount(): Int = list.size

    override fun isViewFromObject(view: View, any: Any): Boolean = view === any

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(container.context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // An image with no imageUrl gets an empty page rather than being skipped, so page indexes
        // still match list indexes.
        list[position].imageUrl?.let { ImageLoad.setImage(it, imageView) }
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }

    override fun getItemPosition(any: Any): Int = POSITION_NONE
}
