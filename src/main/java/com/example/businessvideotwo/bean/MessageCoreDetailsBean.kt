/*
 * A missing list key leaves an empty ListBean rather than null.
 */
package com.example.businessvideotwo.bean

/** api/index/xiaoXiDetail: one message. */
class MessageCoreDetailsBean(val code: Int = 0, val msg: String? = null, val list: ListBean = ListBean()) {
    class ListBean(val title: String? = null, val create_time: String? = null, val content: String? = null)
}
