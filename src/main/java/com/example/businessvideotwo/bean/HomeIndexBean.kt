/*
 * Gson model: shu is an Int, while the counters in DataBean (bo_number, ping_number, x_number) and
 * vedio_fen come as strings. Missing fields default to 0 or null.
 */
package com.example.businessvideotwo.bean

/** api/index/index: marquee messages, unread count and one page of videos. */
class HomeIndexBean(val code: Int = 0, val msg: String? = null, val shu: Int = 0,
                    val xiaoxi: List<XiaoxiBean>? = null, val vedio: VedioBean? = null) {
    class XiaoxiBean(val title: String? = null)
    class VedioBean(val data: List<DataBean>? = null) {
        class DataBean(val id: Int = 0, val feng_image: String? = null, val vedio_fen: String? = null,
                       val title: String? = null, val jieshao: String? = null, val bo_number: String? = null,
                       val ping_number: String? = null, val x_number: String? = null)
    }
}
