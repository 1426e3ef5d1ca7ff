package com.example.businessvideotwo.date.bean

/** The landing page's ad video. */
data class VideoDate(val id: Int? = null, val videofile: String? = null)
