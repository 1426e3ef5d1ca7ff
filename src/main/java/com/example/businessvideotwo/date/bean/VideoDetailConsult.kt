/*
 * One property per field of a video detail's consult block, each with a default so missing fields
 * stay null or 0.
 */
package com.example.businessvideotwo.date.bean

data class VideoDetailConsult(
    var status: String? = null,
    var xian_tim: Int = 0,
    var title: String? = null,
    var content: String? = null,
    var anniu: String? = null,
    var image: String? = null,
)
