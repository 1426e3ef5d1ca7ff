/*
 * Callback base class for uploads in which onError and onResponse are required.
 * parseNetworkResponse runs before the post to the main thread and by default reads the whole body
 * as a string; a missing body throws, which UploadCallback turns into onError.
 */
package app.upload.core.listener

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

/** The callback of a form post; onError and onResponse run on the main thread. */
abstract class UploadListener {

    open fun onStart(request: Request, id: Int) {}

    open fun inProgress(progress: Float, total: Long, id: Int) {}

    open fun parseNetworkResponse(response: Response, id: Int): String = response.body!!.string()

    abstract fun onError(call: Call, e: Exception, id: Int)

    abstract fun onResponse(response: String, id: Int)

    open fun onAfter(id: Int) {}
}
