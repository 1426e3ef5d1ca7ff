/*
 * Every parameter has a default, so absent JSON fields keep these values, list included.
 */
package com.example.businessvideotwo.bean

/** The agreement pages (api/user/userXIeYi, yinSiXIeYi, …): list.content is HTML. */
class AgreementBean(val code: Int = 0, val msg: String? = null, val list: ListBean = ListBean()) {
    class ListBean(val content: String? = null)
}
