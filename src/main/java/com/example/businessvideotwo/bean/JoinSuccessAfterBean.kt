package com.example.businessvideotwo.bean

/** A reply whose list.wx is the WeChat id to copy. */
class JoinSuccessAfterBean(val code: Int = 0, val msg: String? = null, val list: ListBean = ListBean()) {
    class ListBean(val wx: String? = null)
}
