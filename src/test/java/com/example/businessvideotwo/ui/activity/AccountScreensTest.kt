/*
 * Drives the account screens under Robolectric against StubServer. Each test signs in a fresh user
 * and reads results back through NetService. The helpers open activities directly or by ARouter
 * path, read queued started intents, and drive wheel pickers with synthetic touches. Each test
 * clicks, then uses await so that server replies reach the main looper before it checks toasts,
 * the stored token, preferences or the server-side profile.
 */
package com.example.businessvideotwo.ui.activity

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.comment.dialog.WheelPickerDialog
import app.login3.LoginTestKit
import app.login3.LoginTestKit.app
import app.login3.LoginTestKit.login
import app.login3.LoginTestKit.toast
import app.login3.LoginTestKit.token
import app.net.NetService
import app.ui.listener.RegisteredRefreshCallback
import app.widget.TopicDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.lib.WheelView
import com.example.businessvideotwo.R
import com.example.businessvideotwo.testing.TestServer.await
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The account screens against the stand-in server: settings, name, phone, profile, pages, lists, service. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    /**
     * The phone is 137 plus the eight low decimal digits of the microsecond clock, e.g. nanoTime
     * 5000001234000 gives 5000001234 µs, % 100000000 = 1234, padded to 00001234, so the phone is
     * 13700001234; each call logs in a distinct user and returns its token.
     */
    private fun user(): String = login("137" + (System.nanoTime() / 1000 % 100000000).toString().padStart(8, '0'))

    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get()

    /**
     * peek leaves the intent queued, so later calls see the same one; route consumes it instead.
     */
    private fun started(): Intent? = shadowOf(app).peekNextStartedActivity()

    /** Opens the screen the way the My page does: by its route. */
    private fun <T : Activity> route(path: String, cls: Class<T>): T {
        // The route is started without a context, so its intent is read from the application's
        // started queue and checked against the expected class before the activity is built from
        // it.
        ARouter.getInstance().build(path).navigation()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return open(cls, intent)
    }

    private fun startedName(): String? = started()?.component?.className

    private fun profile() = runBlocking { NetService.postUserInfo(token()).data }

    private fun rows(v: View): RecyclerView = v.rootView.findViewById(R.id.recyclerView)

    /**
     * Each step is a single ACTION_UP at the wheel's bottom edge, with no DOWN before it; the
     * profile test relies on each such tap moving the selection one row.
     */
    private fun tapWheel(wheel: WheelView, times: Int) = repeat(times) {
        val t = SystemClock.uptimeMillis()
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, wheel.height.toFloat(), 0))
    }

    /**
     * Clicking the field opens the picker, the wheel is moved, and the argee button confirms,
     * which is what applies the choice.
     */
    private fun pick(view: View, steps: Int) {
        view.performClick()
        val dialog = ShadowDialog.getLatestDialog() as WheelPickerDialog
        tapWheel(dialog.findViewById(R.id.wv_select), steps)
        dialog.findViewById<View>(R.id.argee).performClick()
    }

    @Test
    fun logoutClearsTheTokenAndRestartsAtSplash() {
        user()
        // Logout is checked straight after the click with no await, so the token and the Splash
        // restart happen on the main thread.
        route("/main/SetUpActivity", SetUpActivity::class.java).binding.edit.performClick()
        assertEquals("", token())
        assertEquals(SplashActivity::class.java.name, startedName())
    }

    @Test
    fun cancelAccountClearsTheStoreAndRestartsAtSplash() {
        user()
        // The privacy flag is set first so that the test can see cancellation wipe the whole
        // preference store, not only the token.
        app.sp.put("privacy", true)
        open(SetUpActivity::class.java).binding.zhuxiao.performClick()
        await { startedName() == SplashActivity::class.java.name }
        assertEquals("注销成功", toast())
        assertEquals("", token())
        assertEquals(false, app.sp.get("privacy", false))
    }

    @Test
    fun aboutUsShowsVersionAndOpensTheAgreement() {
        open(SetUpActivity::class.java).binding.textAbout.performClick()
        assertEquals(AboutUsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val about = open(AboutUsActivity::class.java)
        assertEquals("2.3.5", about.binding.appversioncode.text.toString())
        about.binding.img.performClick()
        // Clicking img copies the account text, so the clipboard's first item must equal
        // tvQqAccount's text.
        assertEquals(about.binding.tvQqAccount.text.toString(), (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString())
        about.binding.textAbout.performClick()
        val intent = started()!!
        assertEquals(AgreementActivity::class.java.name, intent.component!!.className)
        val page = open(AgreementActivity::class.java, intent)
        assertEquals("隐私政策", page.binding.title.text.toString())
        // The title is set at once, but the body comes from the server and needs await.
        await { page.binding.text.text.contains("我们仅收集提供服务所需的信息") }
    }

    @Test
    fun emptyNameIsRefused() {
        val screen = open(SetNameActivity::class.java)
        // delete empties the input, so the save click meets the empty-name check and the screen
        // stays open.
        screen.binding.delete.performClick()
        screen.binding.text1.performClick()
        assertEquals("昵称不能为空", toast())
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun nameIsShownAndSaved() {
        user()
        // The current name arrives as the name extra and fills the input.
        val screen = open(SetNameActivity::class.java, Intent(app, SetNameActivity::class.java).putExtra("name", "老王"))
        assertEquals("老王", screen.binding.nameInput.text.toString())
        screen.binding.nameInput.setText("新名字")
        screen.binding.text1.performClick()
        await { screen.isFinishing }
        assertEquals("新名字", profile().nickName)
    }

    @Test
    fun sessionLostRestartsAtSplash() {
        // A token the server does not know makes the save request come back as session lost, which
        // must clear the token and restart at Splash.
        app.sp.put("token", "signed-in-elsewhere")
        val screen = open(SetNameActivity::class.java)
        screen.binding.nameInput.setText("名字")
        screen.binding.text1.performClick()
        await { startedName() == SplashActivity::class.java.name }
        assertEquals("账号在其他设备登录", toast())
        assertEquals("", token())
    }

    @Test
    fun badPhoneAndMissingCodeAreRefused() {
        val screen = open(SetPhoneActivity::class.java)
        // The code button checks the number's format. The save button runs its own checks in
        // order, so a full number then reaches the missing-code check.
        screen.binding.phoneEdit.setText("12345")
        screen.binding.codeButton.performClick()
        assertEquals("请输入正确的手机号", toast())
        screen.binding.text1.performClick()
        assertEquals("手机号不能为空", toast())
        screen.binding.phoneEdit.setText("13912345678")
        screen.binding.text1.performClick()
        assertEquals("验证码不能为空", toast())
    }

    @Test
    fun phoneIsChangedWithTheSmsCode() {
        user()
        // The phone is 1391234 plus the last four digits of nanoTime, e.g. 987654321 % 10000 =
        // 4321 gives 13912344321, which keeps it eleven digits.
        val phone = "1391234" + (System.nanoTime() % 10000).toString().padStart(4, '0')
        val screen = open(SetPhoneActivity::class.java)
        screen.binding.phoneEdit.setText(phone)
        screen.binding.codeButton.performClick()
        // isCountingDown is already true right after the click, before the server has answered.
        assertTrue(screen.isCountingDown)
        // The code is read back from StubServer, which keeps the last code sent to each number.
        await { server.StubServer.lastCode(phone) != null }
        screen.binding.codeEdit.setText(server.StubServer.lastCode(phone))
        screen.binding.text1.performClick()
        await { screen.isFinishing }
        assertEquals(phone, profile().phone)
    }

    @Test
    fun profilePickersSendTheChosenPosition() {
        user()
        val screen = route("/main/UserInformationActivity", UserInformationActivity::class.java)
        await { screen.binding.nameText.text.isNotEmpty() }
        pick(screen.binding.nickname, 2)
        assertEquals("本科", screen.binding.nickname.text.toString())
        pick(screen.binding.signature, 1)
        pick(screen.binding.input, 0)
        // Each picker sends its own choice, so the profile must end with educationId 3, identityId
        // 2 and ageRangeId 1 after 2, 1 and 0 taps.
        await { profile().let { it.educationId == 3 && it.identityId == 2 && it.ageRangeId == 1 } }
        screen.binding.nameText.performClick()
        assertEquals(SetNameActivity::class.java.name, startedName())
    }

    @Test
    fun avatarIsUploaded() {
        user()
        val screen = open(UserInformationActivity::class.java)
        screen.binding.image.performClick()
        val pickIntent = shadowOf(screen).nextStartedActivityForResult
        // The file's content is not checked; the test only needs a file URI to upload, then waits
        // for a profile image and for isUploading to clear.
        val file = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // receiveResult hands the file back as the result of the image picker request that the
        // click started.
        shadowOf(screen).receiveResult(pickIntent.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        await { profile().image.isNotEmpty() && !screen.isUploading }
    }

    @Test
    fun favouritesDeleteTheMarkedRows() {
        val t = user()
        runBlocking { NetService.postVideoCollect(t, "1"); NetService.postVideoCollect(t, "2") }
        val screen = route("/main/CollectionActivity", CollectionActivity::class.java)
        await { screen.collectionList.size == 2 }
        // Clicking text1 enters edit mode, where a row click marks the row instead of opening it.
        screen.findViewById<View>(R.id.text1).performClick()
        val list = rows(screen.text1)
        // Measuring and laying the list out by hand at 1000x2000 creates the view holders, so
        // findViewHolderForAdapterPosition(0) is not null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screen.findViewById<View>(R.id.delete).performClick()
        await { screen.collectionList.size == 1 && !screen.isEditing }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Once delete has left edit mode, a row click opens the item, and the remaining
        // favourite's id "1" is passed in the ids extra.
        assertEquals("1", started()!!.getStringExtra("ids"))
    }

    @Test
    fun historySelectsAllAndDeletes() {
        val t = user()
        runBlocking { for (id in 1..3) NetService.postFootPrint(t, "$id") }
        val screen = route("/main/FootPrintActivity", FootPrintActivity::class.java)
        await { screen.selectList.size == 3 }
        // text1 enters edit mode and qx selects all three, so sc shows the count 3 and qx switches
        // to its deselect text.
        screen.text1.performClick()
        screen.qx.performClick()
        assertEquals("删除(3)", screen.sc.text.toString())
        assertEquals("取消全选", screen.qx.text.toString())
        screen.sc.performClick()
        await { screen.selectList.isEmpty() }
    }

    @Test
    fun noSignUpsShowTheEmptyViewWhoseRetryLoadsThem() {
        val t = user()
        val screen = route("/main/RegisteredActivity", RegisteredActivity::class.java)
        await { screen.multipleStatusView.emptyView?.visibility == View.VISIBLE }
        // The course is joined only after the empty view shows, so the first load is empty and the
        // retry click on emptyIcon must bring in the new row.
        runBlocking { NetService.joinCourse(t, "1", "00:01", "") }
        screen.multipleStatusView.emptyIcon.performClick()
        await { screen.adapter.listAdapter.itemCount == 1 }
        assertEquals(View.GONE, screen.multipleStatusView.emptyView!!.visibility)
    }

    @Test
    fun signUpsShowTheLastPage() {
        val t = user()
        LoginTestKit.payFee(t, "2")
        runBlocking { for (id in 1..3) NetService.joinCourse(t, "$id", "00:01", "") }
        // perPage is static on StubServer and shared by every test in the class loader, so finally
        // puts it back to 10 even when an assertion fails. With 3 rows at 2 per page, the first
        // load shows 2, load-more fetches the third, and the no-more toast follows.
        server.StubServer.perPage = 2
        try {
            val screen = route("/main/RegisteredActivity", RegisteredActivity::class.java)
            await { screen.adapter.listAdapter.itemCount == 2 }
            RegisteredRefreshCallback(screen).onLoadMoreRequested()
            await { screen.adapter.listAdapter.itemCount == 3 }
            assertEquals("暂无更多数据", toast())
        } finally {
            server.StubServer.perPage = 10
        }
    }

    @Test
    fun customerServiceShowsContactsAndTakesQuestions() {
        user()
        val screen = route("/main/ConsulteActivity", ConsulteActivity::class.java)
        // The contact texts arrive from the server; a submitted question clears the input once the
        // server accepts it.
        await { screen.text3.text.toString() == "微信客服：kefu_stub" }
        assertEquals("客服热线：400-000-0000", screen.text2.text.toString())
        screen.edit.setText("怎么报名？")
        screen.findViewById<View>(R.id.submit).performClick()
        await { screen.edit.text.isEmpty() }
    }

    @Test
    fun topicPageShowsItsContacts() {
        user()
        ARouter.getInstance().build("/main/TopicPageActivity").withString("id", "1").navigation()
        open(TopicPageActivity::class.java, shadowOf(app).nextStartedActivity)
        // TopicPageActivity shows its contacts in a TopicDialog after loading, so the test waits
        // until the latest dialog is one.
        await { ShadowDialog.getLatestDialog() is TopicDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("kefu_a", dialog.findViewById<TextView>(R.id.kefu1).text.toString())
    }
}
