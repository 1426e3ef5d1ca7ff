/*
 * Paged reply with current_page and last_page; missing fields default to 0 or null, and data may
 * be null.
 */
package com.example.businessvideotwo.bean

/** api/user/myBaoMing: one page of the user's sign-ups. */
class RegisteredListBean(val code: Int = 0, val msg: String? = null, val list: ListBean? = null) {
    class ListBean(val current_page: Int = 0, val last_page: Int = 0, val data: List<DataBean>? = null) {
        class DataBean(val id: Int = 0, val feng_image: String? = null, val vedio_fen: String? = null, val title: String? = null, val kan_fen: String? = null)
    }
}
