/*
 * Copies the `wx` text from the bean's list to the clipboard and shows a toast. It then tries to
 * open the launcher activity of the fixed component `com.tencent.mm` in a new task. If that launch
 * throws, a toast says the app is not installed.
 */
package app.ui.listener

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import com.example.businessvideotwo.bean.JoinSuccessAfterBean
import com.example.businessvideotwo.ui.activity.VideoDetailVerActivity
import app.ui.util.ToastUtil

/**
挂号成功后，去微信
 */
class CopyWechatClickListener(private val activity: VideoDetailVerActivity, private val bean: JoinSuccessAfterBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        val clipboard =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 将文本内容放到系统剪贴板里。
        val clip = ClipData.newPlainText("Label", bean.list.wx)
        // The text is copied before the launch is tried, so it stays on the clipboard even when
        // the launch fails.
        clipboard.setPrimaryClip(clip)
        ToastUtil.showCustomToast(activity, "复制成功")
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            //打开微信com.tencent.mm/com.tencent.mm.ui.LauncherUI
            val cn =
                ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // The component is started in its own task, apart from this activity's back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cn
            activity.startActivity(intent)
        } catch (e: Exception) {
            // Any exception from startActivity lands here, such as a missing component; the copy
            // has already been made.
            ToastUtil.showCustomToast(
                activity,
                "检查到您手机没有安装微信，请安装后使用该功能"
            )
        }
    }
}
