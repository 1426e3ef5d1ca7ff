/*
 * Carries five nullable, read-only values in a data class.
 */
package com.example.businessvideotwo.date.bean

/**
 * The properties are val with no defaults, so all five must be given at construction, and copy()
 * makes changed versions.
 */
data class ApplyInfo(
    val apply_success_msg: String?,
    val is_jump_miniprogram: Int?,
    val is_jump_web: Int?,
    val qrcode_image: String?,
    val wx: String?
)
