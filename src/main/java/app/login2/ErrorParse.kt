/*
 * Extension that turns a raw error response body into display text and never throws on bad input.
 */
package app.login2

import org.json.JSONObject

/** The server's message in an error body {code, msg}; a body that is not such JSON is returned as it is. */
fun String.parseError(): String? = try {
    JSONObject(this).optString("msg", this)
} catch (e: Exception) {
    this
}
