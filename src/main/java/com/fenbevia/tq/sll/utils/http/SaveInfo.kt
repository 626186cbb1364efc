/*
 * Mutable data class holding a requestDataCache flag and a requestDataCacheTag string.
 */
package com.fenbevia.tq.sll.utils.http

data class SaveInfo(var requestDataCache: Boolean, var requestDataCacheTag: String)
