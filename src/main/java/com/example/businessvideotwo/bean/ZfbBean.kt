package com.example.businessvideotwo.bean

/** Membership order answered for Alipay (api/pay/order): the order string. */
data class ZfbBean(val data: String?)
