/*
 * Backs a ViewPager over a fixed list of image URLs with one FIT_CENTER ImageView per page. The
 * view itself is returned as the page key and is removed again in destroyItem.
 */
package com.fenbevia.tq.sll.ui.image

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.fenbevia.tq.sll.utils.image.ImageLoad

/**
 * Pages through network images, one full-screen image per page.
 */
class ImageMeshAdapter(private val list: ArrayList<String>) : PagerAdapter() {

    override fun getCount(): Int = list.size

    /**
     * This adapter does not override getItemPosition, so the PagerAdapter default treats built
     * pages as unchanged on notifyDataSetChanged.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean = view === any

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(container.context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        ImageLoad.setImage(list[position], imageView)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }
}
