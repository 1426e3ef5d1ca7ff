/*
 * Entries share FragmentCommentBean's PinglunBean for the nested comment; missing fields default
 * to null.
 */
package com.example.businessvideotwo.bean

/** api/index/zanList: likes on the user's comments. */
class FragmentFabulousBean(val code: Int = 0, val msg: String? = null, val list: ListBean? = null) {
    class ListBean(val data: List<DataBean>? = null) {
        class DataBean(val image: String? = null, val nickName: String? = null, val create_time: String? = null,
                       val pinglun: FragmentCommentBean.PinglunBean? = null)
    }
}
