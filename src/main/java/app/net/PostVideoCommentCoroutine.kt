package app.net

import app.login2.parseError

//视频发布评论
suspend fun postVideoComment(token: String, videoId: String, content: String,
                             image: String?=null) =
    NetService.api.postComment(token, videoId, content,image).run {
        // image stays null unless given; non-2xx responses throw with parseError output.
        if (this.isSuccessful) body()!! else throw Exception(this.errorBody()?.string()?.parseError())
    }
