/*
 * One entry of the like list in a video detail reply; the counts default to 0 and the strings to
 * null.
 */
package com.example.businessvideotwo.date.bean

data class VideoLikeData(
    var id: Int = 0,
    var title: String? = null,
    var jieshao: String? = null,
    var vedio_fen: String? = null,
    var ping_number: Int = 0,
    var bo_number: Int = 0,
    var x_number: Int = 0,
    var feng_image: String? = null,
)
