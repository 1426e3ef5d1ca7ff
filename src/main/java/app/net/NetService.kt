/*
 * Wraps ApiService endpoints in suspend functions that run each Retrofit call on the IO dispatcher
 * and turn its Response into the parsed body. The object builds one Retrofit instance on first
 * use, from a copy of the upload engine's OkHttp client with its own timeouts and logging.
 * UploadManager's client must therefore exist before anything here is touched, or initialisation
 * fails with a NullPointerException. Control runs from a wrapper to the shared api proxy and then
 * to unwrap, which either returns the body or throws. No wrapper catches or retries, and api is
 * the only state held.
 */
package app.net

import app.login2.parseError
import app.upload.core.UploadManager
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
import com.example.businessvideotwo.net.ApiService
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object NetService {

    /**
     * Assigned once in init and read-only afterwards. Because it is internal, other code in the
     * module can call it directly, which skips the IO switch and unwrap below.
     */
    internal val api: ApiService

    init {
        // With all three timeouts at 30 s, a stalled request can fail with SocketTimeoutException
        // after 30 s in any one phase. The client derives from the upload engine's, so both share
        // one connection pool and the server setting of AppConfig.
        val client = UploadManager.instance().client!!.newBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)  // 连接超时（包括TLS握手）
            .readTimeout(30, TimeUnit.SECONDS)     // 读取超时
            .writeTimeout(30, TimeUnit.SECONDS)    // 写入超时
            .addInterceptor(HttpLoggingInterceptor().apply {
                // BASIC logs only the request line and the response status, size and timing, so
                // headers and bodies stay out of the log.
                level = HttpLoggingInterceptor.Level.BASIC
            })
            .build()

        // No type adapters or naming policy are registered, so JSON fields map onto the bean
        // classes by Gson's default field-name matching.
        val gson: Gson = Gson()

        // The base URL ends in a slash, as Retrofit requires so that relative endpoint paths
        // resolve beneath it. The proxy is created once and shared by every wrapper.
        api = Retrofit.Builder()
            .baseUrl("https://video-api.example/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ApiService::class.java)
    }

    /**
     * T is the bean type declared on each ApiService method. A successful reply whose body is
     * null, such as a 204, ends in a NullPointerException from the non-null assertion instead of
     * the Exception thrown for errors.
     */
    private fun <T> Response<T>.unwrap(): T {
        // isSuccessful holds only for HTTP 200 to 299, so a 401 or a 500, for example, reaches the
        // throw.
        if (!isSuccessful) {
            // The message is the server's msg from the error body text. With no error body the
            // exception carries a null message. string() consumes the body, so it cannot be read
            // again.
            throw Exception(errorBody()?.let { it.string().parseError() })
        }
        // Every method here ends in this check-then-unwrap, so callers get one failure
        // shape across all endpoints.
        return body()!!
    }

    /**
     * The platform argument is fixed to "android", so only the token and the label vary per call.
     */
    suspend fun getLandingPageList(token: String, bundleLabel: String): ApiService.PostResponse<List<LoadingPageDate>> {
        // Each wrapper moves the Retrofit call onto the IO pool, so callers may invoke it from the
        // main thread. Network failures, and the Exception of unwrap for non-2xx replies,
        // propagate to the caller uncaught.
        return withContext(Dispatchers.IO) {
            api.getLandingPages(token, bundleLabel, "android").unwrap()
        }
    }

    /** 落地页列表（新版）。 */
    suspend fun getLandingPageListNew(token: String, platformId: String): ApiService.PostResponse<List<LoadingPageDateNew>> {
        return withContext(Dispatchers.IO) {
            api.getNewLandingPages(token, platformId).unwrap()
        }
    }

    suspend fun wxBinding(token: String, code: String, platformKey: String): ApiService.PostResponse<WxOauth> {
        return withContext(Dispatchers.IO) {
            api.loginWithWx(token, code, platformKey).unwrap()
        }
    }

    /**
     * With getCaptcha and login, this is one of the three wrappers that take no token argument.
     */
    suspend fun active(oaid: String, channel: String, requestId: String): ApiService.PostResponse<String> {
        return withContext(Dispatchers.IO) {
            api.activateApp(oaid, channel, requestId).unwrap()
        }
    }

    suspend fun getCaptcha(number: String): ApiService.OldPostResponse<String> {
        return withContext(Dispatchers.IO) {
            api.requestCaptcha(number).unwrap()
        }
    }

    suspend fun quickLogin(token: String, accessToken: String, bundleLabel: String,bundleId : String): ApiService.PostResponse<Token> {
        return withContext(Dispatchers.IO) {
            api.oneClickLogin(token, accessToken, bundleLabel,bundleId).unwrap()
        }
    }

    suspend fun perfectUserInfo(token: String, ageRangeId: Int, identityId: Int, educationId:Int): ApiService.PostResponse<UserInfoV2> {
        return withContext(Dispatchers.IO) {
            api.perfectUserInfo(token, ageRangeId, identityId, educationId).unwrap()
        }
    }

    suspend fun postUserInfo(toke: String): ApiService.PostResponse<UserInfoV2> {
        return withContext(Dispatchers.IO) {
            api.getUserInfo(toke).unwrap()
        }
    }

    /**
     * bundleLabel may be null and is forwarded unchanged.
     */
    suspend fun getVideoDetail(token: String, videoId: String, bundleLabel: String?, page: String): VideoDetailData {
        // This returns the bean itself rather than a PostResponse wrapper, matching the type
        // ApiService declares. A null bundleLabel passes straight through.
        return withContext(Dispatchers.IO) {
            api.getVideoDetail(token, videoId, bundleLabel, page).unwrap()
        }
    }

    suspend fun postFootPrint(token: String, id: String): ApiService.OldPostResponse<String> {
        return withContext(Dispatchers.IO) {
            api.getFootprint(token, id).unwrap()
        }
    }

    suspend fun postVideoLike(token: String, videoId: String): ApiService.OldPostResponse<String> {
        return withContext(Dispatchers.IO) {
            api.likeVideo(token, videoId).unwrap()
        }
    }

    suspend fun postVideoCollect(token: String, videoId: String): ApiService.OldPostResponse<String> {
        return withContext(Dispatchers.IO) {
            api.addFavorite(token, videoId).unwrap()
        }
    }

    suspend fun postVideoCollectCancel(token: String, videoId: String): ApiService.OldPostResponse<String> {
        return withContext(Dispatchers.IO) {
            api.editFavorite(token, videoId).unwrap()
        }
    }

    /**
     * image is nullable and forwarded as given, so a comment may be posted without one.
     */
    suspend fun postVideoComment(token: String, videoId: String, content:String, image: String?): ApiService.OldPostResponse<String> {
        return withContext(Dispatchers.IO) {
            api.postComment(token, videoId, content, image).unwrap()
        }
    }

    suspend fun postCommentLike(token: String, id: String): ApiService.OldPostResponse<String> {
        return withContext(Dispatchers.IO) {
            api.likeComment(token, id).unwrap()
        }
    }

    suspend fun postCommentReply(token: String, content: String, image: String, id: String): ApiService.OldPostResponse<String> {
        return withContext(Dispatchers.IO) {
            // Arguments are reordered here: the callee takes id before content and image, while
            // this wrapper takes id last, so positional callers must follow this wrapper's order.
            api.replyComment(token, id, content, image).unwrap()
        }
    }

    suspend fun postCommentDetail(token: String, id: String, page: String): CommentDetailData {
        return withContext(Dispatchers.IO) {
            api.getCommentDetail(token, id, page).unwrap()
        }
    }

    suspend fun updateUserName(token: String, userName: String): MyBean {
        return withContext(Dispatchers.IO) {
            api.updateUserName(token, userName).unwrap()
        }
    }

    /**
     * Each of the three ids defaults to null, so a caller can change one field, for example
     * editUserInfo(token, educationId = 3), and null is forwarded for the other two.
     */
    suspend fun editUserInfo(token: String, ageRangeId: Int?=null, identityId:Int? = null, educationId: Int? = null): ApiService.PostResponse<UserInfoV2> {
        return withContext(Dispatchers.IO) {
            api.editUserInfo(token, ageRangeId, identityId, educationId).unwrap()
        }
    }

    suspend fun createAliPayOrder(token: String, ageRange: String, payFrom:String, commodityContact: String, channel: String, channelType: Int, num: Int):ApiService.PostResponse<AliPayDate> {
        return withContext(Dispatchers.IO) {
            // kinds (num) 1 and 2 go to the endpoint that also takes the third value and the kind
            if (num !in arrayOf(1, 2)) {
                // Any other kind lands here. Example: num = 3 or num = 0 picks this endpoint, and
                // both payFrom and num are left out of the request.
                api.createLandingPageAliPayOrder(token, ageRange, commodityContact, channel, channelType).unwrap()
            } else {
                // Only num 1 or 2 reach this branch, with all seven values forwarded in order.
                api.createAliPayOrder(token, ageRange, payFrom, commodityContact, channel, channelType, num).unwrap()
            }
        }
    }

    suspend fun createWXPayOrder(token: String, ageRange: String, payFrom:String, commodityContact: String, channel: String, channelType: Int, num: Int):ApiService.PostResponse<WXPayDate> {
        return withContext(Dispatchers.IO) {
            // kinds (num) 1 and 2 go to the endpoint that also takes the third value and the kind
            if (num !in arrayOf(1, 2)) {
                // This is the same split as the AliPay order. Example: num = 5 sends neither
                // payFrom nor num.
                api.createLandingPageWxPayOrder(token, ageRange, commodityContact, channel, channelType).unwrap()
            } else {
                api.createWxOrder(token, ageRange, payFrom, commodityContact, channel, channelType, num).unwrap()
            }
        }
    }

    suspend fun login(name: String, phone: String, captcha: String, label: String, bundleId: String, androidId: String, oaid: String): LoginBackDate {
        // The call returns LoginBackDate directly, so the caller reads any token from that bean.
        return withContext(Dispatchers.IO) {
            api.login(name, phone, captcha, label, bundleId, androidId, oaid).unwrap()
        }
    }

    suspend fun reportMinor(token: String, id: String, ageRange: String): ApiService.PostResponse<String> {
        return withContext(Dispatchers.IO) {
            api.createNonAgeApplyRecord(token, id, ageRange).unwrap()
        }
    }

    /**
     * time and ageRange are sent as strings exactly as given, so any formatting is up to the
     * caller.
     */
    suspend fun joinCourse(token: String, id: String, time: String, ageRange: String): ApiService.OldPostResponse<JoinCourseDate> {
        return withContext(Dispatchers.IO) {
            api.applyCourse(token, id, time, ageRange).unwrap()
        }
    }
}
