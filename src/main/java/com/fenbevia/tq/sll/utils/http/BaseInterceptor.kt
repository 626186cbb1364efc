/*
 * OkHttp interceptor that copies each stored header pair onto every outgoing request, then passes
 * the rebuilt request down the chain.
 */
package com.fenbevia.tq.sll.utils.http

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/***** *
 * 请求头拦截器
 */
class BaseInterceptor : Interceptor {
    var headers: HashMap<String, String>? = HashMap()

    /**
     * HashMap.put replaces any earlier value under the same key.
     */
    fun addHeads(key: String, v: String) {
        headers!!.put(key, v)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        if (headers != null)
            if (headers!!.size > 0) {
                for (s in headers!!.keys) {
                    // addHeader appends, so a name already on the request is sent twice rather
                    // than replaced.
                    builder.addHeader(s, headers!![s]).build()
                }
            }
        return chain.proceed(builder.build())
    }


}
