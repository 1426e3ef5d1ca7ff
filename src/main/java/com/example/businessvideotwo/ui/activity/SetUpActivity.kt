/*
 * Wires the settings screen's click handlers and does nothing else. Cancel-account, logout and
 * back each get a handler built with this activity, while about-us uses a shared instance.
 */
package com.example.businessvideotwo.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import app.ui.base.BaseBindingActivity
import com.example.businessvideotwo.databinding.ActivitySetUpBinding
import app.ui.listener.AboutUsClickListener
import app.ui.listener.CancelAccountClickListener
import app.ui.listener.LogoutClickListener
import app.ui.listener.SetUpBackListener

/**
 * 设置
 */
@Route(path = "/main/SetUpActivity")
class SetUpActivity : BaseBindingActivity<ActivitySetUpBinding>(ActivitySetUpBinding::inflate) {

    override fun initView() {
        binding.zhuxiao.setOnClickListener(CancelAccountClickListener(this))
        // The single AboutUsClickListener.INSTANCE is reused here and takes no activity, unlike
        // the other three handlers, which each receive this one.
        binding.textAbout.setOnClickListener(AboutUsClickListener.INSTANCE)
        binding.back.setOnClickListener(SetUpBackListener(this))
        binding.edit.setOnClickListener(LogoutClickListener(this))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
