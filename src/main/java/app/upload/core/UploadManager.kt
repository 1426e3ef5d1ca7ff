/*
 * Lazily built singleton holding the shared OkHttp client, which carries the app's server
 * interceptor, and a handler on the main looper that the upload callbacks post to.
 */
package app.upload.core

import android.os.Handler
import android.os.Looper
import com.example.businessvideotwo.AppConfig
import okhttp3.OkHttpClient

/** Holds the one OkHttpClient of the app (NetService derives its client from it). */
class UploadManager private constructor() {

    var client: OkHttpClient? = OkHttpClient.Builder().addInterceptor(AppConfig.serverInterceptor).build()

    val handler = Handler(Looper.getMainLooper())

    companion object {
        private val instance by lazy { UploadManager() }

        @JvmStatic
        fun instance(): UploadManager = instance
    }
}
