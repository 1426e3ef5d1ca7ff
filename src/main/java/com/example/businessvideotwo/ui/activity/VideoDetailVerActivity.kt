/*
 * Runs the vertical video detail screen on a VideoDetailViewModel. onCreate injects the ids extra
 * and starts the loads. onPostInit observes the model's LiveData to fill the player, the comments
 * and the like and favourite labels, and the buttons call back into the model. The join button
 * opens an age dialog handled by AgeSelectCallback. joinRequest posts the sign-up and, on success,
 * loads the reply's QR image, opens the course and shows a result dialog. Comment rows and the
 * write dialog report back through the two listener interfaces this class implements.
 */
package com.example.businessvideotwo.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.comment.click.CommentAdapter
import app.comment.dialog.AgeSelectDialog
import app.comment.dialog.ApplyResultDialog
import app.comment.dialog.CommentDetailDialog
import app.comment.dialog.WriteCommentDialog
import app.net.NetService
import app.ui.base.BaseBindingActivity
import app.ui.listener.AgeSelectCallback
import app.ui.listener.CopyWechatClickListener
import app.ui.listener.QrCodeSaveListener
import app.ui.listener.VideoCommentObserver
import app.ui.listener.VideoShareClickListener
import app.ui.listener.VideoDetailVerUrlObserver
import app.ui.util.SessionLost
import app.viewmodel.french.VideoDetailViewModel
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.example.businessvideotwo.R
import com.example.businessvideotwo.application.EApplication
import com.example.businessvideotwo.bean.JoinSuccessAfterBean
import com.example.businessvideotwo.databinding.VideoDetailBinding
import com.example.businessvideotwo.date.bean.RootCommentData
import kotlinx.coroutines.launch

