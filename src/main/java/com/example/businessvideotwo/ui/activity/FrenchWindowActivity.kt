/*
 * Payment screen that loads loading-page data through PayViewModel and closes after a successful
 * payment once that data is present. onCreate starts getLoadingPageNew, and onPostInit attaches
 * observers to loadingPageNew and applyResult. The AgeInputDialog.Listener callbacks report
 * payment outcomes: each shows a toast, and onPaySuccess also clears isAndroid and calls
 * finishIfPaid.
 */
package com.example.businessvideotwo.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Route
import app.ui.base.BaseBindingActivity
import com.example.businessvideotwo.databinding.ActivityFrenchWindowBinding
import app.comment.dialog.AgeInputDialog
import app.ui.listener.FrenchWindowApplyObserver
import app.ui.listener.ExitToMainClickListener
import app.ui.listener.LoadingPageObserver
import app.viewmodel.french.PayViewModel
import app.viewmodel.french.getLoadingPageNew
import app.ui.util.ToastUtil

@Route(path = "/main/FrenchWindowActivity")
class FrenchWindowActivity :
    BaseBindingActivity<ActivityFrenchWindowBinding>(ActivityFrenchWindowBinding::inflate), AgeInputDialog.Listener {
    /**
     * viewModels() scopes one PayViewModel to this activity, so the observers, the payment
     * callbacks and finishIfPaid all read the same state.
     */
    val viewModel: PayViewModel by viewModels()


    override fun initView() {
        binding.skip.setOnClickListener(ExitToMainClickListener(this))
    }

    /**
     * Only status 1 and 2 produce a toast; any other value is ignored without feedback.
     */
    override fun showPayMessage(status: Int) {
        when (status) {
            1 -> ToastUtil.showCustomToast(this, "报名费已经支付过了")
            2 ->
                ToastUtil.showCustomToast(this, "支付失败！")
        }
    }

    override fun onPaySuccess(code: Int) {
        ToastUtil.showPayToast(this, "支付成功")
        viewModel.isAndroid = false
        finishIfPaid(
            code.toString(),
            viewModel.message
        )
    }

    override fun onCancel() {
        ToastUtil.showCustomToast(this, "支付取消")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // launchWhenCreated suspends the request while the lifecycle is below CREATED; the loaded
        // value reaches the screen through the loadingPageNew observer rather than a return value.
        lifecycleScope.launchWhenCreated {
            viewModel.getLoadingPageNew()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Jzvd tracks players statically, so release happens here after super.onDestroy rather
        // than through the view.
        Jzvd.releaseAllVideos()
    }


    override fun onPostInit() {
        // Both observers are bound to this activity's lifecycle, and a value loaded before
        // onPostInit is still delivered when the observer attaches.
        viewModel.loadingPageNew.observe(this, LoadingPageObserver(this))
        viewModel.applyResult.observe(this, FrenchWindowApplyObserver(this))
    }

    /**
     * 支付成功后调用，页面数据已加载时直接关闭
     */
    fun finishIfPaid(
        code: String?,
        message: String?,
        isAllPay: Boolean = false,
    ) {
        val loadingPageDate = viewModel.loadingPageNew.value
        // The screen closes only once the loading-page data has arrived. If payment succeeds
        // before getLoadingPageNew delivers a value, the activity stays open.
        if (loadingPageDate != null) {
            finish()
        }
    }
}
