/*
 * Robolectric tests of the membership page against the stub server. open launches the page and
 * loaded waits for the three plans and a default plan id. Taps are followed by idling the main
 * looper, so the debounce is lifted before the next tap. WeChat payment is simulated as in the
 * video tests: a failure toast because WeChat is absent, the stub order marked paid, and a PayResp
 * delivered to WXPayEntryActivity.
 */
package com.example.businessvideotwo.ui.activity

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.login3.LoginTestKit
import app.login3.LoginTestKit.app
import app.login3.LoginTestKit.nextStarted
import app.login3.LoginTestKit.toast
import com.example.businessvideotwo.testing.TestServer
import com.example.businessvideotwo.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** The membership page: plans, the checks before paying, WeChat and Alipay. */
@RunWith(RobolectricTestRunner::class)
class VipActivityTest {

    private fun open(): VipActivity = Robolectric.buildActivity(VipActivity::class.java).setup().get()

    /** A tap; ButterKnife's click debounce is lifted by a task on the main looper. */
    private fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Three plan rows and a non-null plan id mean the plan list has loaded and the first plan is
     * preselected.
     */
    private fun loaded(vip: VipActivity) = TestServer.await { vip.recyclerView.adapter?.itemCount == 3 && vip.taocanId != null }

    @Test
    fun payNeedsTermsAndMethod() {
        LoginTestKit.login("13800000701")
        val vip = open()
        loaded(vip)
        tap(vip.wx)
        // The terms checkbox is checked before the payment method: with both missing, the terms
        // message comes first. Once the terms are accepted, an empty payType gives the method
        // message.
        vip.trueXz.isChecked = false
        tap(vip.pay)
        assertEquals("请先勾选《会员用户服务协议》和《自动续费规则》", toast())
        vip.trueXz.isChecked = true
        vip.payType = ""
        tap(vip.pay)
        assertEquals("请先选择支付方式", toast())
    }

    @Test
    fun chosenPlanPaidByWechatMakesAMember() {
        LoginTestKit.login("13800000702")
        val vip = open()
        loaded(vip)
        assertEquals(3, (vip.recyclerView.layoutManager as GridLayoutManager).spanCount)
        assertEquals("1", vip.taocanId)
        // Tapping the second plan switches to plan "2" at "78.00".
        vip.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        TestServer.await { vip.taocanId == "2" }
        assertEquals("78.00", vip.price)
        vip.trueXz.isChecked = true
        tap(vip.wx)
        tap(vip.pay)
        TestServer.await { toast() == "支付失败！" } // WeChat is not installed here
        StubServer.payOrder(StubServer.lastOrder())
        Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get().onResp(PayResp().also { it.errCode = 0 })
        assertEquals("支付成功", toast())
        // Membership is stored in shared preferences as type_hy "会员" after the paid order is
        // confirmed.
        TestServer.await { app.sp.get("type_hy", "") == "会员" }
    }

    @Test
    fun alipayCancelledAndWechatFailedToast() {
        LoginTestKit.login("13800000703")
        val vip = open()
        loaded(vip)
        vip.trueXz.isChecked = true
        tap(vip.zfb)
        tap(vip.pay)
        TestServer.await { toast() == "支付宝支付取消！" } // Alipay answers 6001 here
        tap(vip.wx)
        tap(vip.pay)
        TestServer.await { toast() == "支付失败！" }
        // errCode -2 is WeChat's user-cancel code, which the page toasts as a cancellation rather
        // than a failure.
        Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get().onResp(PayResp().also { it.errCode = -2 })
        assertEquals("支付取消！", toast())
    }

    @Test
    fun agreementLinksOpenTheAgreementPage() {
        LoginTestKit.login("13800000704")
        val vip = open()
        // Both agreement links open the same AgreementActivity.
        tap(vip.text2)
        assertEquals(AgreementActivity::class.java.name, nextStarted())
        tap(vip.text3)
        assertEquals(AgreementActivity::class.java.name, nextStarted())
    }
}
