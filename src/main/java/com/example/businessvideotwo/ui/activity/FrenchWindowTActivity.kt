/*
 * Variant payment screen that loads loadingPage through PayViewModel and loops an ad video. After
 * a successful payment it stays open and submits a join request. onPostInit observes loadingPage
 * and applyResult. showApplyDialog has two paths: with true it shows the success dialog, and with
 * false it calls requestJoin. The player's click callbacks from JzVideoListener are implemented as
 * no-ops.
 */
package com.example.businessvideotwo.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.businessvideotwo.AGVideo.AGVideo
import app.ui.base.BaseBindingActivity
import com.example.businessvideotwo.databinding.ActivityFrenchWindowtBinding
import app.comment.dialog.ApplyResultDialog
import app.comment.dialog.AgeInputDialog
import app.ui.listener.ExitToMainClickListener
import app.ui.listener.FrenchWindowTApplyObserver
import app.ui.listener.FrenchWindowDismissListener
import app.ui.listener.FrenchWindowObserver
import app.viewmodel.french.PayViewModel
import app.viewmodel.french.getLoadingPage
import app.ui.util.ToastUtil

@Route(path = "/main/FrenchWindowTActivity")
class FrenchWindowTActivity :
    BaseBindingActivity<ActivityFrenchWindowtBinding>(ActivityFrenchWindowtBinding::inflate), AgeInputDialog.Listener, AGVideo.JzVideoListener {

    val viewModel: PayViewModel by viewModels()

    override fun initView() {

        binding.skip.setOnClickListener(ExitToMainClickListener(this))

        // Registers this activity for the player's button callbacks; every one of them is empty
        // below, so those controls do nothing on this screen.
        binding.adPlayer.setJzVideoListener(this)
        binding.adPlayer.onVideoStateListener = object : AGVideo.OnVideoStateListener {
            // onComplete() fires when playback completes. Restarting here loops the ad video for as long as
            // the screen is open.
            override fun onComplete() {//完全播放完毕
                binding.adPlayer.startVideo()
            }

            override fun onStart() {

            }

            override fun onPlayingChanged(state: Boolean) {
            }
        }
    }

    override fun showPayMessage(status: Int) {
        when (status) {
            1 -> ToastUtil.showCustomToast(this, "报名费已经支付过了")
            2 ->
                ToastUtil.showCustomToast(this, "支付失败！")
        }
    }

    /**
     * The success path toasts, clears isAndroid, then reaches viewModel.requestJoin through
     * finishIfPaid; the join result comes back through the applyResult observer.
     */
    override fun onPaySuccess(code: Int) {
        ToastUtil.showPayToast(this, "支付成功")
        viewModel.isAndroid = false
        finishIfPaid(
            code.toString(),
            viewModel.message,
            isAllPay = false
        )
    }

    override fun onCancel() {
        ToastUtil.showCustomToast(this, "支付取消")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs getLoadingPage once the lifecycle reaches CREATED; showApplyDialog(true) depends on
        // this having produced a value.
        lifecycleScope.launchWhenCreated {
            viewModel.getLoadingPage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player Jzvd tracks statically, including the looping ad player, which
        // would otherwise keep restarting from onComplete.
        Jzvd.releaseAllVideos()
    }


    override fun onPostInit() {
        viewModel.loadingPage.observe(this, FrenchWindowObserver(this))
        viewModel.applyResult.observe(this, FrenchWindowTApplyObserver(this))
    }

    /**
     * 支付成功后调用，继续提交报名
     */
    private fun finishIfPaid(
        code: String?,
        message: String?,
        isAllPay: Boolean,
    ) {
        // Always takes the non-dialog branch, so a successful payment sends the join request;
        // code, message and isAllPay do not affect it.
        showApplyDialog(false)
    }

    /**
     * With true, builds ApplyResultDialog from apply_success_msg; loadingPage.value is
     * force-unwrapped, so this throws if the loading page has not arrived yet. With false, it only
     * requests the join.
     */
    fun showApplyDialog(showDialog: Boolean) {
        if (showDialog) {
            val applyResultDialog = ApplyResultDialog(this)
            applyResultDialog.text = viewModel.loadingPage.value!!.apply_success_msg
            applyResultDialog.setOnDismissListener(FrenchWindowDismissListener(this))
            applyResultDialog.show()
        } else {
            viewModel.requestJoin()
        }
    }


    /**
     * These no-op overrides satisfy JzVideoListener; player buttons such as share, speed, next or
     * progress clicks trigger nothing here.
     */
    override fun selectPartsClick() {
    }

    override fun shareClick() {
    }

    override fun backClick() {
    }

    override fun speedClick() {
    }

    override fun throwingScreenClick() {
    }

    override fun ProgressClick(progress: Long) {

    }

    override fun nextClick() {
    }

}
