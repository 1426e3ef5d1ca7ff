/*
 * Two kefu and two phone fields; a missing list key leaves an empty ListBean.
 */
package com.example.businessvideotwo.bean

/** api/index/zhuanTi: hero image and the contacts of the topic page. */
class TopicPageBean(val code: Int = 0, val msg: String? = null, val list: ListBean = ListBean()) {
    class ListBean(val image: String? = null, val kefu1: String? = null, val kefu2: String? = null, val phone1: String? = null, val phone2: String? = null)
}
