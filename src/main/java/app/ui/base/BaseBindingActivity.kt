/*
 * Base for view-binding activities that locks them to portrait and gives them a transparent status
 * bar. onCreate inflates the binding and closes duplicate launcher instances before the content is
 * set. It then sizes an optional statusBar view and calls the subclass hooks in a fixed order.
 */
package app.ui.base

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.DisplayUtil
import app.ui.util.StatusBarUtil
import com.example.businessvideotwo.R

/**
 * Title: BaseBindingActivity
 */
abstract class BaseBindingActivity<T : ViewBinding>(
    private val bindingInflater: (LayoutInflater) -> T
) : AppCompatActivity() {

    lateinit var binding: T

    lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation runs before the duplicate check, so binding is assigned even when the activity
        // finishes at once.
        binding = bindingInflater(layoutInflater)
        window.setBackgroundDrawable(null)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mContext = this
        //不是任务栈根且由桌面图标启动时，关闭这个重复的实例
        if (!isTaskRoot) {
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action == Intent.ACTION_MAIN) {
                finish()
                // Returning here skips setContentView and every hook, so initView never runs for a
                // closed duplicate.
                return
            }
        }
        setContentView(binding.root)
        StatusBarUtil.setTransparentStatusBar(this)
        // Layouts without a statusBar view get null here, and the safe call then skips the resize.
        val statusBar = findViewById<View>(R.id.statusBar)
        // The spacer spans the screen width and is exactly the status bar's height, which keeps
        // content below the transparent bar.
        statusBar?.layoutParams = LinearLayout.LayoutParams(
            resources.displayMetrics.widthPixels,
            DisplayUtil.getStatusBarHeight(this)
        )
        // Hooks run in this order: injectParams, onPreInit, initView, onPostInit.
        injectParams()
        onPreInit()
        initView()
        onPostInit()
    }

    abstract fun initView()

    open fun injectParams() {

    }

    open fun onPreInit() {

    }

    open fun onPostInit() {

    }
}
