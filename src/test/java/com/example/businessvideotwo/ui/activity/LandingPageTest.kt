/*
 * Exercises FrenchWindowTActivity, FrenchWindowVActivity and FrenchWindowActivity against
 * StubServer: fee payment, sign-up, the under-age path, skip, and video playback on scroll. WeChat
 * payment cannot complete here. paysLastOrder therefore marks the last order paid on the server
 * and feeds a success reply into WXPayEntryActivity, which the page handles like a real result.
 * Dialogs are reached as the latest shown dialog, so each step checks the dialog's type before
 * clicking inside it. Each test logs in with its own phone number, so server state does not carry
 * over.
 */
package com.example.businessvideotwo.ui.activity

import android.view.View
import android.widget.TextView
import app.comment.dialog.AgeInputDialog
import app.comment.dialog.AgeSelectDialog
import app.comment.dialog.ApplyResultDialog
import app.comment.dialog.RequestDialog
import app.login3.LoginTestKit
import app.login3.LoginTestKit.nextStarted
import app.login3.LoginTestKit.toast
import app.net.NetService
import cn.jzvd.Jzvd
import com.example.businessvideotwo.R
import com.example.businessvideotwo.testing.TestServer
import com.example.businessvideotwo.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import server.StubServer

/** The three landing pages: sign-up, under age, fee, already signed up, skip. */
@RunWith(RobolectricTestRunner::class)
class LandingPageTest {

    private fun dialog() = ShadowDialog.getLatestDialog()

    /**
     * The !! turns an id missing from the current dialog into an immediate failure rather than a
     * silent no-op.
     */
    private fun click(id: Int) = dialog().findViewById<View>(id)!!.performClick()

    /** WeChat's reply to the last pay request, as only a test may give it. */
    private fun wechatReplies(errCode: Int) =
        Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get().onResp(PayResp().also { it.errCode = errCode })

    private fun paysLastOrder() {
        // Waiting for the local failure toast makes sure the pay click has finished before
        // lastOrder is read from the server.
        TestServer.await { toast() == "支付失败！" } // WeChat is not installed here
        StubServer.payOrder(StubServer.lastOrder())
        wechatReplies(0)
    }

    @Test
    fun pageTFeeCancelledThenPaidSignsUpShowsSuccessAndClosesWithIt() {
        LoginTestKit.login("13800000601")
        val page = Robolectric.buildActivity(FrenchWindowTActivity::class.java).setup().get()
        TestServer.await { page.viewModel.loadingPage.value != null }
        assertEquals("立即报名", page.binding.buttonText.text.toString())
        // A sign-up before the fee is paid is refused.
        page.showApplyDialog(false)
        // The refusal shows up as the server-error toast.
        TestServer.await { toast() == "服务器错误" }
        page.binding.actionButton.performClick()
        assertTrue(dialog() is RequestDialog)
        click(R.id.pay)
        val pay = dialog() as AgeInputDialog
        // payType 1 is what this page passes; FrenchWindowActivity passes 3.
        assertEquals(1, pay.payType)
        // The user cancels the payment in WeChat, then pays.
        click(R.id.btn_wechat)
        TestServer.await { toast() == "支付失败！" }
        // A -2 reply only toasts, so the pay dialog stays and btn_wechat can be clicked again.
        wechatReplies(-2)
        assertEquals("支付取消", toast())
        click(R.id.btn_wechat)
        paysLastOrder()
        assertEquals("支付成功", toast())
        TestServer.await { dialog() is ApplyResultDialog }
        // Success both starts WebviewActivity and shows the result dialog, whose text is the page
        // data's apply_success_msg.
        assertEquals(WebviewActivity::class.java.name, nextStarted())
        val result = dialog() as ApplyResultDialog
        assertEquals(page.viewModel.loadingPage.value!!.apply_success_msg, result.text)
        result.findViewById<View>(R.id.img_close)!!.performClick()
        TestServer.await { page.isFinishing }
    }

