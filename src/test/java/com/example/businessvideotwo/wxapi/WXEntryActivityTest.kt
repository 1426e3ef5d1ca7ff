package com.example.businessvideotwo.wxapi

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import app.login3.LoginTestKit
import app.login3.LoginTestKit.app
import app.login3.LoginTestKit.nextStarted
import app.login3.LoginTestKit.startFlags
import app.login3.LoginTestKit.toast
import com.evlavex.startup.BindingActivity
import com.evlavex.startup.UserChoiceActivity
import com.example.businessvideotwo.R
import com.example.businessvideotwo.testing.TestServer
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** WeChat binding: the bind button asks WeChat for a code; WeChat's reply comes to WXEntryActivity. */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    private fun bindWith(code: String): BindingActivity {
        val binding = Robolectric.buildActivity(BindingActivity::class.java).setup().get()
        binding.findViewById<LinearLayout>(R.id.ll_wechat_bind).performClick()
        val resp = Bundle()
        SendAuth.Resp().apply { errCode = 0; this.code = code; state = "login_sdk" }.toBundle(resp)
        resp.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; content = "weixin://sendresp"; bundle = resp })
        val reply: Intent = shadowOf(app).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, reply.component!!.className)
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, reply).setup().get()
        assertTrue(entry.isFinishing)
        return binding
    }

    @Test
    fun wechatReplyBindsAccountAndOpensProfileChoice() {
        LoginTestKit.login("13800000401")
        val binding = bindWith("wx401.1")
        TestServer.await { binding.isFinishing }
        assertEquals("绑定成功", toast())
        assertTrue(startFlags().getBoolean("init_binding", false))
        assertEquals(UserChoiceActivity::class.java.name, nextStarted())
    }

    @Test
    fun signedInElsewhereFailsToBind() {
        val stale = LoginTestKit.login("13800000402")
        LoginTestKit.login("13800000402")
        app.sp.put("token", stale)
        val binding = bindWith("wx402.1")
        TestServer.await { toast() == "绑定失败" }
        assertFalse(binding.isFinishing)
        assertFalse(startFlags().getBoolean("init_binding", false))
    }
}
