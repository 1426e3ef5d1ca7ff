/*
 * Robolectric tests of the horizontal video detail screen against the stub server: playback URL
 * and panels, the trial-time order panel, membership and paid-course purchases, sign-up, sharing,
 * and choosing the screen by AppConfig.mode. open logs a phone in and waits until both the video
 * data and the recommendation list have loaded. Purchases are simulated in three steps: the pay
 * call toasts a failure because WeChat is absent, the test marks the stub's last order paid, and a
 * success PayResp is delivered to WXPayEntryActivity. Later opens with the same phone then see the
 * paid state.
 */
package com.example.businessvideotwo.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.comment.dialog.AgeInputDialog
import app.comment.dialog.ApplyResultDialog
import app.login3.LoginTestKit
import app.login3.LoginTestKit.app
import app.login3.LoginTestKit.nextStarted
import app.ui.listener.VideoDetailPlayerListener
import cn.jzvd.Jzvd
import com.evlavex.startup.BindingActivity
import com.example.businessvideotwo.AppConfig
import com.example.businessvideotwo.R
import com.example.businessvideotwo.testing.TestServer
import com.example.businessvideotwo.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoDetailActivityTest {

    private fun open(id: String, phone: String): VideoDetailActivity {
        LoginTestKit.login(phone)
        val intent = Intent(app, VideoDetailActivity::class.java).putExtra("ids", id)
        val activity = Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
        // Both LiveData values must be set before the test reads title, URL or list, because they
        // load independently.
        TestServer.await { activity.viewModel.videoData.value != null && activity.viewModel.likeList.value != null }
        return activity
    }

    private fun layout(list: RecyclerView) {
        // The list is not attached to a window, so it is measured and laid out by hand: 1080 wide
        // exactly and at most 4000 tall. Otherwise no view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
    }

    /**
     * Marks the binding step as done in the start flags, so sign-up and payment do not detour to
     * BindingActivity.
     */
    private fun skipBinding() = LoginTestKit.startFlags().edit().putBoolean("init_binding", true).commit()

    @Test
    fun openedVideoPlaysItsUrlAndShowsItsPanels() {
        val a = open("1", "13900008001")
        assertEquals("短视频运营入门", a.binding.tvVideoTitle.text.toString())
        val url = a.binding.videoPlayer.jzDataSource.currentUrl.toString()
        // The URL is passed as the assertion message, so a failure shows it. The host is the local
        // stub on a random port.
        assertTrue(url, url.startsWith("http://127.0.0.1:") && url.endsWith("/media/course1.mp4"))
        assertEquals("想系统学习？", a.binding.titleText.text.toString())
        assertEquals("立即咨询", a.binding.consultButton.text.toString())
        assertEquals(3, a.binding.likeList.adapter!!.itemCount)
        a.backClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun volumeKeyKeepsTheFullscreenPlayer() {
        val a = open("1", "13900008009")
        a.binding.videoPlayer.gotoFullscreen()
        // Returning false means the activity does not consume the volume key, and the player must
        // still be fullscreen afterwards.
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
        assertEquals(Jzvd.SCREEN_FULLSCREEN, a.binding.videoPlayer.screen)
    }

    @Test
    fun openDetailPicksTheScreenByMode() {
        VideoDetailActivity.openDetail("2")
        val horizontal = shadowOf(app).nextStartedActivity
        assertEquals(VideoDetailActivity::class.java.name, horizontal.component!!.className)
        assertEquals("2", horizontal.getStringExtra("ids"))
        // AppConfig.mode is global state, so it is set back to 0 in finally to keep later tests on
        // the horizontal screen.
        AppConfig.mode = 1
        try {
            VideoDetailActivity.openDetail("2")
            assertEquals(VideoDetailVerActivity::class.java.name, nextStarted())
        } finally {
            AppConfig.mode = 0
        }
    }

    /** WeChat's reply to the last pay request, once the test has paid the order. */
    private fun paysLastOrder() {
        TestServer.await { LoginTestKit.toast() == "支付失败！" } // WeChat is not installed here
        StubServer.payOrder(StubServer.lastOrder())
        Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get().onResp(PayResp().also { it.errCode = 0 })
    }

    @Test
    fun playingPastTheTrialTimeShowsTheOrderPanelToNonMembersOnly() {
        val a = open("1", "13900008002")
        // Video 1's trial boundary falls between these two positions: at 60 900 ms the order panel
        // stays hidden, and at 61 000 ms it shows. Video 3 shows nothing even at 600 000 ms. After
        // the membership purchase, video 4 also shows nothing at 600 000 ms.
        a.ProgressClick(60_900)
        assertEquals(View.GONE, a.binding.imgOrder.visibility)
        a.ProgressClick(61_000)
        assertEquals(View.VISIBLE, a.binding.imgOrder.visibility)
        val free = open("3", "13900008002")
        free.ProgressClick(600_000)
        assertEquals(View.GONE, free.binding.imgOrder.visibility)
        // The user becomes a member on the membership page.
        val vip = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        // taocanId is set once the plans have loaded, and pay needs a chosen plan.
        TestServer.await { vip.taocanId != null }
        vip.trueXz.isChecked = true
        vip.wx.performClick()
        // Idling lifts the click debounce so the following pay tap is accepted.
        shadowOf(Looper.getMainLooper()).idle()
        vip.pay.performClick()
        paysLastOrder()
        val member = open("4", "13900008002")
        member.ProgressClick(600_000)
        assertEquals(View.GONE, member.binding.imgOrder.visibility)
    }

    @Test
    fun playOrPauseEndsTheTrialOfNonMembersOnly() {
        val a = open("1", "13900008003")
        // Starting playback as a non-member ends the trial. Once type_hy is "会员", pausing does not
        // end it.
        VideoDetailPlayerListener(a).onPlayingChanged(true)
        assertTrue(a.trialEnded)
        app.sp.put("type_hy", "会员")
        val member = open("1", "13900008003")
        VideoDetailPlayerListener(member).onPlayingChanged(false)
        assertFalse(member.trialEnded)
    }

    @Test
    fun tappingARecommendedVideoReloadsTheDetail() {
        val a = open("1", "13900008004")
        layout(a.binding.likeList)
        // The first recommended item is video 2, so the screen reloads with its title and media
        // file.
        a.binding.likeList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        TestServer.await { a.viewModel.videoData.value?.id == 2 }
        assertEquals("直播带货实战", a.binding.tvVideoTitle.text.toString())
        assertTrue(a.binding.videoPlayer.jzDataSource.currentUrl.toString().endsWith("course2.mp4"))
    }

    @Test
    fun signUpOpensBindingOnceThenJoinsAndOpensTheCourse() {
        val a = open("3", "13900008005")
        // The first tap goes to BindingActivity because init_binding is not set. The second tap,
        // on the bottom button, performs the actual sign-up.
        a.binding.btnConsultJoin.performClick()
        assertEquals(BindingActivity::class.java.name, nextStarted())
        // The bottom button signs up as the consult panel's button does.
        a.binding.bottomButton.performClick()
        // Polls the started activities and asserts that any non-null one is WebviewActivity. The
        // wait ends once one has appeared.
        TestServer.await { nextStarted()?.also { assertEquals(WebviewActivity::class.java.name, it) } != null }
        // The result dialog appears after a short posted delay, so the looper is advanced 100 ms
        // before reading it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val dialog = ShadowDialog.getLatestDialog() as ApplyResultDialog
        assertEquals("报名成功", dialog.findViewById<TextView>(R.id.tv_apply_content)!!.text.toString())
    }

    @Test
    fun coursePageOrWeChatNotice() {
        // With the last argument false the page loads the course URL for id 3. With it true, the
        // page shows the WeChat notice instead.
        WebviewActivity.openCourse(3, "课程", false, false)
        val page = Robolectric.buildActivity(WebviewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(shadowOf(page.binding.webView).lastLoadedUrl.endsWith("api/index/course?id=3"))
        WebviewActivity.openCourse(2, "课程", false, true)
        val mini = Robolectric.buildActivity(WebviewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, mini.binding.tip.visibility)
        assertEquals(app.getString(R.string.video_need_wechat), mini.binding.tip.text.toString())
    }

    @Test
    fun paidCourseAsksForTheFeeFirstThenPlaysWithoutLimit() {
        skipBinding()
        val a = open("4", "13900008006")
        // For paid video 4 the order panel already shows at 46 000 ms. Joining then opens the fee
        // dialog, whose WeChat button starts the payment.
        a.ProgressClick(46_000)
        assertEquals(View.VISIBLE, a.binding.imgOrder.visibility)
        a.binding.btnConsultJoin.performClick()
        val pay = ShadowDialog.getLatestDialog() as AgeInputDialog
        pay.findViewById<View>(R.id.btn_wechat)!!.performClick()
        paysLastOrder()
        TestServer.await { nextStarted() == WebviewActivity::class.java.name }
        val paid = open("4", "13900008006")
        paid.ProgressClick(600_000)
        assertEquals(View.GONE, paid.binding.imgOrder.visibility)
    }

    @Test
    fun signUpWithALostSessionGoesBackToSplash() {
        skipBinding()
        val a = open("3", "13900008007")
        val old = LoginTestKit.token()
        // Logging in again gives the server a new session. Restoring the old token locally leaves
        // the app holding a token the server no longer accepts.
        LoginTestKit.login("13900008007")
        app.sp.put("token", old)
        a.binding.btnConsultJoin.performClick()
        TestServer.await { LoginTestKit.token() == "" }
        assertEquals(SplashActivity::class.java.name, nextStarted())
        assertEquals("账号在其他设备登录", LoginTestKit.toast())
    }

    @Test
    fun shareSendsTitleImageAndLink() {
        val a = open("1", "13900008008")
        a.shareClick()
        // The share is sent through a chooser, and the real share intent is carried in its
        // EXTRA_INTENT.
        val sent = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("短视频运营入门") && text.contains("/img/cover1.png") && text.endsWith("id=1"))
    }
}
