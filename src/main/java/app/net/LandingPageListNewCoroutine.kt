/*
 * Fetches landing pages through getNewLandingPages without an "android" argument; non-2xx
 * responses throw with parsed error text.
 */
package app.net

import app.login2.parseError

suspend fun getLandingPageListNew(token: String, bundleLabel: String) =
    NetService.api.getNewLandingPages(token, bundleLabel).run {
        if (this.isSuccessful) body()!! else throw Exception(
            this.errorBody()?.string()?.parseError()
        )
    }
