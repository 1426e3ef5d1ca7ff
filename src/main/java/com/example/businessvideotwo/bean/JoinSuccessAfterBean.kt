/*
 * JoinCourseDate is a type alias of ListBean, so both names share this shape.
 */
package com.example.businessvideotwo.bean

/** A sign-up reply: list.wx is the WeChat id to copy, list.qrcode_image the teacher's QR code. */
class JoinSuccessAfterBean(val code: Int = 0, val msg: String? = null, val list: ListBean = ListBean()) {
    class ListBean(val wx: String? = null, val qrcode_image: String? = null)
}
