package app.net

import app.login2.parseError

/**
 * The third request argument is always the literal "android".
 */
suspend fun getLandingPageList(token: String, pageId: String) =
    NetService.api.getLandingPages(token, pageId,"android").run {
        if (this.isSuccessful) body()!! else throw Exception(
            this.errorBody()?.string()?.parseError()
        )
    }
