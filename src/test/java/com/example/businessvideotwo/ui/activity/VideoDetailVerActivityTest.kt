/*
 * Robolectric tests of the vertical video detail screen: like and favourite toggles, writing,
 * liking and answering comments, the sign-up QR code with copy and save actions, and sharing. open
 * waits until both the video data and the comment list have loaded. Comments go through the
 * "write_comment" dialog fragment, which write finds by tag after idling the looper so the
 * fragment is attached. Row views are re-bound with firstRow after each change, because the list
 * rebinds when the data updates.
 */
package com.example.businessvideotwo.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.comment.dialog.AgeSelectDialog
import app.comment.dialog.CommentDetailDialog
import app.comment.dialog.WriteCommentDialog
import app.login3.LoginTestKit
import app.login3.LoginTestKit.app
import com.example.businessvideotwo.R
import com.example.businessvideotwo.databinding.ItemRootCommentBinding
import com.example.businessvideotwo.testing.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class VideoDetailVerActivityTest {

    private fun open(id: String, phone: String): VideoDetailVerActivity {
        LoginTestKit.login(phone)
        val intent = Intent(app, VideoDetailVerActivity::class.java).putExtra("ids", id)
        val activity = Robolectric.buildActivity(VideoDetailVerActivity::class.java, intent).setup().get()
        TestServer.await { activity.viewModel.videoData.value != null && activity.viewModel.commentData.value != null }
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles first so the dialog fragment's commit has run, then types the text and taps send. The
     * dialog is returned so callers can check the text it kept and whether it is still added.
     */
    private fun write(a: VideoDetailVerActivity, text: String): WriteCommentDialog {
        idle()
        val dialog = a.supportFragmentManager.findFragmentByTag("write_comment") as WriteCommentDialog
        dialog.binding.editComment.setText(text)
        dialog.binding.btnSendComment.performClick()
        return dialog
    }

    private fun firstRow(list: RecyclerView): ItemRootCommentBinding {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // Measures and lays out the detached list so row 0 has a view holder, then binds that view
        // as a root-comment item.
        return ItemRootCommentBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView)
    }

    @Test
    fun likeAndFavouriteShowOnTheScreen() {
        val a = open("1", "13900009001")
        // The count is read before the tap. After the like is confirmed, the button must show that
        // count plus one.
        val likes = a.viewModel.videoData.value!!.zan_number
        a.binding.zan.performClick()
        TestServer.await { a.viewModel.videoData.value!!.zan == 1 }
        assertEquals("赞 ${likes + 1}", a.binding.zan.text.toString())
        a.binding.shoucang.performClick()
        TestServer.await { a.viewModel.videoData.value!!.shoucang == 1 }
        assertEquals("已收藏", a.binding.shoucang.text.toString())
        // A second tap on favourite toggles shoucang back to 0 and restores the plain label.
        a.binding.shoucang.performClick()
        TestServer.await { a.viewModel.videoData.value!!.shoucang == 0 }
        assertEquals("收藏", a.binding.shoucang.text.toString())
    }

    @Test
    fun writtenCommentIsPostedAndListed() {
        val a = open("2", "13900009002")
        a.binding.writeComment.performClick()
        // Sixty characters are typed, but the field keeps 50 and the counter reads "50/50". The
        // posted comment is therefore exactly 50 characters long.
        val dialog = write(a, "讲".repeat(60))
        assertEquals(50, dialog.binding.editComment.text.length)
        assertEquals("50/50", dialog.binding.editNumber.text.toString())
        TestServer.await { a.viewModel.commentData.value!!.data!!.any { it.content == "讲".repeat(50) } }
        assertEquals(1, a.binding.commentList.adapter!!.itemCount)
    }

    @Test
    fun emptyCommentIsRefused() {
        val a = open("3", "13900009003")
        a.binding.writeComment.performClick()
        val dialog = write(a, "   ")
        assertEquals("评论内容或图片不能为空", LoginTestKit.toast())
        // The dialog stays added after a blank comment is refused, so the user can keep editing.
        assertTrue(dialog.isAdded)
    }

    @Test
    fun commentCanBeLikedOpenedAndAnswered() {
        val a = open("4", "13900009004")
        a.binding.writeComment.performClick()
        write(a, "第一条")
        TestServer.await { a.viewModel.commentData.value!!.data!!.size == 1 }
        idle()
        firstRow(a.binding.commentList).zanNumber.performClick()
        TestServer.await { a.viewModel.commentData.value!!.data!![0].zan_status == 1 }
        firstRow(a.binding.commentList).root.performClick()
        idle()
        val detail = a.supportFragmentManager.findFragmentByTag("comment_detail") as CommentDetailDialog
        assertEquals("第一条", detail.binding.content.text.toString())
        // Reply opens the write dialog again, and the answer is stored as the comment's pinglun.
        firstRow(a.binding.commentList).reply.performClick()
        write(a, "同意")
        TestServer.await { a.viewModel.commentData.value!!.data!![0].pinglun?.content == "同意" }
    }

    @Test
    fun signUpShowsTheTeachersQrCodeToSaveAndCopiesTheWeChatId() {
        val a = open("1", "13900009005")
        a.binding.btnJoin.performClick()
        (ShadowDialog.getLatestDialog() as AgeSelectDialog).findViewById<View>(R.id.tv_age_type3)!!.performClick()
        TestServer.await { a.binding.qrCode.drawable != null }
        a.binding.copyWx.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("teacher_wx_01", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Drains all earlier started intents, so the next one comes from the save-QR tap.
        while (shadowOf(app).nextStartedActivity != null) Unit
        a.binding.saveQr.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm.ui.LauncherUI", next.component!!.className)
        assertTrue(next.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false))
    }

    @Test
    fun shareSendsTitleAndIntroduction() {
        val a = open("1", "13900009006")
        a.binding.share.performClick()
        val sent = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("短视频运营入门\n从零开始做账号", sent.getStringExtra(Intent.EXTRA_TEXT))
    }
}
