package com.example.businessvideotwo.bean

/** api/user/uploadImage: file is the stored image's path. */
class Userimgage(val code: Int = 0, val msg: String? = null, val file: String = "")
