/*
 * Base dialog fragment built on a view binding. onAttach reads the "isFull" argument, onCreate
 * applies the title-less base style, and onCreateView inflates the binding and calls initView.
 * onStart applies the dim amount, optional bottom gravity and size to the window each time the
 * dialog starts. Subclasses change the protected flags before onStart to alter the layout.
 */
package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.example.businessvideotwo.R

/**
 * Title: 基础弹窗
 */
abstract class BaseBindingDialog<T : ViewBinding>(
    private val bindingInflater: (LayoutInflater) -> T,
    private var context: Context
) : DialogFragment() {

    lateinit var binding: T


    //背景透明度
    protected var dimAmount = 0.5f

    //底部显示
    protected var bottomGravity = false

    //全面显示
    protected var fullScreen = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        // This overwrites any fullScreen value set before attach; missing arguments or a missing
        // key leave it false.
        fullScreen = arguments != null && requireArguments().getBoolean("isFull", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BaseDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This uses the fragment's own layoutInflater instead of the inflater parameter, and
        // binding must be assigned before initView can use it.
        binding = bindingInflater(layoutInflater)
        initView()
        return binding.root
    }

    abstract fun initView();

    override fun onStart() {
        super.onStart()
        // This assumes the dialog already exists at onStart; a dialog without a window is left
        // unchanged.
        val window: Window = dialog!!.window ?: return
        val wlp: WindowManager.LayoutParams = window.attributes
        wlp.dimAmount = dimAmount
        if (bottomGravity) {
            wlp.gravity = Gravity.BOTTOM
        }
        if (fullScreen) {
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT
        } else {
            // In the non-full-screen case the width comes from the display's pixel width, while
            // the height wraps the content.
            wlp.width = getContext()!!.resources.displayMetrics.widthPixels - (0 * getContext()!!.resources.displayMetrics.density + 0.5f).toInt() * 2
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        window.attributes = wlp
    }

}
