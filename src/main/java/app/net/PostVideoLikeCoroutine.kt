/*
 * Sends a like for a video, returning the body on 2xx; other statuses throw.
 */
package app.net

import app.login2.parseError

//视频点赞
suspend fun postVideoLike( token: String, videoId: String) =
    NetService.api.likeVideo(  token, videoId).run {
        if (this.isSuccessful) body()!! else throw Exception(this.errorBody()?.string()?.parseError())
    }
