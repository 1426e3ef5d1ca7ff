/*
 * Robolectric tests of the splash screen's startup decisions: the privacy dialog for users who
 * have not consented, its link and its agree and refuse buttons, routing by stored token, the
 * permission fragment, and one-click login. Most tests go through launch, which advances the main
 * looper by two seconds so the delayed step has run. QuickLogin.mobileNumber is a static hook that
 * a test may set, so it is cleared after every test.
 */
package com.example.businessvideotwo.ui.activity

import android.Manifest
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.comment.dialog.PrivacyDialog
import app.permission.PermissionFragment
import app.login3.LoginTestKit
import app.login3.LoginTestKit.app
import app.login3.LoginTestKit.nextStarted
import com.example.businessvideotwo.R
import com.netease.nis.quicklogin.QuickLogin
import com.example.businessvideotwo.testing.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @After
    fun tearDown() {
        // The field is static, so a number left here would switch later tests onto the one-click
        // path.
        QuickLogin.mobileNumber = null
    }

    private fun launch(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Two seconds is the delay after which the splash acts;
        // newUserSeesPrivacyDialogAfterTwoSeconds shows that nothing is shown before it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return splash
    }

    /**
     * Returns null when no dialog has been shown. The cast fails if the latest dialog is of
     * another type.
     */
    private fun privacyDialog() = ShadowDialog.getLatestDialog() as PrivacyDialog?

    @Test
    fun newUserSeesPrivacyDialogAfterTwoSeconds() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(privacyDialog())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(privacyDialog()!!.isShowing)
        assertFalse(splash.isFinishing)
    }

    @Test
    fun privacyLinkOpensPrivacyPolicy() {
        launch()
        val text = privacyDialog()!!.findViewById<TextView>(R.id.tv_privacy_txt)
        (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)[1].onClick(text)
        val page = shadowOf(app).nextStartedActivity
        assertEquals(AgreementActivity::class.java.name, page.component!!.className)
        assertEquals("隐私政策", page.getStringExtra("titleName"))
    }

    @Test
    fun refusingConsentClosesSplash() {
        val splash = launch()
        privacyDialog()!!.findViewById<TextView>(R.id.disargee).performClick()
        assertTrue(splash.isFinishing)
        // Reading with a default of false shows that refusing never stores consent as true.
        assertEquals(false, app.sp.get("privacy", false))
    }

    @Test
    fun agreeingStoresConsentAndFallsBackToSmsLogin() {
        // With the permission already granted, no request interrupts the flow. QuickLogin has no
        // number set, so login falls back to the SMS screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val splash = launch()
        privacyDialog()!!.findViewById<TextView>(R.id.argee).performClick()
        assertEquals(true, app.sp.get("privacy", false))
        assertEquals(com.evlavex.startup.LoginActivity::class.java.name, nextStarted())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun storedTokenOpensMainScreen() {
        app.sp.put("token", LoginTestKit.login("13800000101"))
        val splash = launch()
        assertEquals(MainActivity::class.java.name, nextStarted())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun backDuringTheSplashOpensNothingAfterIt() {
        app.sp.put("token", LoginTestKit.login("13800000103"))
        // The controller is kept so the test can drive the lifecycle. Back is pressed and the
        // activity is destroyed before the two seconds pass, and the delayed navigation must then
        // start nothing.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        splash.get().onBackPressed()
        splash.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(nextStarted())
    }

    @Test
    fun cancelledPermissionRequestIsNotGranted() {
        // Stored consent skips the dialog, so the permission request fragment is added straight
        // away.
        app.sp.put("privacy", true)
        val fragment = launch().supportFragmentManager.findFragmentByTag("InvisibleFragment") as PermissionFragment
        var granted: Boolean? = null
        fragment.permissionCallback = { all, _ -> granted = all }
        // Empty permission and result arrays mimic a cancelled request, and the callback must
        // report "not all granted".
        fragment.onRequestPermissionsResult(1, emptyArray(), IntArray(0))
        assertEquals(false, granted)
    }

    @Test
    fun oneClickLoginStoresTokenAndOpensBinding() {
        // Giving QuickLogin a number makes one-click login succeed. The token arrives over the
        // network, hence the wait before checking the next screen.
        QuickLogin.mobileNumber = "13800000102"
        app.sp.put("privacy", true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        launch()
        TestServer.await { LoginTestKit.token().isNotEmpty() }
        assertEquals(com.evlavex.startup.BindingActivity::class.java.name, nextStarted())
    }
}
