/*
 * Nests the video detail reply: code and msg on top, and under list the video, the consult block,
 * the liked list and the comments. Every property has a default, so a field the reply leaves out
 * stays null or 0.
 */
package com.example.businessvideotwo.date.bean

/** api/index/vedioDetail: {code, msg, list: {vedio, consult, like, pinglun: {data}}}. */
data class VideoDetailData(var code: Int = 0, var msg: String? = null, var list: ListBean? = null) {
    data class ListBean(
        var vedio: VideoDetailVideoData? = null,
        var consult: VideoDetailConsult? = null,
        var like: List<VideoLikeData>? = null,
        var pinglun: VideoCommentData? = null,
    )
}
