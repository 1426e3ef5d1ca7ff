/*
 * OkHttp callback that turns network results into UploadListener calls. Parsing runs on OkHttp's
 * thread, and every listener call is posted to the manager's main-thread handler.
 */
package app.upload.core

import app.upload.core.listener.UploadListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/** Hands the reply of a post to the listener on the main thread: onResponse or onError, then onAfter. */
class UploadCallback(private val manager: UploadManager, private val listener: UploadListener, private val tag: Int) : Callback {

    override fun onFailure(call: Call, e: IOException) = sendError(call, e)

    override fun onResponse(call: Call, response: Response) {
        try {
            if (!response.isSuccessful) {
                // A non-2xx status counts as an error, with the code in the message; the finally
                // below still closes the body.
                sendError(call, IOException("request failed , reponse's code is : " + response.code))
                return
            }
            // Reads the body here, off the main thread; a parse failure goes to onError through
            // the catch.
            val result = listener.parseNetworkResponse(response, tag)
            manager.handler.post {
                listener.onResponse(result, tag)
                listener.onAfter(tag)
            }
        } catch (e: Exception) {
            sendError(call, e)
        } finally {
            response.body?.close()
        }
    }

    private fun sendError(call: Call, e: Exception) {
        manager.handler.post {
            listener.onError(call, e, tag)
            listener.onAfter(tag)
        }
    }
}
