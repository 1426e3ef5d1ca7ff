/*
 * Holds one video detail record as a mutable data class whose fields can be read and reassigned
 * after construction.
 */
package com.example.businessvideotwo.date.bean

/**
 * Every property has a default (0 for plain Int, null for nullable types), so an instance can be
 * built with no arguments.
 */
data class VideoDetailVideoData(
    var id: Int = 0,
    var title: String? = null,
    var image: String? = null,
    var videofile: String? = null,
    var bo_number: Int = 0,
    var zan_number: Int = 0,
    var ping_number: Int = 0,
    var introduce_image: String? = null,
    var x_number: Int = 0,
    var shoucang: Int = 0,
    var content: String? = null,
    var create_time: String? = null,
    var sys_id: Int = 0,
    var ding: String? = null,
    var jieshao: String? = null,
    var vedio_fen: String? = null,
    var shikan_fen: String? = null,
    var zan: Int = 0,
    var shoucang_number: Int = 0,
    var check_pay_status: Int = 0,
    var is_apply: Int = 0,
    var is_jump_web: Int? = null,
    var is_jump_miniprogram: Int? = null,
    var min_age : Int ?= null,
    var apply_success_msg : String?= null,
)
