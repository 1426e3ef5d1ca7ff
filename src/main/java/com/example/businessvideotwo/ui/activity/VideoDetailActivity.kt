/*
 * Shows a video detail page with a player, a "详情" tab, a list of related videos and a button to
 * join a course, and switches full screen as the device rotates. The id to load arrives through
 * ARouter injection and is passed to the view model in onCreate. Observers registered in
 * onPostInit push the view model's LiveData into the UI through listener classes that hold this
 * activity. Joining goes through checkAgeAndJoin, which either opens the age dialog or calls
 * joinRequest. The payment and join steps share the view model's needPay, isPaid, courseId and
 * ageText.
 */
package com.example.businessvideotwo.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.example.businessvideotwo.AGVideo.AGVideo
import com.example.businessvideotwo.AGVideo.ScreenRotateUtils
import com.example.businessvideotwo.AppConfig
import com.example.businessvideotwo.R
import com.example.businessvideotwo.application.EApplication
import app.ui.base.BaseBindingActivity
import com.example.businessvideotwo.databinding.ActivityVideoDetailsBinding
import com.example.businessvideotwo.date.bean.VideoLikeData
import app.net.NetService
import app.comment.click.VideoLikeAdapter
import app.comment.dialog.AgeInputDialog
import app.viewmodel.french.VideoDetailViewModel
import com.example.businessvideotwo.utils.ShareUtils
import app.ui.util.ToastUtil
import app.ui.listener.ApplySuccessRunnable
import app.ui.listener.ApplyTipRunnable
import app.ui.listener.VideoDetailShareClickListener
import app.ui.listener.VideoConsultObserver
import app.ui.listener.VideoDetailBindingClickListener
import app.ui.listener.VideoDetailPlayClickListener
import app.ui.listener.VideoDetailPlayerListener
import app.ui.listener.VideoDetailTabListener
import app.ui.listener.VideoDetailVideoObserver
import app.ui.listener.VideoLikeListObserver
import app.ui.listener.VideoUrlObserver
import app.ui.listener.VipClickListener
import app.ui.util.SessionLost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * openDetail builds this route path when AppConfig.mode is 0.
 */
