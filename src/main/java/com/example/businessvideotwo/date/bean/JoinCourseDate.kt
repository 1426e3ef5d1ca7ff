package com.example.businessvideotwo.date.bean

/** The payload of a course sign-up (api/index/apply); its fields are not read. */
class JoinCourseDate
