package com.example.businessvideotwo.date.bean

import com.example.businessvideotwo.bean.JoinSuccessAfterBean

/** The payload of a course sign-up (api/index/apply): the teacher's WeChat id and QR image. */
typealias JoinCourseDate = JoinSuccessAfterBean.ListBean
