/*
 * The list inside CommentDetailData.list; data may be null.
 */
package com.example.businessvideotwo.date.bean

data class SubCommentTotalData(var data: List<SubCommentDetailData>? = null)
