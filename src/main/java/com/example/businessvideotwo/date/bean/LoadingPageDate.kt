/*
 * Holds one loading-page record in mutable properties, with an AppDate and a VideoDate nested
 * inside it.
 */
package com.example.businessvideotwo.date.bean

/**
 * Every parameter has a default, so an empty instance can be built. Only id and app_id are
 * non-null and start at 0.
 */
data class LoadingPageDate(
    var id: Int = 0,
    var app_id: Int = 0,
    var landing_image: String? = null,
    var descImage: String? = null,
    var video_id: Int? = null,
    var weight: Int? = null,
    var createtime: Int? = null,
    var updatetime: Int? = null,
    var deletetime: Int? = null,
    var app: AppDate? = null,
    var video: VideoDate? = null,
    var btn_desc: String? = null,
    var check_pay_status: Int? = null,
    var is_apply: Int? = null,
    var is_jump_web: Int? = null,
    var is_jump_miniprogram: Int? = null,
    var min_age: Int? = null,
    var apply_success_msg: String? = null
)
