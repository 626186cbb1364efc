/*
 * Lists map search results as single-line rows of city name joined to snippet, with a check mark
 * on the row at selectedPosition.
 */
package com.fenbevia.tq.sll.im.adapter

import android.view.View
import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R

class POIAdapter(data: MutableList<PoiItem>) : BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_poi_layout, data) {
    /**
     * Index into data of the marked row; it starts at 0, so the first result shows as selected
     * until the caller changes it and refreshes the list.
     */
    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, poiItem: PoiItem) {
        helper.setText(R.id.item_poi_name, "${poiItem.cityName}${poiItem.snippet}")
        val checkView = helper.getView<View>(R.id.check_view)
        checkView.visibility = if (helper.position == selectedPosition) View.VISIBLE else View.INVISIBLE
    }

    fun  getSelectedItem() : PoiItem ? {
        return data[selectedPosition]
    }
}
