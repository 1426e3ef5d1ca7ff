package app.net

import app.login2.parseError

/**
 * Takes no token, unlike the other calls; non-2xx responses throw Exception.
 */
suspend fun login(
    userName: String, code: String, importMethod: String,
    appVersion: String, loginMethod: String,
    phoneVersion: String,
    phoneModel: String
) =
    NetService.api.login(
        userName, code, importMethod,
        appVersion, loginMethod,
        phoneVersion,
        phoneModel
    ).run {
        if (this.isSuccessful) body()!! else throw Exception(this.errorBody()?.string()?.parseError())
    }
