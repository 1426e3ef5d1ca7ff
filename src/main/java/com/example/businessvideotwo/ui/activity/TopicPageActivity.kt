/*
 * Loads one topic screen. initView wires the back button, then posts the token and the "id" extra
 * to the topic endpoint. TopicPageLoadCallback receives the reply together with this activity.
 */
package com.example.businessvideotwo.ui.activity

import app.ui.base.BaseBindingActivity
import app.ui.listener.TopicPageBackListener
import app.ui.listener.TopicPageLoadCallback
import app.upload.FormUploadParams
import app.upload.UploadTask
import app.util.ImageSaveUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.businessvideotwo.databinding.ActivityTopicPageBinding

/** 专题: the topic's hero image, then its contact dialog (extra "id"). */
@Route(path = "/main/TopicPageActivity")
class TopicPageActivity : BaseBindingActivity<ActivityTopicPageBinding>(ActivityTopicPageBinding::inflate) {

    override fun initView() {
        binding.back.setOnClickListener(TopicPageBackListener(this))
        // A missing "id" extra is sent as an empty string rather than left out.
        val params = mapOf("token" to ImageSaveUtils.get(this, "token", "").toString(), "id" to (intent.getStringExtra("id") ?: ""))
        UploadTask(FormUploadParams("https://api.videocourse.example/api/index/zhuanTi", this, params, null, emptyList(), 0))
            .upload(TopicPageLoadCallback(this))
    }
}
