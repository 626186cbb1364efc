/*
 * Builds the Retrofit instance for API calls on an OkHttp client that logs traffic and adds fixed
 * app headers. Every read of retrofit, like every initRetrofitClient call, rebuilds the header
 * interceptor, the client builder and the Retrofit object. Because of that rebuild, the AUDIT and
 * VERSION headers and the base URL are read again each time. The object is itself the
 * HttpLoggingInterceptor.Logger, so each log line goes to PYXLog.e.
 */
package com.fenbevia.tq.sll.utils.http

import com.blankj.utilcode.util.AppUtils
import com.fenbevia.tq.sll.utils.sp.SystemSpHelp
import com.fenbevia.tq.sll.utils.tool.PYXLog

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object RetrofitClient : HttpLoggingInterceptor.Logger {
    private var loggingInterceptor: HttpLoggingInterceptor? = null
    private lateinit var headInterceptor: BaseInterceptor
    private lateinit var client: OkHttpClient.Builder
    private lateinit var mRetrofit: Retrofit

    /**
     * Seconds; used only for the connect timeout.
     */
    private const val httpTimer = 10

    init {
        loggingInterceptor = HttpLoggingInterceptor(this)
    }


    fun initRetrofitClient() {
        initOkHttpClient()
        initRetrofit()
    }

    /**
     * A caller that keeps an earlier instance keeps its old headers and base URL; only a new read
     * picks up changes.
     */
    val retrofit: Retrofit
        get() {
            initOkHttpClient()
            initRetrofit()
            return mRetrofit
        }

    private fun initRetrofit() {
        val builder = Retrofit.Builder()
            .baseUrl(BaseUrl.apiUrl)
            .addConverterFactory(MyGsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        // client.build() turns the current builder into a new OkHttpClient, so initOkHttpClient
        // must have run first.
        mRetrofit = builder.client(client.build())
            .build()
    }


    private fun initOkHttpClient() {
        addHeadInterceptor()
        // Full bodies are logged in debug builds only; otherwise nothing is logged.
        loggingInterceptor!!.level = if (AppUtils.isAppDebug()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        client = OkHttpClient.Builder() // HTTP日志
            .addInterceptor(loggingInterceptor!!)
            .retryOnConnectionFailure(true)
            .addInterceptor(headInterceptor)
            .connectTimeout(httpTimer.toLong(), TimeUnit.SECONDS)
    }

    private fun addHeadInterceptor() {
        headInterceptor = BaseInterceptor()
        headInterceptor.addHeads("PORT",ChannelName.appChannel)
        headInterceptor.addHeads("APPNAME", "TQ")
        headInterceptor.addHeads("AUDIT", SystemSpHelp.getString("auditing",""))
        headInterceptor.addHeads("VERSION", AppUtils.getAppVersionName())
    }

    override fun log(message: String) {
        PYXLog.e(message)
    }
}
