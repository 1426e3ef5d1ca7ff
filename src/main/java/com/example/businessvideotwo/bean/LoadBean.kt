package com.example.businessvideotwo.bean

/** A plain {code,msg} reply (api/user/captchaUser). */
class LoadBean(val code: Int = 0, val msg: String? = null)
