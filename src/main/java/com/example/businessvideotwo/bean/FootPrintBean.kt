/*
 * Same paged shape as CollectionBean with create_time added; name is a var so the screen can
 * change it.
 */
package com.example.businessvideotwo.bean

/** api/user/zuJiList: one page of the watch history; name is the local delete mark ("1" = marked). */
class FootPrintBean(val code: Int = 0, val msg: String? = null, val list: ListBean? = null) {
    class ListBean(val current_page: Int = 0, val last_page: Int = 0, val data: List<DataBean>? = null) {
        class DataBean(val id: String = "", val title: String? = null, val feng_image: String? = null, val create_time: String? = null, var name: String = "")
    }
}
