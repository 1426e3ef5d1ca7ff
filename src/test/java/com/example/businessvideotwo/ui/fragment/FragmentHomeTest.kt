/*
 * Robolectric tests of the home feed fragment inside MainActivity. Before each test a user is
 * logged in, the main screen is launched, and the test waits until paging has reached the last
 * page and the featured video id has loaded. The tests check the feed, the notice flipper, the
 * banner, a refresh, and the screens each tap opens. awaitLastPage treats "no more pages and no
 * request in flight" as finished.
 */
package com.example.businessvideotwo.ui.fragment

import android.view.View
import app.login3.LoginTestKit
import app.login3.LoginTestKit.app
import app.login3.LoginTestKit.nextStarted
import com.example.businessvideotwo.testing.TestServer
import com.example.businessvideotwo.ui.activity.MainActivity
import com.example.businessvideotwo.ui.activity.MessageActivity
import com.example.businessvideotwo.ui.activity.MessageCoreActivity
import com.example.businessvideotwo.ui.activity.VideoDetailActivity
import com.example.businessvideotwo.ui.activity.VideoDetailVerActivity
import com.youth.banner.adapter.BannerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FragmentHomeTest {
    /**
     * Set in openHome before every test, so each test starts from a freshly loaded home screen.
     */
    private lateinit var home: FragmentHome

    /** The seed's four videos fit in page 1; page 2 is empty, the last page. */
    private fun awaitLastPage() = TestServer.await {
        home.adapter.itemAdapter.noMore && !home.adapter.itemAdapter.loading
    }

    @Before
    fun openHome() {
        app.sp.put("token", LoginTestKit.login("13800000401"))
        home = Robolectric.buildActivity(MainActivity::class.java).setup().get().currentFragment as FragmentHome
        awaitLastPage()
        TestServer.await { home.hotBId.isNotEmpty() }
    }

    @Test
    fun feedPagesToTheLastPageAndRefreshReplacesRows() {
        assertEquals(4, home.adapter.itemAdapter.itemCount)
        // The page counter stands at 2 because page 2 was requested and came back empty.
        assertEquals(2, home.adapter.page)
        assertEquals("短视频运营入门", home.adapter.itemAdapter.data[0].title)
        assertEquals(View.VISIBLE, home.textNumber.visibility)
        assertEquals("2", home.textNumber.text.toString())
        assertEquals("欢迎来到商务视频", home.viewFlipper.text.toString())
        TestServer.await { home.banner.adapter != null }
        // realCount is the banner's number of real items, not counting the extra pages the banner
        // uses for looping.
        assertEquals(2, (home.banner.adapter as BannerAdapter<*, *>).realCount)

        // Forget the end, so that the wait below sees the end reached again after the refresh.
        home.adapter.itemAdapter.noMore = false
        home.refreshData()
        awaitLastPage()
        assertEquals(4, home.adapter.itemAdapter.itemCount)
    }

    @Test
    fun tapsOpenTheVideoAndTheMessageScreens() {
        // A video may open in either detail screen, depending on AppConfig.mode, so both are
        // accepted.
        val detail = listOf(VideoDetailActivity::class.java.name, VideoDetailVerActivity::class.java.name)
        home.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(nextStarted() in detail)
        home.hot_b_riv.performClick()
        assertTrue(nextStarted() in detail)
        home.viewFlipper.performClick()
        assertEquals(MessageCoreActivity::class.java.name, nextStarted())
        home.frag1.performClick()
        assertEquals(MessageActivity::class.java.name, nextStarted())
    }
}
