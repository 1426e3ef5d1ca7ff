/*
 * Gson model with defaults, so a missing list still reads as an empty ListBean.
 */
package com.example.businessvideotwo.bean

/** api/user/kefu: working time, hotline and WeChat id of customer service. */
class ConsultingBean(val code: Int = 0, val msg: String? = null, val list: ListBean = ListBean()) {
    class ListBean(val time_of: String? = null, val phone: String? = null, val wx: String? = null)
}
