/*
 * Bridges CountingRequestBody progress to an UploadListener by posting every report to the main
 * thread as a fraction; for example, 512 of 2048 bytes gives 0.25.
 */
package app.upload

import app.upload.core.UploadManager
import app.upload.core.listener.UploadListener

/** Hands the progress of a post to the listener on the main thread. */
class ProgressBody(private val params: FormUploadParams, private val listener: UploadListener) :
    CountingRequestBody.Listener {
    override fun onRequestProgress(bytesWritten: Long, contentLength: Long) {
        UploadManager.instance().handler.post {
            listener.inProgress(bytesWritten * 1.0f / contentLength, contentLength, params.tag)
        }
    }
}
