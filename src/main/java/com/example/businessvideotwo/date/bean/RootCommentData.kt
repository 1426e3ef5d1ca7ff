/*
 * Gson model of an entry of VideoCommentData, with one nested SubCommentData in pinglun; all
 * fields are vars with defaults.
 */
package com.example.businessvideotwo.date.bean

data class RootCommentData(
    var id: Int = 0,
    var nickName: String? = null,
    var image: String? = null,
    var content: String? = null,
    var create_time: String? = null,
    var zan_number: Int = 0,
    var zan_status: Int = 0,
    var pinglun: SubCommentData? = null,
)
