/*
 * Submits a course application; returns the body on 2xx status, otherwise throws.
 */
package app.net

import android.util.Log
import app.login2.parseError

suspend fun joinCourse(
    token: String, id: String, time: String, ageRange: String
) =
    NetService.api.applyCourse(token, id, time, ageRange).run {
        if (this.isSuccessful) {
            // Logs the whole response before unwrapping.
            Log.d("joinCourse", this.toString())
            body()!!
        } else throw Exception(this.errorBody()?.string()?.parseError())
    }
