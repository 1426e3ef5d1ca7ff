/*
 * No defaults, so Gson skips the constructor and missing fields read as null or 0.
 */
package com.example.businessvideotwo.bean

/** Membership plans (api/pay/payIndex). */
data class OpenMemberBean(val code: Int, val msg: String?, val list: List<ListBean>?) {
    data class ListBean(val id: String?, val name: String?, val price: String?)
}