    @Test
    fun pageTAlreadySignedUpShowsTheResultAndSkipReturnsToMain() {
        val token = LoginTestKit.login("13800000602")
        LoginTestKit.payFee(token, "2")
        // Paying the fee and joining course 2 on the server first makes the page load with
        // is_apply 1, so the action button shows the result instead of paying.
        runBlocking { NetService.joinCourse(token, "2", "0", "18-30岁") }
        val page = Robolectric.buildActivity(FrenchWindowTActivity::class.java).setup().get()
        TestServer.await { page.viewModel.loadingPage.value?.is_apply == 1 }
        page.binding.actionButton.performClick()
        assertTrue(dialog() is ApplyResultDialog)
        page.binding.skip.performClick()
        assertTrue(page.isFinishing)
        assertEquals(MainActivity::class.java.name, nextStarted())
    }

    @Test
    fun pageVUnderAgeIsRecordedAndTheDialogStays() {
        LoginTestKit.login("13800000603")
        val page = Robolectric.buildActivity(FrenchWindowVActivity::class.java).setup().get()
        TestServer.await { page.viewModel.loadingPage.value != null }
        page.binding.applyButton.performClick()
        val ages = dialog() as AgeSelectDialog
        val underAge = ages.findViewById<TextView>(R.id.tv_age_type2)!!
        assertEquals("未满18周岁", underAge.text.toString())
        underAge.performClick()
        // Choosing under-age records the range in the view model but keeps the same dialog open,
        // and no pay dialog follows.
        assertTrue(ages.isShowing)
        assertEquals("未满18周岁", page.viewModel.ageRange)
        assertTrue(dialog() === ages)
    }

    @Test
    fun pageVAdultPaysThenSignsUpAndAlipayCancelToasts() {
        LoginTestKit.login("13800000604")
        val page = Robolectric.buildActivity(FrenchWindowVActivity::class.java).setup().get()
        TestServer.await { page.viewModel.loadingPage.value != null }
        page.binding.applyButton.performClick()
        click(R.id.tv_age_type3)
        val pay = dialog() as AgeInputDialog
        // The age chosen with tv_age_type3 is passed on to the pay dialog as its age.
        assertEquals("18-30岁", pay.age)
        click(R.id.btn_alipay)
        TestServer.await { toast() == "支付取消" } // Alipay answers 6001 here
        click(R.id.btn_wechat)
        paysLastOrder()
        TestServer.await { dialog() is ApplyResultDialog }
        assertEquals(WebviewActivity::class.java.name, nextStarted())
        dialog().dismiss()
        TestServer.await { page.isFinishing }
    }

    @Test
    fun pageVCollapsingPausesAndExpandingPlaysTheVideo() {
        LoginTestKit.login("13800000605")
        val page = Robolectric.buildActivity(FrenchWindowVActivity::class.java).setup().get()
        TestServer.await { page.viewModel.loadingPage.value != null }
        // No video surface under Robolectric, so the player has no prepared media engine to drive.
        val engine = page.binding.adPlayer.mediaInterface
        // With the engine removed, state changes do not reach a media backend; finally puts the
        // engine back so the player is left as it was.
        page.binding.adPlayer.mediaInterface = null
        try {
            // Scrolling far past the content collapses the header, and scrolling back to 0 expands
            // it.
            page.binding.nestControl.scrollTo(0, 100000)
            assertEquals(Jzvd.STATE_PAUSE, page.binding.adPlayer.state)
            page.binding.nestControl.scrollTo(0, 0)
            assertEquals(Jzvd.STATE_PLAYING, page.binding.adPlayer.state)
        } finally {
            page.binding.adPlayer.mediaInterface = engine
        }
    }

    @Test
    fun newPageFeeClosesOnSuccessThenPaidPageCloses() {
        LoginTestKit.login("13800000606")
        var page = Robolectric.buildActivity(FrenchWindowActivity::class.java).setup().get()
        TestServer.await { page.viewModel.loadingPageNew.value != null }
        // needPay comes from the loaded page; after the first payment the second load reports
        // false.
        assertTrue(page.viewModel.needPay)
        page.binding.actionButton.performClick()
        val pay = dialog() as AgeInputDialog
        assertEquals(3, pay.payType)
        click(R.id.btn_wechat)
        paysLastOrder()
        assertEquals("支付成功", toast())
        // This page finishes right after paying, with no result dialog.
        assertTrue(page.isFinishing)

        page = Robolectric.buildActivity(FrenchWindowActivity::class.java).setup().get()
        TestServer.await { page.viewModel.loadingPageNew.value != null }
        assertFalse(page.viewModel.needPay)
        page.binding.actionButton.performClick()
        assertTrue(page.isFinishing)
    }
}
