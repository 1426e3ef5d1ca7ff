package com.example.businessvideotwo.date.bean

/** Alipay order of the sign-up fee: the signed order string for PayTask. */
data class AliPayDate(val orderInfo: String?)
