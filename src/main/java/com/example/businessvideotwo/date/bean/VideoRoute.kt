/*
 * Carries a video id, its two jump flags and optional admin and age values.
 */
package com.example.businessvideotwo.date.bean

data class VideoRoute(
    var id: Int,
    var admin_id: Int? = null,
    var is_jump_miniprogram: Int,
    var is_jump_web: Int,
    var min_age: Int? = null
)
