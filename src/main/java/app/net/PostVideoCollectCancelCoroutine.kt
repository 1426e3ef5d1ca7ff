/*
 * Cancels a video favorite through editFavorite; non-2xx responses throw with parsed error text.
 */
package app.net

import app.login2.parseError

//视频取消收藏
suspend fun postVideoCollectCancel(token: String, videoId: String) =
    NetService.api.editFavorite(token, videoId).run {
        if (this.isSuccessful) body()!! else throw Exception(this.errorBody()?.string()?.parseError())
    }
