/*
 * Shows a binding screen with two routes, a phone entry and a WeChat-bind row. Each route is wired
 * to a listener that gets this activity and the launchMode flag from the starting intent, which is
 * false when the extra is absent. An empty back override swallows back presses, so the back key
 * cannot dismiss the screen.
 */
package com.evlavex.startup

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.login2.StartClickListener
import app.login2.WechatLoginClickListener
import com.example.businessvideotwo.R

class BindingActivity : AppCompatActivity() {
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_binding)

        // 获取 launchMode 标识
        val launchMode = intent.getBooleanExtra("launchMode", false)

        val phone = findViewById<TextView>(R.id.tv_ship)
        phone.setOnClickListener(StartClickListener(this, launchMode))
        val wechat = findViewById<LinearLayout>(R.id.ll_wechat_bind)
        wechat.setOnClickListener(WechatLoginClickListener(this, launchMode))
    }

    override fun onBackPressed() {
        // 禁用返回键
    }
}
