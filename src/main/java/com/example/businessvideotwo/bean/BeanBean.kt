package com.example.businessvideotwo.bean

/** Plain reply envelope. */
data class BeanBean(val code: Int, val msg: String?)
