/*
 * One model for two endpoints; fields absent from a reply keep their defaults of 0 or null.
 */
package com.example.businessvideotwo.bean

/** api/index/bannerIndex (banner) and api/index/reMenIndex (the two hot items). */
class HomeBannerBean(val code: Int = 0, val msg: String? = null, val list: List<ListBean>? = null) {
    class ListBean(val id: Int = 0, val image: String? = null, val vedio_id: Int = 0, val feng_image: String? = null)
}
