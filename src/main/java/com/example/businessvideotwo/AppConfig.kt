/*
 * serverInterceptor passes every OkHttp request through serverUrl. serverUrl moves URLs for the
 * listed hosts to the scheme, host and port of the app.server system property while keeping path
 * and query; without the property nothing changes.
 */
package com.example.businessvideotwo

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor

/** App-wide settings: the build [mode] and the one server setting (system property "app.server"). */
object AppConfig {

    /** 0 opens the horizontal video detail screen, any other value the vertical one. */
    @JvmField
    var mode: Int = 0

    /** The hosts that the code names for its backend. */
    private val hosts = setOf(
        "video-api.example", "api.example", "api.videocourse.example", "videoapp.example",
        "service.example", "api.company.example", "backend.example"
    )

    /** The server all requests go to, e.g. "http://127.0.0.1:8080/"; null keeps the code's own addresses. */
    @JvmStatic
    val server: String? get() = System.getProperty("app.server")

    /** Sends a request for one of [hosts] to [server] when it is set. */
    @JvmStatic
    fun serverUrl(url: String): String {
        // The property is read on every call, and a value that is not an http or https URL throws.
        val target = server?.toHttpUrl() ?: return url
        val parsed = url.toHttpUrl()
        if (parsed.host !in hosts) return url
        return parsed.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build().toString()
    }

    val serverInterceptor = Interceptor { chain ->
        val request = chain.request()
        val url = serverUrl(request.url.toString())
        // An unchanged URL keeps the original request object.
        chain.proceed(if (url == request.url.toString()) request else request.newBuilder().url(url).build())
    }
}
