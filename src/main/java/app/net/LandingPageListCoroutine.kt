/*
 * Fetches landing pages for a bundle label, always passing "android" as the third argument;
 * failures throw.
 */
package app.net

import app.login2.parseError

suspend fun getLandingPageList(token: String, bundleLabel: String) =
    NetService.api.getLandingPages(token, bundleLabel,"android").run {
        if (this.isSuccessful) body()!! else throw Exception(
            this.errorBody()?.string()?.parseError()
        )
    }