/** The vertical video detail screen: player, likes, favourites, comments, share, QR code and sign-up. */
@Route(path = "/main/VideoDetailVerActivity")
class VideoDetailVerActivity : BaseBindingActivity<VideoDetailBinding>(VideoDetailBinding::inflate),
    CommentAdapter.CommentListener, WriteCommentDialog.WriteCommentListener {

    @JvmField
    @Autowired
    var ids: String? = null

    /**
     * Created on first use and kept in the activity's ViewModelStore, so it outlives a
     * configuration change. Every observer and click handler goes through this one instance.
     */
    val viewModel: VideoDetailViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(VideoDetailViewModel::class.java)
    }

    /**
     * Set in initView; reading it before then throws.
     */
    lateinit var commentAdapter: CommentAdapter

    @JvmField
    var shareBitmap: Bitmap? = null

    override fun initView() {
        // The adapter reports opens, likes and replies to this activity, which is its listener.
        commentAdapter = CommentAdapter().also { it.listener = this }
        binding.commentList.layoutManager = LinearLayoutManager(this)
        binding.commentList.adapter = commentAdapter
        binding.share.setOnClickListener(VideoShareClickListener(this))
        binding.saveQr.setOnClickListener(QrCodeSaveListener(binding.qrCode, this))
        binding.zan.setOnClickListener { viewModel.likeVideo() }
        binding.shoucang.setOnClickListener { viewModel.toggleCollect() }
        // Passes no reply id; onReply passes the comment's id instead.
        binding.writeComment.setOnClickListener { writeComment(null) }
        binding.btnJoin.setOnClickListener { selectAge() }
    }

    override fun onPostInit() {
        // Every observer is bound to this activity's lifecycle, so updates stop while it is
        // stopped and the observers are removed when it is destroyed.
        viewModel.videoUrl.observe(this, VideoDetailVerUrlObserver(this))
        viewModel.commentData.observe(this, VideoCommentObserver(this))
        viewModel.sessionLost.observe(this) { SessionLost.relogin(this) }
        viewModel.videoData.observe(this) {
            binding.tvVideoTitle.text = it.title
            // E.g. a zan_number of 12 shows the like label followed by " 12".
            binding.zan.text = getString(R.string.video_like) + " " + it.zan_number
            // shoucang 1 means collected, and any other value shows the collect label.
            binding.shoucang.setText(if (it.shoucang == 1) R.string.video_collected else R.string.video_collect)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inject must come before loadVideo, which reads ids.
        ARouter.getInstance().inject(this)
        viewModel.loadVideo(ids.toString())
        viewModel.refreshDetail()
        viewModel.refresh()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the player along with the screen.
        Jzvd.goOnPlayOnPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player's videos once the screen is gone.
        Jzvd.releaseAllVideos()
    }

    /** The age range first; AgeSelectCallback then pays (type 1), reports a minor or signs up. */
    private fun selectAge() {
        val dialog = AgeSelectDialog(this)
        // Uses min_age from the loaded video, or 18 while no video data is there.
        dialog.age = viewModel.videoData.value?.min_age ?: 18
        // The pay type is 1 when needPay is set, else 0. The age passed is the one just put on the
        // dialog.
        dialog.ageListener = AgeSelectCallback(this, dialog, if (viewModel.needPay) 1 else 0, dialog.age ?: 18)
        dialog.show()
    }

    fun submitAge(progress: String, label: String) {
        // Signs up with the model's courseId, sending the chosen label as the age.
        joinRequest(viewModel.courseId, label)
    }

    /** Signs up (api/index/apply); 200 and 505 open the course and show the success message. */
    fun joinRequest(id: String, age: String) {
        lifecycleScope.launch {
            try {
                val token = EApplication.getInstance().sp.get("token", "") as String
                val reply = NetService.joinCourse(token, id, "00:01", age)
                val code = reply.code
                // -1 is a lost session; codes other than -1, 200 and 505 do nothing here.
                if (code == -1) {
                    SessionLost.relogin(this@VideoDetailVerActivity)
                } else if (code == 200 || code == 505) {
                    viewModel.isPaid = true
                    // The teacher's QR code, which save-QR saves, and the WeChat id to copy.
                    Glide.with(this@VideoDetailVerActivity).load(reply.list.qrcode_image).into(binding.qrCode)
                    binding.copyWx.visibility = View.VISIBLE
                    binding.copyWx.setOnClickListener(CopyWechatClickListener(this@VideoDetailVerActivity, JoinSuccessAfterBean(code, reply.msg, reply.list)))
                    val data = viewModel.videoData.value
                    // True when the video's jump flag is 1 or the chosen label is exactly
                    // "未满18周岁"; e.g. a flag of 0 with that label still gives true.
                    val isJump = data?.is_jump_miniprogram == 1 || age == "未满18周岁"
                    // parseInt needs a numeric id. Otherwise the exception goes to the catch
                    // below, and the result dialog is not shown.
                    WebviewActivity.openCourse(Integer.parseInt(id), getString(R.string.app_name), data?.is_jump_web == 1, isJump)
                    val dialog = ApplyResultDialog(this@VideoDetailVerActivity)
                    dialog.text = data?.apply_success_msg
                    dialog.show()
                }
            } catch (ex: Exception) {
                // Any failure, from the network or from parsing, is printed, and the screen stays
                // as it is.
                ex.printStackTrace()
            }
        }
    }

    private fun writeComment(replyId: String?) {
        val dialog = WriteCommentDialog(this)
        dialog.videoId = viewModel.courseId
        dialog.replyId = replyId
        dialog.listener = this
        // The tag names the dialog in the fragment manager.
        dialog.show(supportFragmentManager, "write_comment")
    }

    override fun onOpenDetail(item: RootCommentData) {
        val dialog = CommentDetailDialog(this)
        dialog.rootComment = item
        dialog.show(supportFragmentManager, "comment_detail")
    }

    override fun onLike(id: String) {
        viewModel.likeComment(id)
    }

    override fun onReply(id: String) {
        writeComment(id)
    }

    override fun onSend() {
        // After a send, the model's refresh runs again, as it does in onCreate.
        viewModel.refresh()
    }

    /**
     * Cancelling a comment needs no action here.
     */
    override fun onCancelWrite() {
    }

}
