/*
 * Declares the Retrofit contract for the app's backend. Each suspend method is a form-encoded POST
 * whose @Field parameters become the request body, covering login, profile, video, comment, order
 * and landing-page calls. The yzx endpoints mostly answer in a PostResponse envelope carrying
 * code, msg, time and data. Most of the other endpoints use OldPostResponse carrying code, msg and
 * list, and a few return their own bean types directly. Every method returns Response, so an HTTP
 * error status arrives as a value the caller must check rather than as an exception, while network
 * failures still throw from the suspending call. Most calls send the session token as a form field
 * rather than a header.
 */
package com.example.businessvideotwo.net

import androidx.annotation.Keep

import com.example.businessvideotwo.bean.MyBean
import com.example.businessvideotwo.date.bean.AliPayDate
import com.example.businessvideotwo.date.bean.CommentDetailData
import com.example.businessvideotwo.date.bean.JoinCourseDate
import com.example.businessvideotwo.date.bean.LoadingPageDate
import com.example.businessvideotwo.date.bean.LoadingPageDateNew
import com.example.businessvideotwo.date.bean.LoginBackDate
import com.example.businessvideotwo.date.bean.Token
import com.example.businessvideotwo.date.bean.UserInfoV2
import com.example.businessvideotwo.date.bean.VideoDetailData
import com.example.businessvideotwo.date.bean.WXPayDate
import com.example.businessvideotwo.date.bean.WxOauth

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {
    @Keep
    data class PostResponse<T>(val code: Int, val msg: String, val time: String, val data: T)

    /**
     * Unlike the other yzx endpoints, the body here is LoginBackDate itself rather than a
     * PostResponse envelope, so callers read its fields straight from body().
     */
    @FormUrlEncoded
    @POST("api/yzx/login/login")
    suspend fun login(@Field("nickName") nickName: String, @Field("phone") phone: String, @Field("captcha") captcha: String, @Field("app_bundle_label") app_bundle_label: String,@Field("app_bundle_id") app_bundle_id:String, @Field("android_id") android_id: String, @Field("oaid") oaid: String): Response<LoginBackDate>
    @FormUrlEncoded
    @POST("api/yzx/user/getUserInfo")
    suspend fun getUserInfo(@Field("token")token:String):Response<PostResponse<UserInfoV2>>
    @FormUrlEncoded
    @POST("api/yzx/user/editUserInfo")
    suspend fun editUserInfo(@Field("token")token:String,@Field("age_range_id")age_range_id:Int?,@Field("identity_id")identity_id:Int?,@Field("education_id")education_id:Int?):Response<PostResponse<UserInfoV2>>
    @FormUrlEncoded
    @POST("api/user/userNameUpdate")
    suspend fun updateUserName(@Field("token") token:String,@Field("name")user_name:String):Response<MyBean>
    /**
     * A null app_bundle_label is left out of the form entirely. page is typed as a string, so the
     * caller formats the page number itself.
     */
    @FormUrlEncoded
    @POST("api/index/vedioDetail")
    suspend fun getVideoDetail(@Field("token") token:String,@Field("id")id:String,@Field("app_bundle_label")app_bundle_label:String?,@Field("page") page:String):Response<VideoDetailData>
    /**
     * createWxOrder and createAliPayOrder post to the same path with identical fields and differ
     * only in the declared payload type. The caller must therefore pass a pay_type whose response
     * shape matches the method it called.
     */
    @FormUrlEncoded
    @POST("api/yzx/apply_order/createOrder")
    suspend fun createWxOrder(@Field("token")token: String,@Field("age_range")age_range: String,@Field("video_id") video_id: String,@Field("pay_type") pay_type: String, @Field("app_bundle_id") app_bundle_id: String,@Field("landing_page_id") landing_page_id:Int,@Field("source") source:Int): Response<PostResponse<WXPayDate>>

    @FormUrlEncoded
    @POST("api/yzx/apply_order/createOrder")
    suspend fun createAliPayOrder(@Field("token")token: String,@Field("age_range")age_range: String,@Field("video_id") video_id: String,@Field("pay_type") pay_type: String, @Field("app_bundle_id") app_bundle_id: String,@Field("landing_page_id") landing_page_id:Int,@Field("source") source:Int): Response<PostResponse<AliPayDate>>

    /**
     * The favorite, video-like, comment-like, favorite-edit and footprint calls all take only the
     * token and a target id, and all answer in the OldPostResponse envelope with a String list.
     */
    @FormUrlEncoded
    @POST("api/index/shouCang")
    suspend fun addFavorite(@Field("token")token:String,@Field("id") id:String):Response<OldPostResponse<String>>

    @FormUrlEncoded
    @POST("api/index/dianZan")
    suspend fun likeVideo(@Field("token")token: String,@Field("id") id: String):Response<OldPostResponse<String>>

    @FormUrlEncoded
    @POST("api/index/pinLunZan")
    suspend fun likeComment(@Field("token")token: String,@Field("id") id: String):Response<OldPostResponse<String>>

    @FormUrlEncoded
    @POST("api/user/shouCangEdit")
    suspend fun editFavorite(@Field("token")token: String,@Field("id") id: String):Response<OldPostResponse<String>>

    @FormUrlEncoded
    @POST("api/index/zuJi")
    suspend fun getFootprint(@Field("token") token:String,@Field("id") id:String):Response<OldPostResponse<String>>

    @FormUrlEncoded
    @POST("api/index/pinLunDetail")
    suspend fun getCommentDetail(@Field("token") token:String,@Field("id") id:String,@Field("page") page:String):Response<CommentDetailData>

    /**
     * image is nullable, so a text-only comment leaves the field out of the form. replyComment
     * below requires a non-null image string instead.
     */
    @FormUrlEncoded
    @POST("api/index/pinLun")
    suspend fun postComment(@Field("token") token:String,@Field("vedio_id") vedio_id:String,@Field("content") content:String,@Field("image") image:String?):Response<OldPostResponse<String>>

    @FormUrlEncoded
    @POST("api/index/huiFu")
    suspend fun replyComment(@Field("token") token:String,@Field("pinlun_id") pinlun_id:String,@Field("content") content:String,@Field("image") imgUrl:String):Response<OldPostResponse<String>>

    /**
     * Neither requestCaptcha nor activateApp sends a token, so both can be called before any login
     * has stored one.
     */
    @FormUrlEncoded
    @POST("api/login/captcha")
    suspend fun requestCaptcha(@Field("phone") phone:String):Response<OldPostResponse<String>>

    @FormUrlEncoded
    @POST("api/yzx/init/active")
    suspend fun activateApp(@Field("oaid") oaid:String,@Field("app_bundle_label") app_bundle_label:String,@Field("app_bundle_id") app_bundle_id: String):Response<PostResponse<String>>
    @FormUrlEncoded
    @POST("api/yzx/user/perfectUserInfo")
    suspend fun perfectUserInfo(@Field("token") token: String,@Field("age_range_id")age_range_id:Int,@Field("identity_id")identity_id:Int,@Field("education_id")education_id:Int):Response<PostResponse<UserInfoV2>>
    @FormUrlEncoded
    @POST("api/index/apply")
    suspend fun applyCourse(@Field("token")token: String,@Field("id")id: String,@Field("time")time: String,@Field("age_range")age_range: String):Response<OldPostResponse<JoinCourseDate>>
    /**
     * The older landing-page list filters by system_type as well as bundle label.
     * getNewLandingPages takes no system_type and returns LoadingPageDateNew items; orders for
     * those pages go through createNewLangingPageOrder keyed by new_landing_page_id.
     */
    @FormUrlEncoded
    @POST("api/yzx/landing_page/getLandingPageList")
    suspend fun getLandingPages(@Field("token")token: String,@Field("app_bundle_label")
    app_bundle_label: String,@Field("system_type")system_type: String):
            Response<PostResponse<List<LoadingPageDate>>>
    @FormUrlEncoded
    @POST("api/yzx/new_landing_page/getLandingPageList")
    suspend fun getNewLandingPages(@Field("token")token: String,@Field("app_bundle_label")
    app_bundle_label: String):
            Response<PostResponse<List<LoadingPageDateNew>>>
    /**
     * As with the video orders, the Wx and AliPay variants share one path and one field set; only
     * pay_type and the declared payload type distinguish them.
     */
    @FormUrlEncoded
    @POST("api/yzx/apply_order/createNewLangingPageOrder")
    suspend fun createLandingPageWxPayOrder(@Field("token")token: String,@Field("age_range")age_range: String,@Field("pay_type") pay_type: String,@Field("app_bundle_id") app_bundle_id: String,@Field("new_landing_page_id") new_landing_page_id: Int):Response<PostResponse<WXPayDate>>
    @FormUrlEncoded
    @POST("api/yzx/apply_order/createNewLangingPageOrder")
    suspend fun createLandingPageAliPayOrder(@Field("token")token: String,@Field("age_range")age_range: String,@Field("pay_type") pay_type: String,@Field("app_bundle_id") app_bundle_id: String,@Field("new_landing_page_id") new_landing_page_id: Int):Response<PostResponse<AliPayDate>>
    /**
     * One-click and WeChat login both still post a token field, so whatever token exists before
     * login is sent along with the accessToken or OAuth code.
     */
    @FormUrlEncoded
    @POST("api/yzx/login/oneClickPhoneLogin")
    suspend fun oneClickLogin(@Field("token")token: String,@Field("accessToken")accessToken: String,@Field("app_bundle_label")
    app_bundle_label:String,@Field("app_bundle_id")app_bundle_id: String):Response<PostResponse<Token>>

    @FormUrlEncoded
    @POST("api/yzx/login/wxAuth")
    suspend fun loginWithWx(@Field("token")token: String,@Field("code")code: String,@Field("app_bundle_id")app_bundle_id: String):Response<PostResponse<WxOauth>>

    @FormUrlEncoded
    @POST("api/yzx/count/createNonageApplyRecord")
    suspend fun createNonAgeApplyRecord(@Field("token")token: String,@Field("id")id: String,@Field("age_range")age_range:String):Response<PostResponse<String>>
    /**
     * Envelope used by most of the non-yzx endpoints, whose payload comes under list rather than
     * data and which carries no time field.
     */
    @Keep
    data class OldPostResponse<T>(val code: Int, val msg: String, val list: T)
}
