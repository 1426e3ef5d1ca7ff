/*
 * type is a String, and a missing list leaves an empty ListBean.
 */
package com.example.businessvideotwo.bean

/** api/user/userIndex (and the {code,msg} answers of the user updates): list.type is the membership type. */
class MyBean(val code: Int = 0, val msg: String? = null, val list: ListBean = ListBean()) {
    class ListBean(val type: String? = null, val name: String? = null)
}
