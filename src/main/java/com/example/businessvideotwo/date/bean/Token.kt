/*
 * Wraps one nullable token string, which is null by default.
 */
package com.example.businessvideotwo.date.bean

data class Token(
    var token: String? = null
)
