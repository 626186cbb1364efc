/*
 * Holds the channel code that RetrofitClient sends as the PORT header.
 */
package com.fenbevia.tq.sll.utils.http

object ChannelName {

    const val appChannel = "9"
}
