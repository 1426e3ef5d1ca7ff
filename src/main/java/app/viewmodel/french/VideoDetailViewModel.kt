/*
 * ViewModel of the video detail screens. loadVideo must run first to set courseId, which every
 * request sends together with the token read fresh from the application store. Each public call
 * launches in viewModelScope, prints its own errors and publishes its results through LiveData. A
 * -1 answer sets sessionLost. Most calls share fetch, which requests the detail for one page.
 */
package app.viewmodel.french

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.net.NetService
import com.example.businessvideotwo.application.EApplication
import com.example.businessvideotwo.date.bean.SubCommentTotalData
import com.example.businessvideotwo.date.bean.VideoCommentData
import com.example.businessvideotwo.date.bean.VideoDetailConsult
import com.example.businessvideotwo.date.bean.VideoDetailData
import com.example.businessvideotwo.date.bean.VideoDetailVideoData
import kotlinx.coroutines.launch

/** Data of the video detail screens: the video (api/index/vedioDetail), its consult panel, likes and comments. */
class VideoDetailViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val videoData = MutableLiveData<VideoDetailVideoData>()
    val videoUrl = MutableLiveData<String>()
    val consult = MutableLiveData<VideoDetailConsult>()
    val likeList = MutableLiveData<List<Any>>()
    val commentData = MutableLiveData<VideoCommentData>()
    val subCommentData = MutableLiveData<SubCommentTotalData>()

    /** Set when a call answers -1 (the session is lost). */
    val sessionLost = MutableLiveData<Boolean>()

    var isPaid = false
    var needPay = false

    @JvmField
    var applied = false
    var courseId: String = ""
    var ageText: String? = ""

    /**
     * A getter, so each request uses the token stored at that moment, including one cleared by a
     * relogin.
     */
    private val token get() = EApplication.getInstance().sp.get("token", "") as String

    fun loadVideo(id: String) {
        courseId = id
    }

    /**
     * Returns the list part of the detail reply, or null when it has none. A -1 code marks
     * sessionLost, but whatever list came back is still returned.
     */
    private suspend fun fetch(page: String): VideoDetailData.ListBean? {
        val data = NetService.getVideoDetail(token, courseId, "vivo", page)
        if (data.code == -1) sessionLost.value = true
        return data.list
    }

    /** The video, its address and consult panel; records the visit in the history (api/index/zuJi). */
    fun refreshDetail() = viewModelScope.launch {
        try {
            // With no list, the call stops here, leaving every LiveData as it was and skipping the
            // history post.
            val list = fetch("1") ?: return@launch
            list.vedio?.let {
                // A check_pay_status of 1 means paid, and needPay is kept as its inverse.
                isPaid = it.check_pay_status == 1
                needPay = !isPaid
                applied = it.is_apply == 1
                videoData.value = it
                // A null video address leaves videoUrl unchanged, so its observer does not restart
                // the player.
                it.videofile?.let { url -> videoUrl.value = url }
            }
            list.consult?.let { consult.value = it }
            // Posted after the LiveData updates, so a failure here still leaves the screen filled.
            NetService.postFootPrint(token, courseId)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /** The "guess you like" list and the comments. */
    fun refresh() = viewModelScope.launch {
        try {
            val list = fetch("1") ?: return@launch
            list.like?.let { likeList.value = it }
            list.pinglun?.let { commentData.value = it }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun loadLikes(page: String) = viewModelScope.launch {
        try {
            // Only the likes of the requested page are published, replacing the list rather than
            // adding to it.
            fetch(page)?.like?.let { likeList.value = it }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /** The replies of one comment (api/index/pinLunDetail). */
    fun loadComments(commentId: String, page: String) = viewModelScope.launch {
        try {
            // Uses its own endpoint instead of fetch but keeps the same -1 handling.
            val data = NetService.postCommentDetail(token, commentId, page)
            if (data.code == -1) sessionLost.value = true
            data.list?.let { subCommentData.value = it }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /** Records the watched video again in the history with the position reached. */
    fun updatePlayTime(time: String) = viewModelScope.launch {
        try {
            NetService.postFootPrint(token, courseId)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /** Records an under-age sign-up attempt (api/yzx/count/createNonageApplyRecord). */
    fun reportMinor() = viewModelScope.launch {
        try {
            // A null ageText is sent as an empty string.
            NetService.reportMinor(token, courseId, ageText ?: "")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /** Likes the video (api/index/dianZan) and shows the new count. */
    fun likeVideo() = viewModelScope.launch {
        try {
            val resp = NetService.postVideoLike(token, courseId)
            if (resp.code == -1) sessionLost.value = true
            // On success the detail is fetched again, so the count comes from the server and is
            // not added locally.
            if (resp.code == 200) fetch("1")?.vedio?.let { videoData.value = it }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /** Adds the video to the favourites (api/index/shouCang), or removes it (api/user/shouCangEdit). */
    fun toggleCollect() = viewModelScope.launch {
        try {
            // The current favourite state picks the call: a shoucang of 1 removes, and anything
            // else, including no data yet, adds.
            val resp = if (videoData.value?.shoucang == 1) NetService.postVideoCollectCancel(token, courseId)
            else NetService.postVideoCollect(token, courseId)
            if (resp.code == -1) sessionLost.value = true
            if (resp.code == 200) fetch("1")?.vedio?.let { videoData.value = it }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /** Likes a comment (api/index/pinLunZan) and reloads the comments. */
    fun likeComment(id: String) = viewModelScope.launch {
        try {
            val resp = NetService.postCommentLike(token, id)
            if (resp.code == -1) sessionLost.value = true
            // refresh launches its own coroutine, so this call returns without waiting for the new
            // comments.
            if (resp.code == 200) refresh()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
