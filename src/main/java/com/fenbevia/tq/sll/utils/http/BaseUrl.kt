package com.fenbevia.tq.sll.utils.http

object BaseUrl {

    const val HOST_URL = "https://api.host.example/"

    /**
     * Built at compile time from HOST_URL, so both must stay const.
     */
    const val REGISTER_AGREEMENT =HOST_URL+"index.php?r=version/user-protocol&project=TQ"

    /**
     * The API base URL in use: the system property tq.host.url where it is set (a local
     * replacement server), HOST_URL otherwise. Read at each use.
     */
    val apiUrl: String
        get() = System.getProperty("tq.host.url") ?: HOST_URL

    const val XIAOZHUSHOU = "https://support.host.example/index.php?r=www/kf"


}
