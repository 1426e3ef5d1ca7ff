/*
 * Tests MainActivity's tabs, the one-time landing page, the double-back exit and the session-lost
 * restart under Robolectric. Each test signs in through LoginTestKit and stores the token before
 * launching, then reads started activities from the application's queue. Tab clicks swap
 * currentFragment at once, while server data such as the user name and membership type needs
 * TestServer.await.
 */
package com.example.businessvideotwo.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import app.login3.LoginTestKit
import app.login3.LoginTestKit.app
import app.login3.LoginTestKit.nextStarted
import com.example.businessvideotwo.testing.TestServer
import com.example.businessvideotwo.ui.fragment.FragmentHome
import com.example.businessvideotwo.ui.fragment.FragmentMy
import com.example.businessvideotwo.ui.fragment.FragmentRanking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun launch(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    @Test
    fun tabsSwitchPagesAndMyPageShowsTheName() {
        app.sp.put("token", LoginTestKit.login("13800000301"))
        val main = launch()
        assertTrue(main.currentFragment is FragmentHome)
        main.binding.rbRanking.performClick()
        assertTrue(main.currentFragment is FragmentRanking)
        assertTrue(main.binding.rbRanking.isChecked)
        main.binding.rbMy.performClick()
        // The My fragment is attached only after the pending work runs, so the looper is idled
        // before the cast.
        shadowOf(Looper.getMainLooper()).idle()
        val my = main.currentFragment as FragmentMy
        TestServer.await { my.binding.userName.text.isNotEmpty() }
        my.binding.mySetUp.performClick()
        assertEquals(SetUpActivity::class.java.name, nextStarted())
        main.binding.rbHome.performClick()
        assertTrue(main.currentFragment is FragmentHome)
        // userIndex stored the membership type.
        TestServer.await { app.sp.get("type_hy", "") == "普通用户" }
    }

    @Test
    fun firstLaunchWithLandingFlagOpensLandingPageOnce() {
        app.sp.put("token", LoginTestKit.login("13800000302"))
        launch(Intent().putExtra("openFrench", true))
        assertEquals(FrenchWindowTActivity::class.java.name, nextStarted())
        // Drains the started-activity queue, so the second launch is judged only on what it starts
        // itself.
        while (nextStarted() != null) Unit
        launch(Intent().putExtra("openFrench", true))
        // openFrench opens the landing page only once per user, so the second launch must not
        // start it again.
        assertFalse(generateSequence { nextStarted() }.any { it == FrenchWindowTActivity::class.java.name })
    }

    @Test
    fun doubleBackAfterTheLandingPagesSkipExits() {
        app.sp.put("token", LoginTestKit.login("13800000303"))
        launch(Intent().putExtra("openFrench", true))
        val landing = Robolectric.buildActivity(FrenchWindowTActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        landing.binding.skip.performClick()
        assertTrue(landing.isFinishing)
        // Skipping the landing page starts MainActivity; any intents queued before it are passed
        // over until that one is found.
        val main = launch(generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == MainActivity::class.java.name })
        // The test clock starts near 0, where a first press would already count as a second one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The first back press only shows a toast, and a second one within the window finishes the
        // activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(main.isFinishing)
        assertEquals("再按一次返回键退出", LoginTestKit.toast())
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(main.isFinishing)
    }

    @Test
    fun sessionLostClearsTokenAndRestartsAtSplash() {
        app.sp.put("token", "signed-in-elsewhere")
        launch()
        TestServer.await { LoginTestKit.token().isEmpty() }
        val started = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == SplashActivity::class.java.name }
        // The restart clears the task, so no earlier screen stays behind Splash.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags)
        assertEquals("账号在其他设备登录", LoginTestKit.toast())
    }
}
