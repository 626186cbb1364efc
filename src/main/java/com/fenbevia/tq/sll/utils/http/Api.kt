/*
 * Exposes ApiService from RetrofitClient's Retrofit, which is rebuilt on every access.
 */
package com.fenbevia.tq.sll.utils.http

object Api{

    val api: ApiService
        @JvmName("api") get() = RetrofitClient.retrofit.create(ApiService::class.java)

    fun getApi() = api
}
