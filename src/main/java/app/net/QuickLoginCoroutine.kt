/*
 * Performs one-click login with phone, access token and operator; errors become exceptions
 * carrying parseError output.
 */
package app.net

import app.login2.parseError

suspend fun quickLogin(
    token: String, phone: String,
    accessToken: String, operator: String
) =
    NetService.api.oneClickLogin(token, phone, accessToken, operator).run {
        if (this.isSuccessful) body()!! else throw Exception(this.errorBody()?.string()?.parseError())
    }
