/*
 * Fetches video details for the given id, label and page; a non-2xx status throws before body() is
 * unwrapped.
 */
package app.net

import app.login2.parseError

//获取视频详情
suspend fun getVideoDetail(token: String, id: String, bundleLabel: String, page: String) =
    NetService.api.getVideoDetail(
        token, id, bundleLabel, page
    ).run {
        if (this.isSuccessful.not()) throw Exception(this.errorBody()?.string()?.parseError())
        this.body()!!
    }
