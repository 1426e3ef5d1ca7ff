/*
 * Runs a routed screen that plays a video in the adPlayer view and drives a sign-up payment
 * through PayViewModel. onCreate starts getLoadingPage, and onPostInit hands updates from the
 * loadingPage and applyResult LiveData to two observer objects that receive this activity. Play
 * and pause requests pass through onPlayStateChanged, which reads the view model's flags to choose
 * between a first start and a resume. A successful payment clears payPending and asks the view
 * model to request joining.
 */
package com.example.businessvideotwo.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Route
import app.ui.util.ToastUtil
import com.example.businessvideotwo.AGVideo.AGVideo
import app.ui.base.BaseBindingActivity
import com.example.businessvideotwo.databinding.ActivityFrenchWindowvBinding
import app.comment.dialog.AgeInputDialog
import app.comment.dialog.ApplyResultDialog
import app.ui.listener.ExitToMainClickListener
import app.ui.listener.FrenchWindowDismissListener
import app.ui.listener.FrenchWindowLoadObserver
import app.ui.listener.LandingPageObserver
import app.viewmodel.french.PayViewModel
import app.viewmodel.french.getLoadingPage
import com.example.businessvideotwo.view.NestedParent

@Route(path = "/main/FrenchWindowVActivity")
class FrenchWindowVActivity : BaseBindingActivity<ActivityFrenchWindowvBinding>(ActivityFrenchWindowvBinding::inflate), AgeInputDialog.Listener, NestedParent.ExpandChangeListener, AGVideo.JzVideoListener{
    val viewModel: PayViewModel by viewModels()

    override fun initView() {
        binding.skip.setOnClickListener(ExitToMainClickListener(this))
        binding.adPlayer.setJzVideoListener(this)
        binding.nestControl.setExpandChangeListener(this)
    }

    override fun showPayMessage(result: Int) {
        // Only codes 1 and 2 produce a toast; any other value is ignored.
        when(result) {
            1 -> ToastUtil.showCustomToast(this,"\u62a5\u540d\u8d39\u5df2\u7ecf\u652f\u4ed8\u8fc7\u4e86")
            2 -> ToastUtil.showCustomToast(this,"\u652f\u4ed8\u5931\u8d25\uff01")
            else -> {}
        }
    }
    override fun onPlayStateChanged(isPlaying: Boolean) {
        // While videoEnabled is false, every play or pause request is dropped and the player is
        // left as it is.
        if (viewModel.videoEnabled == false)
            return
        if (isPlaying) {
            // 视频开始/继续播放
            if (viewModel.videoStarted == false) {
                // 第一次播放
                binding.adPlayer.startVideo()
                // This is set only after the first startVideo call, so later play requests resume
                // the existing playback instead of starting it again.
                viewModel.videoStarted = true
            } else { // 视频暂停后再次播放
                binding.adPlayer.onStatePlaying()
                // The safe call skips start or pause when no media interface exists, so only the
                // player's UI state changes.
                binding.adPlayer.mediaInterface?.start()
            }
        } else {
            // 视频暂停
            binding.adPlayer.onStatePause()
            binding.adPlayer.mediaInterface?.pause()
        }
    }
    override fun onPaySuccess(code:Int) {
        ToastUtil.showPayToast(this,"\u652f\u4ed8\u6210\u529f")
        //表示支付成功了，可以回传
        viewModel.payPending = false
        // Passing false shows no dialog and goes straight to viewModel.requestJoin().
        showApplyResult(false)
    }
    override fun onCancel() {
        ToastUtil.showCustomToast(this,"\u652f\u4ed8\u53d6\u6d88")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // launchWhenCreated suspends the load whenever the lifecycle drops below CREATED.
        lifecycleScope.launchWhenCreated {
            viewModel.getLoadingPage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //销毁所有的播放器对象，防止内存泄露
        Jzvd.releaseAllVideos()
    }
    //=========================JzVideoListener接口的方法========================
    override fun speedClick(){}
    /**
     * These player callbacks are no-ops, so the matching controls have no effect on this screen.
     */
    override fun backClick() {}
    override fun selectPartsClick(){}
    override fun shareClick(){}
    override fun ProgressClick(progress:Long){}
    override fun throwingScreenClick(){}
    override fun nextClick(){}

    override fun onPostInit() {
        //观测“落地页面”数据和逻辑
        viewModel.loadingPage.observe(this, LandingPageObserver(this))
        viewModel.applyResult.observe(this, FrenchWindowLoadObserver(this))

    }
    //显示报名结果弹窗
    fun showApplyResult(showDialog:Boolean) {
        if (showDialog == true) {
            val dialog = ApplyResultDialog(this)
            // loadingPage must already hold a value here, because the !! throws otherwise.
            dialog.text = viewModel.loadingPage.value!!.apply_success_msg
            dialog.setOnDismissListener(FrenchWindowDismissListener(this))
            dialog.show()
        } else {
            viewModel.requestJoin()
        }
    }

}
