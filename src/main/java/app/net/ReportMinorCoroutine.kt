/*
 * Files a minor report through createNonAgeApplyRecord and returns its body; non-2xx responses
 * throw.
 */
package app.net

import app.login2.parseError

//未成年人举报
suspend fun reportMinor(
    token: String, id: String, ageRange: String
) =
    NetService.api.createNonAgeApplyRecord(token, id, ageRange).run {
        if (this.isSuccessful) body()!! else throw Exception(this.errorBody()?.string()?.parseError())
    }
