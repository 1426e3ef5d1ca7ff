package com.example.businessvideotwo.date.bean

import com.google.gson.annotations.SerializedName

/** WeChat Pay order of the sign-up fee. */
data class WXPayDate(
    val appid: String?,
    val partnerid: String?,
    val prepayid: String?,
    @SerializedName("package") val packageValue: String?,
    val noncestr: String?,
    val timestamp: Long,
    val sign: String?
)
