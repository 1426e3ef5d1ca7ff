/*
 * Response handler for the topic page request, run by UploadCallback on the main thread; it parses
 * the body into TopicPageBean and branches on its code. On success it fills the activity's image
 * and builds a TopicDialog whose contacts travel through TopicDialog's shared companion fields,
 * attaching a TopicPageCallback listener last. onError only logs, so a failed request leaves the
 * screen as it was.
 */
package app.ui.listener

import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import app.widget.TopicDialog
import com.bumptech.glide.Glide
import com.example.businessvideotwo.R
import com.example.businessvideotwo.bean.TopicPageBean
import com.example.businessvideotwo.ui.activity.SplashActivity
import com.example.businessvideotwo.ui.activity.TopicPageActivity
import app.upload.core.listener.UploadListener
import com.dralero.common_base.JsonUtils
import app.ui.util.ToastUtil
import app.util.ImageSaveUtils
import okhttp3.Call

class TopicPageLoadCallback(private val activity: TopicPageActivity) : UploadListener() {
    /**
     * Runs on the main thread for a network failure or a non-2xx status, and nothing is shown to
     * the user.
     */
    override fun onError(call: Call, e: Exception, id: Int) {
        Log.e("TAG", "专题Exception~~~~~~~~    " + e.message)
    }

    /**
     * Called on the main thread, so the Glide load, the dialog and the activity start below can
     * touch views directly.
     */
    override fun onResponse(response: String, id: Int) {
        Log.e("TAG", "专题onResponse~~~~~~~~    $response")
        //解析json字符串
        val topicPageBean = JsonUtils.fromJson(response, TopicPageBean::class.java)
        // 200 loads the image and opens the contact dialog, -1 clears the token and restarts at
        // the splash screen, and other codes show msg.
        if (topicPageBean.code == 200) {
            Glide.with(activity).load(topicPageBean.list.image)
                .into(activity.binding.image)
            val customerContact1 = topicPageBean.list.kefu1
            val customerContact2 = topicPageBean.list.kefu2
            val customerPhone1 = topicPageBean.list.phone1
            val customerPhone2 = topicPageBean.list.phone2
            // Built fresh on each successful reply, so it is not yet showing when checked below.
            val sharedDialog = TopicDialog(activity, R.style.BottomDialogStyle)
            // The listener stays null while the dialog is shown and is attached only after show().
            sharedDialog.listener = null
            // Contacts are set on the TopicDialog class, not on this instance, so every
            // TopicDialog shares them.
            TopicDialog.kefu1 = customerContact1
            TopicDialog.kefu2 = customerContact2
            TopicDialog.phone1 = customerPhone1
            TopicDialog.phone2 = customerPhone2
            // Window attributes are changed after show(), once the dialog window has been set up.
            if (!sharedDialog.isShowing) {
                sharedDialog.show()
                //获取对话框所在的窗体
                val dialogWindow = sharedDialog.window
                //获得窗体的属性
                val lp = dialogWindow!!.attributes
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // The width is 80% of the screen: a 1080 px screen gives 864 px. The height wraps
                // its content.
                lp.width = JsonUtils.getScreenWidth(sharedDialog.mContext) * 8 / 10
                //将属性设置给窗体
                dialogWindow.attributes = lp
                dialogWindow.setGravity(Gravity.CENTER) //设置对话框居中显示
            }
            sharedDialog.listener = TopicPageCallback(activity)
        } else if (topicPageBean.code == -1) {
            // Writes the empty token to the shared application store that every token reader uses,
            // so later requests go out without the old token.
            ImageSaveUtils.saveString(activity, "token", "")
            val intent = Intent(activity, SplashActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            // The toast is shown after startActivity, using the old activity as its context while
            // the task is being cleared.
            ToastUtil.showCustomToast(activity, "账号在其他设备登录")
        } else {
            ToastUtil.showCustomToast(activity, "" + topicPageBean.msg)
        }
    }
}
