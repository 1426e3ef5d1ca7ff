/*
 * Decorates an OkHttp request body so that each chunk written to the network is counted and
 * reported to a listener, while the type and length come from the wrapped body.
 */
package app.upload

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer
import okhttp3.RequestBody

/** Wraps a body and reports the bytes written to [listener]. */
class CountingRequestBody(private val delegate: RequestBody, private val listener: Listener) : RequestBody() {

    interface Listener {
        fun onRequestProgress(bytesWritten: Long, contentLength: Long)
    }

    override fun contentType() = delegate.contentType()

    override fun contentLength() = delegate.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val counting = object : ForwardingSink(sink as Sink) {
            private var written = 0L
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                listener.onRequestProgress(written, contentLength())
            }
        }.buffer()
        delegate.writeTo(counting)
        // Flush pushes bytes still held in the buffer to the real sink, so the last chunk is
        // written and reported.
        counting.flush()
    }
}
