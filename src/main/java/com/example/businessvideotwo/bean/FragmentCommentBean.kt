/*
 * Gson model; each entry carries a nested PinglunBean, which FragmentFabulousBean reuses for its
 * own entries. All fields default to null, so missing keys read as null.
 */
package com.example.businessvideotwo.bean

/** api/index/pinLunXiaoXi: comments on the user's comments. */
class FragmentCommentBean(val code: Int = 0, val msg: String? = null, val list: ListBean? = null) {
    class ListBean(val data: List<DataBean>? = null) {
        class DataBean(val image: String? = null, val nickName: String? = null, val content: String? = null,
                       val time: String? = null, val pinglun: PinglunBean? = null)
    }
    class PinglunBean(val image: String? = null, val nickName: String? = null, val content: String? = null)
}
