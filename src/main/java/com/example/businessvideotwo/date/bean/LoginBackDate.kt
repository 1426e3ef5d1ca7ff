/*
 * Carries a response's code, msg, time and optional Token.
 */
package com.example.businessvideotwo.date.bean

data class LoginBackDate(
    var code: Int = 0,
    var msg: String? = null,
    var time: String? = null,
    var data: Token? = null
)
