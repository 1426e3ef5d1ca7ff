/*
 * Holds an OAuth user record, and Gson maps the JSON keys nickname and headimgurl onto nickName
 * and photoUrl.
 */
package com.example.businessvideotwo.date.bean

import com.google.gson.annotations.SerializedName

data class WxOauth(
        val openid: String,
        @SerializedName("nickname")
        val nickName: String,
        @SerializedName("headimgurl")
        val photoUrl: String
)
