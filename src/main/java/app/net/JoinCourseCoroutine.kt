package app.net

import android.util.Log
import app.login2.parseError

suspend fun joinCourse(
    token: String, courseName: String, user: String, phone: String
) =
    NetService.api.applyCourse(token, courseName, user, phone).run {
        if (this.isSuccessful) {
            // Logged only on success, just before the body is returned.
            Log.d("joinCourse", this.toString())
            body()!!
        } else throw Exception(this.errorBody()?.string()?.parseError())
    }
