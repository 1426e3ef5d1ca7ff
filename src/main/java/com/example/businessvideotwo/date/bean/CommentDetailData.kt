package com.example.businessvideotwo.date.bean

/** api/index/pinLunDetail: {code, msg, list: {data: [replies]}}. */
data class CommentDetailData(var code: Int = 0, var msg: String? = null, var list: SubCommentTotalData? = null)
