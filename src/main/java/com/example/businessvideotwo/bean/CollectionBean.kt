/*
 * Paged reply: current_page and last_page come from the server, and name is a var so the screen
 * can change it.
 */
package com.example.businessvideotwo.bean

/** api/user/shouCangList: one page of favourites; name is the local delete mark ("1" = marked). */
class CollectionBean(val code: Int = 0, val msg: String? = null, val list: ListBean? = null) {
    class ListBean(val current_page: Int = 0, val last_page: Int = 0, val data: List<DataBean>? = null) {
        class DataBean(val id: String = "", val title: String? = null, val feng_image: String? = null, var name: String = "")
    }
}
