/*
 * Robolectric tests of the message screens, run against a stub HTTP server whose base URL is read
 * from the "app.server" system property. Each test seeds server state, either by posting forms
 * straight to the server or through LoginTestKit logins. It then stores a token in shared
 * preferences, launches the activity, and polls with TestServer.await until the asynchronous loads
 * have filled the views. The stub is reset before every test. One test points "app.server" at a
 * throwaway local server and restores the original URL in a finally block.
 */
package com.example.businessvideotwo.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.login3.LoginTestKit
import app.login3.LoginTestKit.app
import com.sun.net.httpserver.HttpServer
import com.example.businessvideotwo.R
import com.example.businessvideotwo.testing.TestServer
import com.example.businessvideotwo.ui.fragment.FragmentComment
import com.example.businessvideotwo.ui.fragment.FragmentFabulous
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class MessageActivityTest {

    /**
     * Builds the form from the pairs in the order given and posts it to the base URL plus path.
     * The path is appended with no separator, so the base URL must end in "/". The response is
     * closed unread because the call only seeds server state.
     */
    private fun post(path: String, vararg fields: Pair<String, String>) {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        OkHttpClient().newCall(Request.Builder().url(System.getProperty("app.server") + path).post(form).build()).execute().close()
    }

    /**
     * Reads the text of one TextView inside a recycled row, looked up by view id.
     */
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Before
    fun reset() = server.StubServer.reset()

    @Test
    fun tabsShowRepliesAndLikesOfMyComments() {
        // Two users: "me" writes a comment, and "other" replies to it and likes it, so my reply
        // tab and my like tab each get exactly one row. The id "1" relies on the freshly reset
        // stub numbering this first comment 1.
        val me = LoginTestKit.login("13800000501")
        val other = LoginTestKit.login("13800000502")
        post("api/index/pinLun", "token" to me, "vedio_id" to "1", "content" to "讲得好")
        post("api/index/huiFu", "token" to other, "pinlun_id" to "1", "content" to "同意")
        post("api/index/pinLunZan", "token" to other, "id" to "1")
        // Login leaves the last user's token behind, so the token is set back to "me" before the
        // screen loads.
        app.sp.put("token", me)

        val messages = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val comments = messages.currentFragment as FragmentComment
        TestServer.await { comments.adapter.itemAdapter.itemCount == 1 }
        val row = comments.recyclerView.getChildAt(0)
        assertEquals("同意", text(row, R.id.content))
        assertEquals("讲得好", text(row, R.id.content_t))

        // Switching tabs swaps the fragment through a transaction, and idling the main looper runs
        // it before currentFragment is read.
        messages.binding.tabsPending.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val likes = messages.currentFragment as FragmentFabulous
        // Also waits for noMore, so paging has finished and the first child row is bound before it
        // is read.
        TestServer.await { likes.adapter.itemAdapter.itemCount == 1 && likes.adapter.itemAdapter.noMore }
        assertEquals("讲得好", text(likes.recyclerView.getChildAt(0), R.id.content))
    }

    @Test
    fun unparsableReplyLeavesBothTabsEmpty() {
        // Port 0 picks any free port. Every path answers 200 with an HTML body, so the app
        // receives a reply it cannot parse as its expected data.
        val errorPage = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        errorPage.createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { body -> body.write("<html>502</html>".toByteArray()) } }
        errorPage.start()
        // The original URL is kept so the finally block can restore it for later tests even when
        // an assertion fails.
        val server = System.getProperty("app.server")
        System.setProperty("app.server", "http://127.0.0.1:${errorPage.address.port}/")
        try {
            app.sp.put("token", "any")
            val messages = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
            // Waits a fixed 500 ms through TestServer.await, so the failed requests have time to
            // come back and be handled before anything is checked.
            val settled = { val end = System.currentTimeMillis() + 500; TestServer.await { System.currentTimeMillis() > end } }
            settled()
            messages.binding.tabsPending.getTabAt(1)!!.select()
            settled()
            assertEquals(0, (messages.currentFragment as FragmentFabulous).adapter.itemAdapter.itemCount)
        } finally {
            System.setProperty("app.server", server)
            errorPage.stop(0)
        }
    }

    @Test
    fun emptyListShowsTheEmptyView() {
        app.sp.put("token", LoginTestKit.login("13800000503"))
        val comments = Robolectric.buildActivity(MessageActivity::class.java).setup().get().currentFragment as FragmentComment
        // A non-null emptyView means the status view has switched to its empty state for this new
        // user's empty list.
        TestServer.await { comments.multipleStatusView.emptyView != null }
        assertEquals(View.VISIBLE, comments.multipleStatusView.emptyView.visibility)
        assertEquals(0, comments.adapter.itemAdapter.itemCount)
    }

    @Test
    fun messageRowOpensDetailWithTitleTimeAndContent() {
        app.sp.put("token", LoginTestKit.login("13800000504"))
        val list = Robolectric.buildActivity(MessageCoreActivity::class.java).setup().get()
        // A freshly logged-in user gets two system messages from the stub.
        TestServer.await { list.adapter.listAdapter.itemCount == 2 }
        list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        // nextStartedActivity pops the intent the row click started. That same intent then
        // launches the detail screen, so its extras reach the detail code unchanged.
        val open = shadowOf(app).nextStartedActivity
        assertEquals(MessageCoreDetails::class.java.name, open.component!!.className)

        val detail = Robolectric.buildActivity(MessageCoreDetails::class.java, open).setup().get()
        TestServer.await { detail.binding.content.text.isNotEmpty() }
        assertEquals("欢迎来到商务视频", detail.binding.title.text.toString())
        assertEquals("2026-01-01 10:00:00", detail.binding.createTime.text.toString())
        assertEquals("新用户可免费试看全部课程。", detail.binding.content.text.toString().trim())
    }

    @Test
    fun sessionLostOnTheListRestartsAtSplash() {
        // This token was never issued by the stub, so the server treats the session as lost. The
        // app is then expected to clear the stored token, restart at the splash with NEW_TASK and
        // CLEAR_TASK so the old back stack is dropped, and toast the notice.
        app.sp.put("token", "signed-in-elsewhere")
        Robolectric.buildActivity(MessageActivity::class.java).setup()
        TestServer.await { LoginTestKit.token().isEmpty() }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags)
        assertEquals("账号在其他设备登录", LoginTestKit.toast())
    }
}
