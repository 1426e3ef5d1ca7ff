/*
 * The nested comment inside RootCommentData.pinglun.
 */
package com.example.businessvideotwo.date.bean

data class SubCommentData(
    var id: Int = 0,
    var nickName: String? = null,
    var content: String? = null,
)
