/*
 * Holds one user's profile parsed from JSON by Gson, each property bound to its JSON key through
 * @SerializedName; three nested types hold option entries for age range, education and identity,
 * each pairing an Int id with a text label.
 */
package com.example.businessvideotwo.date.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson may build this without running the constructor, so a key missing from the JSON can leave a
 * non-null property null; both yes/no flags arrive as Int.
 */
data class UserInfoV2(
    @SerializedName("age_range_id")
    var ageRangeId: Int, // 年龄段ID
    @SerializedName("age_range_list")
    var ageRangeList: List<AgeRange>,
    @SerializedName("apply_nums")
    var applyNums: Int,
    @SerializedName("collect_nums")
    var collectNums: Int,
    @SerializedName("education_id")
    var educationId: Int, // 教育ID
    @SerializedName("education_list")
    var educationList: List<Education>,
    @SerializedName("identity_id")
    var identityId: Int, // 身份ID
    @SerializedName("identity_list")
    var identityList: List<Identity>,
    @SerializedName("image")
    var image: String,
    @SerializedName("is_perfection_info")
    var isPerfectionInfo: Int, // 是否完善用户资料
    @SerializedName("is_wx_auth")
    var isWxAuth: Int, // 是否微信授权
    @SerializedName("nickName")
    var nickName: String, // 用户昵称
    @SerializedName("phone")
    var phone: String, // 电话号码
    @SerializedName("sex")
    var sex: String, // 性别
    @SerializedName("shengri")
    var shengri: String, // 生日
    @SerializedName("signature")
    var signature: String,
    @SerializedName("txim_user_sign")
    var tximUserSign: String, // 腾讯Im 个签
    @SerializedName("user_txim_id")
    var userTximId: String,
    @SerializedName("wechat_number")
    var wechatNumber: String
) {
    /**
     * Entry of ageRangeList, whose id has the same Int type as ageRangeId.
     */
    data class AgeRange(
        @SerializedName("age_range")
        var ageRange: String,
        @SerializedName("id")
        var id: Int
    )

    data class Education(
        @SerializedName("education")
        var education: String,
        @SerializedName("id")
        var id: Int
    )
    /**
     * Gson matches by key, so declaring id first changes nothing.
     */
    data class Identity(
        @SerializedName("id")
        var id: Int,
        @SerializedName("identity")
        var identity: String
    )

}
