/*
 * Drives the login activities through their UI with Robolectric against the test server. smsLogin
 * ticks the agreement, enters a phone, taps send code and waits until the server holds a code for
 * that phone. It then types the code after passing it through the given function and taps login,
 * so a test can send the code unchanged or altered. The other tests cover the input-check toasts,
 * the agreement links, the binding screen's skip and the profile choice screen. They read results
 * from toasts, the stored token, the start-up flags and the next started activity.
 */
package com.evlavex.startup

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import app.login3.LoginTestKit
import app.login3.LoginTestKit.nextStarted
import app.login3.LoginTestKit.startFlags
import app.login3.LoginTestKit.toast
import app.login3.LoginTestKit.token
import com.example.businessvideotwo.R
import com.example.businessvideotwo.testing.TestServer
import com.example.businessvideotwo.ui.activity.AgreementActivity
import com.example.businessvideotwo.ui.activity.MainActivity
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The login module's screens: SMS login, WeChat binding's skip and the profile choice. */
@RunWith(RobolectricTestRunner::class)
class StartupLoginTest {
    /**
     * code receives the code the server issued and returns the text to type: { it } logs in, while
     * any altered value fails.
     */
    private fun smsLogin(phone: String, code: (String) -> String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<RadioButton>(R.id.rb_protocol).performClick()
        login.findViewById<EditText>(R.id.edit_phone).setText(phone)
        val send = login.findViewById<TextView>(R.id.text_code)
        send.performClick()
        // Sending is asynchronous, so the test waits until the server has a code before checking
        // the button.
        TestServer.await { server.StubServer.lastCode(phone) != null }
        assertEquals("已发送", send.text.toString())
        login.findViewById<EditText>(R.id.edit_code).setText(code(server.StubServer.lastCode(phone)))
        login.findViewById<Button>(R.id.btn_login).performClick()
        return login
    }

    @Test
    fun smsLoginStoresTokenAndOpensBinding() {
        // Each test uses its own phone number, so a code recorded for one test never answers
        // another.
        val login = smsLogin("13800000301") { it }
        TestServer.await { login.isFinishing }
        assertEquals("登录成功", toast())
        assertTrue(token().isNotEmpty())
        // Without the init_binding flag, a successful login leads to the binding screen.
        assertEquals(BindingActivity::class.java.name, nextStarted())
    }

    @Test
    fun boundUserGoesToMainScreen() {
        // commit writes synchronously, so the flag is stored before the login screen runs.
        startFlags().edit().putBoolean("init_binding", true).commit()
        val login = smsLogin("13800000302") { it }
        TestServer.await { nextStarted() == MainActivity::class.java.name }
        assertTrue(login.isFinishing)
    }

    @Test
    fun wrongCodeFails() {
        // Prefixing the code makes it wrong while the send step stays the same as in the passing
        // tests.
        val login = smsLogin("13800000303") { "x$it" }
        TestServer.await { toast() == "登录失败" }
        // A failed login stores no token and leaves the screen open.
        assertEquals("", token())
        assertFalse(login.isFinishing)
    }

    @Test
    fun missingInputsShowTheirToasts() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val submit = login.findViewById<Button>(R.id.btn_login)
        submit.performClick()
        assertEquals("请阅读并同意协议", toast())
        login.findViewById<TextView>(R.id.text_code).performClick()
        assertEquals("请阅读并同意用户协议", toast())
        login.findViewById<RadioButton>(R.id.rb_protocol).performClick()
        submit.performClick()
        assertEquals("请填写手机号", toast())
        login.findViewById<EditText>(R.id.edit_phone).setText("13800000304")
        submit.performClick()
        assertEquals("请填写验证码", toast())
    }

    @Test
    fun agreementLinksOpenAgreementPages() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val text = login.findViewById<TextView>(R.id.tv_protocol)
        val spans = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)
        // Spans are paired with the expected titles in the order getSpans returns them. zip stops
        // at the shorter list.
        for ((span, title) in spans.zip(listOf("用户协议", "隐私政策"))) {
            span.onClick(text)
            // Robolectric removes each started activity from its queue when it is read, so every
            // pass through the loop sees only the page opened by its own click.
            val page = shadowOf(LoginTestKit.app).nextStartedActivity
            assertEquals(AgreementActivity::class.java.name, page.component!!.className)
            assertEquals(title, page.getStringExtra("titleName"))
        }
    }

    @Test
    fun skipGoesToProfileChoice() {
        val binding = Robolectric.buildActivity(BindingActivity::class.java).setup().get()
        binding.findViewById<TextView>(R.id.tv_ship).performClick()
        assertEquals(UserChoiceActivity::class.java.name, nextStarted())
        // Skipping also finishes the binding screen, so it is not left on the back stack.
        assertTrue(binding.isFinishing)
    }

    @Test
    fun profileChoiceChecksInputsThenSavesAndOpensMain() {
        // Logs in first, so the profile save has a stored token to send.
        LoginTestKit.login("13800000305")
        val intent = Intent(LoginTestKit.app, UserChoiceActivity::class.java).putExtra("launchMode", false)
        val choice = Robolectric.buildActivity(UserChoiceActivity::class.java, intent).setup().get()
        val start = choice.findViewById<Button>(R.id.btn_start)
        start.performClick()
        // The name is checked before the chip groups, so it is the only message until a name is
        // entered.
        assertEquals("请输入姓名", toast())
        choice.findViewById<EditText>(R.id.ed_name).setText("小李")
        start.performClick()
        assertEquals("请选择您的年龄、职业、学历", toast())
        for (group in listOf(R.id.chip_age, R.id.chip_profession, R.id.chip_education)) {
            val chips = choice.findViewById<ChipGroup>(group)
            // Checks the chip at index 1 in each of the three groups, so age, profession and
            // education are all chosen.
            chips.check(chips.getChildAt(1).id)
        }
        start.performClick()
        TestServer.await { choice.isFinishing }
        // A successful save sets init_info in the start-up flags before the main screen opens.
        assertTrue(startFlags().getBoolean("init_info", false))
        TestServer.await { nextStarted() == MainActivity::class.java.name }
    }
}
