/*
 * On a tap, checks the login form and launches loginFlow only when every check passes. It runs in
 * the activity's lifecycle scope, so the coroutine ends with the activity.
 */
package com.example.businessvideotwo.ui.listener

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.ui.listener.loginFlow
import com.example.businessvideotwo.ui.activity.LoginActivity
import kotlinx.coroutines.launch

/**
 * Checks the agreement and the three fields in order; the first one missing shows its toast.
 */
class LoginClickListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val binding = activity.binding
        // Only the first failed check is reported. For example, with the agreement unticked and
        // the name blank, only the agreement toast appears. Text made only of whitespace counts as
        // blank.
        val message = when {
            !activity.isAgree -> "请阅读并同意协议"
            binding.editName.text.isBlank() -> "请填写姓名"
            binding.editPhoneNumber.text.isBlank() -> "请填写手机号"
            binding.editCode.text.isBlank() -> "请填写验证码"
            else -> null
        }
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            return
        }
        activity.lifecycleScope.launch { activity.loginFlow() }
    }
}
