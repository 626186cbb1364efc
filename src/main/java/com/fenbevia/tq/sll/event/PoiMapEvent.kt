/*
 * Wraps a map POI; content joins its city name and its snippet.
 */
package com.fenbevia.tq.sll.event

import com.amap.api.services.core.PoiItem

data class PoiMapEvent(
        val itemData: PoiItem
) {

    val content: String
        get() = "${itemData.cityName}${itemData.snippet}"
}
