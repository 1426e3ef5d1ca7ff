/*
 * Gson model; every level of the reply may be null.
 */
package com.example.businessvideotwo.bean

import com.google.gson.annotations.SerializedName

/** Membership order answered for WeChat Pay (api/pay/order). */
data class ExtrasBean(val data: DataBean?) {
    data class DataBean(val msg: MsgBean?)
    /**
     * package is a Kotlin keyword, so the field is packageX and the annotation maps the JSON key
     * to it.
     */
    data class MsgBean(
        val appid: String?, val noncestr: String?, @SerializedName("package") val packageX: String?,
        val partnerid: String?, val prepayid: String?, val sign: String?, val timestamp: String?
    )
}
