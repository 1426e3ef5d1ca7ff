/*
 * Shows the phone-setting screen: ARouter injects the route's phone argument, and the back, submit
 * and send-code views each get a handler built with this activity. The countdown state is held in
 * plain JVM fields that other classes can read and write directly, and onDestroy cancels whatever
 * timer is left in countDownTimer.
 */
package com.example.businessvideotwo.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.base.BaseBindingActivity
import com.example.businessvideotwo.databinding.ActivitySetPhoneBinding
import app.ui.listener.SetPhoneBackClickListener
import app.ui.listener.SetPhoneSendCodeClickListener
import app.ui.listener.SetPhoneSubmitListener

@Route(path = "/main/SetPhoneActivity")
class SetPhoneActivity : BaseBindingActivity<ActivitySetPhoneBinding>(ActivitySetPhoneBinding::inflate) {

    /**
     * ARouter fills this from the route extra of the same name when inject runs; it stays null
     * until then, or if the caller passed none.
     */
    @Autowired
    @JvmField
    var phone: String? = null

    //定义变量
    @JvmField
    var countDownTimer: CountDownTimer? = null
    @JvmField
    var isCountingDown = false

    override fun initView() {
        // Injection has to happen before anything reads phone, because nothing else in this class
        // sets that field.
        ARouter.getInstance().inject(this)
        binding.back.setOnClickListener(SetPhoneBackClickListener(this))
        binding.text1.setOnClickListener(SetPhoneSubmitListener(this))
        binding.codeButton.setOnClickListener(SetPhoneSendCodeClickListener(this))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // 在Activity销毁时停止计时器
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from firing against a destroyed activity, and
        // nulling it drops the reference.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
