/*
 * Shows one course screen. openCourse starts it from the application context and passes the course
 * id, the title and two flags as extras. initView then either hides the web view and shows the
 * WeChat tip, or turns on JavaScript and loads the course page for that id.
 */
package com.example.businessvideotwo.ui.activity

import android.content.Intent
import android.view.View
import app.ui.base.BaseBindingActivity
import com.example.businessvideotwo.AppConfig
import com.example.businessvideotwo.R
import com.example.businessvideotwo.application.EApplication
import com.example.businessvideotwo.databinding.ActivityWebviewBinding

/** The course page after a sign-up; a WeChat mini-program course says that WeChat is needed. */
class WebviewActivity : BaseBindingActivity<ActivityWebviewBinding>(ActivityWebviewBinding::inflate) {

    override fun initView() {
        binding.title.text = intent.getStringExtra("title")
        // The tip branch is taken whenever isJumpMini is true, whatever the other flag says.
        if (intent.getBooleanExtra("isJumpMini", false)) {
            binding.webView.visibility = View.GONE
            binding.tip.visibility = View.VISIBLE
            binding.tip.setText(R.string.video_need_wechat)
        } else {
            binding.webView.settings.javaScriptEnabled = true
            // A missing id extra falls back to 0, so the page is then requested with id=0.
            binding.webView.loadUrl(AppConfig.serverUrl("https://video-api.example/api/index/course?id=" + intent.getIntExtra("id", 0)))
        }
    }

    companion object {
        @JvmStatic
        fun openCourse(id: Int, title: String, isJumpWeb: Boolean, isJumpMini: Boolean) {
            val app = EApplication.getInstance()
            // FLAG_ACTIVITY_NEW_TASK is required here because the caller is the application
            // context, not an activity.
            app.startActivity(Intent(app, WebviewActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("id", id).putExtra("title", title)
                .putExtra("isJumpWeb", isJumpWeb).putExtra("isJumpMini", isJumpMini))
        }
    }
}
