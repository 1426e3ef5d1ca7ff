/*
 * Gson model of one page of messages; missing fields default to 0 or null.
 */
package com.example.businessvideotwo.bean

/** api/index/xiaoXiList: one page of the message centre's messages. */
class MessageCoreBean(val code: Int = 0, val msg: String? = null, val list: ListBean? = null) {
    class ListBean(val data: List<DataBean>? = null) {
        class DataBean(val id: Int = 0, val title: String? = null, val create_time: String? = null)
    }
}