@Route(path = "/main/VideoDetailsActivity")
class VideoDetailActivity : BaseBindingActivity<ActivityVideoDetailsBinding>(ActivityVideoDetailsBinding::inflate), AGVideo.JzVideoListener ,
    ScreenRotateUtils.OrientationChangeListener , AgeInputDialog.Listener, VideoLikeAdapter.ItemClickListener {

    var isPlaying = false

    lateinit var videoLikeAdapter: VideoLikeAdapter

    @JvmField
    var bindingStarted = false
    /**
     * Holds the last reported playback position, in whole seconds, as text; ProgressClick sets it.
     */
    var playTime: String? = null
    var trialEnded = false

    @JvmField
    @Autowired
    var ids: String? = null

    /**
     * Lazily created and scoped to this activity, so the first access builds it and later accesses
     * reuse it.
     */
    val viewModel: VideoDetailViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(VideoDetailViewModel::class.java)
    }
    val tabs = mutableListOf<String>()
    var isAutoPlay = true

    var shareImageUrl: String = ""
    var coverUrl: String = ""

    /**
     * The position comes in milliseconds and is truncated to seconds. For example, 95400 ms gives
     * 95, and with status "normal" and xian_tim 90 the order image appears; this method never
     * hides it again.
     */
    override fun ProgressClick(currentPosition: Long) {
        // 播放超过限制时长时显示 imgOrder
        val time = (currentPosition / 1000).toInt()
        playTime = time.toString()
        if (viewModel.consult.value?.status.equals("normal")){
            val limitTime  = viewModel.consult.value?.xian_tim
            if (time > limitTime!!){
                binding.imgOrder.visibility = View.VISIBLE
            }
        }
    }

    override fun backClick() {
        // In full screen the back action only leaves full screen; otherwise it closes the page.
        if (binding.videoPlayer.screen == Jzvd.SCREEN_FULLSCREEN) {
            Jzvd.backPress()
        } else {
            finish()
        }
    }

    override fun initView() {

        binding.videoPlayer.setJzVideoListener(this)
        binding.videoPlayer.setOnVideoStateListener(VideoDetailPlayerListener(this))
        ScreenRotateUtils.getInstance(applicationContext).setOrientationChangeListener(this)

        binding.likeList.isNestedScrollingEnabled = false

        binding.btnConsultJoin.setOnClickListener(VideoDetailPlayClickListener(this))
        binding.bottomButton.setOnClickListener(VideoDetailBindingClickListener(this))
        binding.shikan.setOnClickListener(VipClickListener.INSTANCE)
        binding.open.setOnClickListener(VideoDetailShareClickListener(this))
        // Clearing first keeps a repeated initView from adding the tab twice.
        tabs.clear()
        binding.tabsPending.removeAllTabs()
        tabs.add("详情 ")

        for (name in tabs) {
            val tab = binding.tabsPending.newTab()
            tab.text = name
            binding.tabsPending.addTab(tab)
        }
        binding.tabsPending.addOnTabSelectedListener(VideoDetailTabListener(this))
    }
    /*
    支付回调
     */
    override fun showPayMessage(errorCode: Int) {
        // Only codes 1 and 2 show a toast; any other code is ignored.
        when (errorCode) {
            1 -> {
                ToastUtil.showCustomToast(this,"服务器返回错误")
            }
            2 -> {
                ToastUtil.showCustomToast(this,"支付失败！")
            }
        }

    }

    /**
     * Marks the video as paid before joining, so the join runs with the paid course id and the age
     * entered earlier.
     */
    override fun onPaySuccess(id: Int) {

        Log.d("wsr pay", "the video is pay success")
        viewModel.isPaid = true
        viewModel.needPay = false
        ToastUtil.showPayToast(this,"支付成功")
        joinRequest(id.toString(), viewModel.ageText)
    }

    override fun onCancel() {
        ToastUtil.showCustomToast(this,"支付取消")
    }

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before loadVideo; otherwise ids is still null and the string "null"
        // is sent.
        ARouter.getInstance().inject(this)
        viewModel.loadVideo(ids.toString())
        viewModel.refresh()
        viewModel.refreshDetail()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener so later rotation callbacks no longer reach this destroyed activity.
        ScreenRotateUtils.getInstance(applicationContext).setOrientationChangeListener(null)
        Jzvd.releaseAllVideos()
        Jzvd.backPress()
    }

    /**
     * The back key is consumed in both screen modes, so it never reaches the default handling;
     * other keys fall through to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (binding.videoPlayer.screen) {
            Jzvd.SCREEN_FULLSCREEN -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Jzvd.backPress()
                    return true
                }
            }
            else -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
        Jzvd.backPress()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Rotation matters only while playing or paused and not in the tiny window. For example, 90
     * degrees in normal screen enters full screen, while 20 or 330 degrees in full screen leaves
     * it.
     */
    override fun orientationChange(orientation: Int) {
        if (Jzvd.CURRENT_JZVD != null
            && (binding.videoPlayer.state == Jzvd.STATE_PLAYING || binding.videoPlayer.state == Jzvd.STATE_PAUSE)
        ) {
            if (binding.videoPlayer.screen != Jzvd.SCREEN_TINY) {
                if ((orientation >= 45 && orientation <= 315)
                    && binding.videoPlayer.screen == Jzvd.SCREEN_NORMAL
                ) {
                    val screen = ScreenRotateUtils.orientationDirection
                    if (binding.videoPlayer != null && binding.videoPlayer.screen != Jzvd.SCREEN_FULLSCREEN
                        && System.currentTimeMillis() - Jzvd.lastAutoFullscreenTime > 2000
                    ) {
                        binding.videoPlayer.autoFullscreen(screen)
                        Jzvd.lastAutoFullscreenTime = System.currentTimeMillis()
                    }
                } else if ((orientation in 0..44 || orientation > 315)
                    && binding.videoPlayer.screen == Jzvd.SCREEN_FULLSCREEN
                ) {
                    if (binding.videoPlayer != null && binding.videoPlayer.screen == Jzvd.SCREEN_FULLSCREEN) {
                        binding.videoPlayer.autoQuitFullscreen()
                    }
                }
            }
        }
    }

    override fun shareClick() {
        var text = binding.tvVideoTitle.text.toString()
        // Drops leading and trailing spaces and control characters from the title before sharing.
        text =text.trim { it <= ' ' }
        ShareUtils.share(this, null, text, shareImageUrl ,ids)
    }

    override fun nextClick() {

    }

    override fun onPostInit() {

        // Each observer gets this activity and is tied to its lifecycle; a session-lost event
        // sends the user to log in again.
        viewModel.videoUrl.observe(this, VideoUrlObserver(this))
        viewModel.videoData.observe(this,VideoDetailVideoObserver(this))
        viewModel.consult.observe(this, VideoConsultObserver(this))
        viewModel.likeList.observe(this,VideoLikeListObserver(this))
        viewModel.sessionLost.observe(this) { SessionLost.relogin(this) }
    }

    /**
     * 需要支付时弹出年龄输入框，否则直接报名
     */
    fun checkAgeAndJoin() {
        // parseInt throws NumberFormatException if courseId is not a whole number, so the dialog
        // is then never shown.
        if (viewModel.needPay) {
            AgeInputDialog(this, this).apply {
                this.courseId = Integer.parseInt(viewModel.courseId)
                setAge(viewModel.ageText)
                this.listener = this@VideoDetailActivity
            }.show()
        } else {
            joinRequest(viewModel.courseId, viewModel.ageText)
        }
    }

    fun joinRequest(id: String?, age: String?) {
        // Runs on the main thread. Any exception, including a null id or age hitting the !!
        // checks, is caught and only printed, so the user sees nothing.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val is_jump_miniprogram = viewModel.videoData.value?.is_jump_miniprogram == 1
                // Jump mode turns on when the video's is_jump_miniprogram is 1 or the age equals
                // the under-18 text.
                val isJump =
                    if (is_jump_miniprogram || age == "未满18周岁") {
                        true
                    } else {
                        false
                    }
                val isJumpWeb = viewModel.videoData.value?.is_jump_web == 1
                val token = EApplication.getInstance().sp.getString("token", "") as String
                // The fixed value "00:01" is sent with every join, whatever the real playPosition.
                val oldPostResponse = NetService.joinCourse(token, id!!, "00:01", age!!)
                val code = oldPostResponse.code

                // Code -1 means the session has expired: the user is sent to log in and nothing
                // else runs.
                if (code == -1) {
                    SessionLost.relogin(mContext)
                    return@launch
                }

                when (code) {
                    200 -> {
                        viewModel.isPaid = true
                        // Waits 500 ms before the success runnable when either jump flag is set,
                        // otherwise 100 ms. For example, is_jump_web 1 gives 500.
                        var delay = if (isJumpWeb || isJump) 500L else 100L

                        WebviewActivity.openCourse(Integer.parseInt(viewModel.courseId) ,getString(R.string.app_name),isJumpWeb,isJump)

                        Handler(Looper.getMainLooper()).postDelayed(ApplySuccessRunnable(this@VideoDetailActivity),delay)
                    }
                    // Handled like 200, except that the tip runnable runs instead of the success
                    // one; other codes do nothing.
                    505 -> {
                        viewModel.isPaid = true
                        var delay = if (isJumpWeb || isJump) 500L else 100L

                        WebviewActivity.openCourse(Integer.parseInt(viewModel.courseId) ,getString(R.string.app_name),isJumpWeb,isJump)

                        Handler(Looper.getMainLooper()).postDelayed(ApplyTipRunnable(this@VideoDetailActivity),delay)

                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }


    override fun speedClick() {
    }

    override fun selectPartsClick() {
    }

    override fun throwingScreenClick() {
    }

    /**
     * Switches the page to the chosen video in place: playback is released, then the video, its
     * detail and the first page of likes are reloaded.
     */
    override fun onItemClick(item: Any, position: Int) {
        if ( item is VideoLikeData ) {
            ids =  item.id.toString()

            Jzvd.releaseAllVideos()
            viewModel.loadVideo(item.id.toString())
            viewModel.refreshDetail()
            viewModel.loadLikes("1")
        }
    }

    /**
     * Picks the route from AppConfig.mode: 0 opens this page, and any other value opens
     * "/main/VideoDetailVerActivity"; both pass the id as "ids".
     */
    companion object {
        @JvmStatic
        fun openDetail(id: String?) {
            when (AppConfig.mode) {
                0->ARouter.getInstance().build("/main/VideoDetailsActivity").withString("ids", id).navigation()
                else ->ARouter.getInstance().build("/main/VideoDetailVerActivity").withString("ids", id).navigation()
            }

        }

    }
}
