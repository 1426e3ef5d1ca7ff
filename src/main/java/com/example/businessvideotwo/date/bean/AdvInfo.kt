/*
 * Holds one record's fields in a mutable data class, with a VideoRoute nested under videolist.
 */
package com.example.businessvideotwo.date.bean

/**
 * Every property is a nullable var that defaults to null, so AdvInfo() builds an empty instance.
 */
data class AdvInfo(
    var id : Int? = null,
    var nickname : String? = null,
    var avatar : String? = null,
    var adv_label_ids : String? = null,
    var adv_auth_label_ids : String? = null,
    var adv_apply_nums : Int? = null,
    var adv_score : String? = null,
    var videolist : VideoRoute? = null,
    var adv_label_text : String? = null,
    var adv_auth_label_text : String? = null,
    var is_apply : Int? = null,
    var apply_success_msg : String? = null
)
