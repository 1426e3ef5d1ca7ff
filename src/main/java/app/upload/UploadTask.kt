/*
 * Builds one asynchronous POST from FormUploadParams and enqueues it. With files it makes a
 * multipart body, fields first, each file typed by its name; without files it makes a url-encoded
 * form body from the fields alone. The body is wrapped in a CountingRequestBody with a
 * ProgressBody bound to the listener. The call runs on the shared UploadManager client unless a
 * timeout was set, in which case a derived client is built. The listener gets onStart before the
 * call is enqueued with an UploadCallback carrying the listener and tag.
 */
package app.upload

import android.annotation.SuppressLint
import app.upload.core.UploadCallback
import app.upload.core.UploadManager
import app.upload.core.listener.UploadListener
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import java.io.UnsupportedEncodingException
import java.net.URLConnection
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

internal class UploadTask(private val params: UploadParams) {

    private var call: Call? = null
    private var request:Request? = null
    /**
     * Timeouts are in milliseconds and must be set before upload; zero or negative for all three
     * keeps the shared client.
     */
    var connectTimeout: Long = 0
    var readTimeout:Long = 0
    var writeTimeout: Long = 0
    private var client: OkHttpClient? = null

    @SuppressLint("SuspiciousIndentation")
    fun upload(listener: UploadListener?) {
        // Any UploadParams that is not FormUploadParams throws ClassCastException here.
        val formParams = params as FormUploadParams
        var requestBody: RequestBody? = null
        if (formParams.files != null && formParams.files!!.isNotEmpty()) {
            val builder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
            if (formParams.fields != null && formParams.fields!!.isNotEmpty()) {
                for ((key, value) in formParams.fields!!) {
                    // Each field part carries only a Content-Disposition header and a body with no
                    // media type.
                    builder.addPart(Headers.headersOf("Content-Disposition", "form-data; name=\"$key\""),
                        value.toRequestBody())
                }
            }

            for (uploadFile in formParams.files!!) {
                val fileName = uploadFile.fileName

                var contentType: String? = null
                try {
                    val temp = URLEncoder.encode(fileName,"UTF-8")
                    val fileNameMap = URLConnection.getFileNameMap()
                    // The type comes from the JDK file name map, looked up by extension; a name
                    // with an unknown or no extension yields null and falls back to
                    // application/octet-stream.
                    contentType = fileNameMap.getContentTypeFor(temp)
                    if (contentType == null) {
                        contentType = "application/octet-stream"
                    }
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    contentType = "application/octet-stream"
                }
                val fileBody = uploadFile.file.asRequestBody(contentType!!.toMediaType())
                builder.addFormDataPart(uploadFile.name, fileName, fileBody)
            }
            requestBody = builder.build()
        } else {
            val builder = FormBody.Builder()
            if (formParams.fields != null && formParams.fields!!.isNotEmpty()) {
                for ((key, value) in formParams.fields!!) {
                    builder.add(key, value)
                }
            }
            requestBody = builder.build()
        }
        val countingRequestBody = CountingRequestBody(
            requestBody,ProgressBody(formParams, listener!!))
        val requestBuilder = formParams.requestBuilder
        requestBuilder.method("POST", countingRequestBody)
        request = requestBuilder.build()

        if (connectTimeout <= 0 && readTimeout <= 0 && writeTimeout <= 0) {
            call = UploadManager.instance().client!!.newCall(request!!)
        } else {
            // Custom timeouts need a client derived from the shared one
            connectTimeout = if (connectTimeout > 0) connectTimeout else 10000L
            readTimeout = if (readTimeout > 0) readTimeout else 10000L
            writeTimeout = if (writeTimeout > 0) writeTimeout else 10000L
            client = UploadManager.instance().client!!.newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .build()
            call = client!!.newCall(request!!)
        }
        // onStart sees the built request before the call is enqueued.
        listener.onStart(request!!,params.tag)
        val tag = params.tag
        call!!.enqueue(UploadCallback(UploadManager.instance(), listener, tag))
    }
}
