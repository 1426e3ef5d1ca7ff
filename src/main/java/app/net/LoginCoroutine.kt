/*
 * Logs in by forwarding all seven arguments in order to the login endpoint, returning the body on
 * a 2xx status.
 */
package app.net

import app.login2.parseError

suspend fun login(
    name: String, phone: String, captcha: String,
    bundleLabel: String, bundleId: String,
    androidId: String,
    oaid: String
) =
    NetService.api.login(
        name, phone, captcha,
        bundleLabel, bundleId,
        androidId,
        oaid
    ).run {
        if (this.isSuccessful) body()!! else throw Exception(this.errorBody()?.string()?.parseError())
    }
