/*
 * Bottom sheet that shows the chosen age and lets the user pay. Its two buttons launch the Alipay
 * or WeChat payment coroutine. aliPay reads age, courseId, dateId and payType from this dialog and
 * reports back through the PayCallback methods, which turn the result into listener calls.
 */
package app.comment.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.pay.PayUtil
import com.example.businessvideotwo.R
import com.example.businessvideotwo.databinding.DialogAgeInputBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The sign-up fee dialog: shows the chosen age range and pays by WeChat or Alipay.
 * payType is the order source: 1 and 2 video or landing page (courseId = video, dateId = landing page),
 * 3 the new landing page (dateId = its id).
 */
class AgeInputDialog(@JvmField var activity: Activity, @JvmField var listener: Listener?) :
    BottomSheetDialog(activity, R.style.BottomSheetDialog), PayUtil.PayCallback {
    @JvmField var courseId = 0
    @JvmField var dateId = 0
    @JvmField var payType = 1
    var age = ""
        private set

    /**
     * A null age is stored as an empty string, so neither tvAge nor the order request sees null.
     */
    fun setAge(age: String?) {
        this.age = age ?: ""
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogAgeInputBinding.inflate(LayoutInflater.from(activity))
        binding.tvAge.text = age
        binding.btnWechat.setOnClickListener(WechatPayClickListener(this))
        binding.btnAlipay.setOnClickListener(AliPayClickListener(this))
        setContentView(binding.root)
        // The sheet's window is stretched to fill the screen both ways.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** 1 = already paid or server error, 2 = payment failed. */
    fun notifyResult(code: Int) {
        listener?.showPayMessage(code)
    }

    /**
     * The dialog closes before the listener hears of success, and courseId is passed as the code.
     */
    override fun onPaySuccess() {
        dismiss()
        listener?.onPaySuccess(courseId)
    }

    override fun onPayFailed() = notifyResult(2)

    /**
     * The error code is ignored; any error reports 2, like a plain failure.
     */
    override fun onPayError(error_code: Int) = notifyResult(2)

    override fun onCancel() {
        listener?.onCancel()
    }

    interface Listener {
        fun onPaySuccess(code: Int)
        fun showPayMessage(code: Int)
        fun onCancel()
    }
}
