/*
 * Shows the About Us screen, reached through the ARouter path /main/AboutUsActivity, with its
 * views created by AboutUsBindingFactory.
 */
package com.example.businessvideotwo.ui.activity

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route

import app.ui.base.BaseBindingActivity
import com.example.businessvideotwo.databinding.ActivityAboutUsBinding
import app.ui.listener.AboutUsBackListener
import app.ui.listener.ContactUsListener
import app.ui.listener.PrivacyPolicyListener

@Route(path = "/main/AboutUsActivity")
class AboutUsActivity : BaseBindingActivity<ActivityAboutUsBinding>(AboutUsBindingFactory) {
    /**
     * Attaches listeners to the back button, contact image and about text; the latter two share
     * singleton listener instances. A fixed version string is then written into appversioncode.
     */
    override fun initView() {
        binding.apply {
            back.setOnClickListener (AboutUsBackListener (this@AboutUsActivity))
            img.setOnClickListener (ContactUsListener.INSTANCE)
            textAbout.setOnClickListener (PrivacyPolicyListener.INSTANCE)
        }
        binding.appversioncode.text= "2.3.5"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
}
