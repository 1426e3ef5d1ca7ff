package com.example.businessvideotwo.date.bean

import f.h.c.e0.b_2

/**
 * All three properties are non-null vals without defaults, so each must be given at construction.
 */
data class WxOauth(
        val openid: String,
        @b_2("nickname")
        val nickName: String,
        @b_2("headimgurl")
        val photoUrl: String
)
