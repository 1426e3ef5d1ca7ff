package com.example.businessvideotwo.date.bean

/** The app a landing page belongs to. */
data class AppDate(val id: Int? = null, val name: String? = null)
