/*
 * Tests LoginActivity's SMS login under Robolectric against StubServer: sending a code, its
 * 60-second countdown, the input checks, a wrong code and refusing privacy consent. open marks
 * consent as given first, so no privacy dialog comes up. refusingConsentClosesLogin builds the
 * activity without that flag to get the dialog. sendCode fills in the phone, taps the code button
 * and reads the issued code back from the server.
 */
package com.example.businessvideotwo.ui.activity

import android.os.Looper
import android.widget.TextView
import app.comment.dialog.PrivacyDialog
import app.login3.LoginTestKit.app
import app.login3.LoginTestKit.nextStarted
import app.login3.LoginTestKit.toast
import app.login3.LoginTestKit.token
import com.example.businessvideotwo.R
import com.example.businessvideotwo.testing.TestServer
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
class LoginActivityTest {
    private fun open(): LoginActivity {
        app.sp.put("privacy", true)
        return Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    private fun LoginActivity.sendCode(phone: String): String {
        binding.editPhoneNumber.setText(phone)
        binding.textCode.performClick()
        TestServer.await { server.StubServer.lastCode(phone) != null }
        return server.StubServer.lastCode(phone)
    }

    @Test
    fun smsLoginStoresTokenAndOpensMainScreen() {
        val login = open()
        val code = login.sendCode("13800000201")
        // isActive is true while the countdown runs, which starts at 60s right after sending.
        assertTrue(login.isActive)
        assertEquals("60s", login.binding.textCode.text.toString())
        login.binding.editName.setText("小王")
        login.binding.editCode.setText(code)
        login.binding.rbArgee.performClick()
        login.binding.btnLogin.performClick()
        TestServer.await { login.isFinishing }
        assertTrue(token().isNotEmpty())
        // A successful login also stores check as "1" in preferences.
        assertEquals("1", app.sp.get("check", ""))
        assertEquals(MainActivity::class.java.name, nextStarted())
    }

    @Test
    fun codeButtonCountsDownThenOffersResend() {
        val login = open()
        login.sendCode("13800000202")
        // Idling 61 seconds of looper time runs the whole 60-second countdown without waiting in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("重新获取", login.binding.textCode.text.toString())
        assertFalse(login.isActive)
    }

    @Test
    fun missingInputsShowTheirToasts() {
        val login = open()
        val b = login.binding
        // Each login click stops at the first missing input, in the order agreement, name, phone,
        // code; the code button checks the phone on its own.
        b.btnLogin.performClick()
        assertEquals("请阅读并同意协议", toast())
        b.rbArgee.performClick()
        b.btnLogin.performClick()
        assertEquals("请填写姓名", toast())
        b.editName.setText("小王")
        b.btnLogin.performClick()
        assertEquals("请填写手机号", toast())
        b.editPhoneNumber.setText("13800000203")
        b.btnLogin.performClick()
        assertEquals("请填写验证码", toast())
        b.editPhoneNumber.setText("")
        b.textCode.performClick()
        assertEquals("请输入手机号", toast())
        assertFalse(login.isFinishing)
    }

    @Test
    fun wrongCodeShowsServerMessage() {
        val login = open()
        login.sendCode("13800000204")
        login.binding.editName.setText("小王")
        // The wrong code leaves the token empty and the screen open.
        login.binding.editCode.setText("000000x")
        login.binding.rbArgee.performClick()
        login.binding.btnLogin.performClick()
        TestServer.await { toast() == "验证码错误" }
        assertEquals("", token())
        assertFalse(login.isFinishing)
    }

    @Test
    fun refusingConsentClosesLogin() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
        dialog.findViewById<TextView>(R.id.disargee).performClick()
        assertTrue(login.isFinishing)
    }
}
