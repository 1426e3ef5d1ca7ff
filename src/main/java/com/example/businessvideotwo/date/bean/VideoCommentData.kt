/*
 * A list of RootCommentData; data may be null.
 */
package com.example.businessvideotwo.date.bean

data class VideoCommentData(var data: List<RootCommentData>? = null)
