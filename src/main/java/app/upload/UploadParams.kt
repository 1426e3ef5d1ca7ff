/*
 * Base data of a form post. The OkHttp builder is prepared at construction, where a null url
 * throws and null headers become no headers.
 */
package app.upload

import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request

/** A form post: url, request tag, fields, headers and the id handed to the listener as [tag]. */
open class UploadParams(
    url: String?, requestTag: Any?, val fields: Map<String, String>?,
    headers: Map<String, String>?, val tag: Int
) {
    val requestBuilder: Request.Builder = Request.Builder().url(url!!).tag(requestTag)
        .headers((headers ?: emptyMap()).toHeaders())
}
