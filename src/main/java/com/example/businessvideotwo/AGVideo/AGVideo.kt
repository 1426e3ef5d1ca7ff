package com.example.businessvideotwo.AGVideo

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import cn.jzvd.JzvdStd

/** The detail screen's player on JiaoZi's JzvdStd: reports progress, back and share to [JzVideoListener]. */
class AGVideo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JzvdStd(context, attrs) {

    interface JzVideoListener {
        fun speedClick()
        fun backClick()
        fun selectPartsClick()
        fun shareClick()
        fun ProgressClick(progress: Long)
        fun throwingScreenClick()
        fun nextClick()
    }

    /** Player state callbacks: onStart when playback starts, a(playing) on play/pause, b() on completion. */
    interface OnVideoStateListener {
        fun onStart()
        fun a(playState: Boolean)
        fun b()
    }

    private var jzVideoListener: JzVideoListener? = null
    private var onVideoStateListener: OnVideoStateListener? = null

    fun setJzVideoListener(listener: JzVideoListener?) {
        jzVideoListener = listener
    }

    fun setOnVideoStateListener(listener: OnVideoStateListener?) {
        onVideoStateListener = listener
    }

    override fun init(context: Context) {
        super.init(context)
        val share = ImageView(context)
        share.setImageResource(android.R.drawable.ic_menu_share)
        share.setOnClickListener { jzVideoListener?.shareClick() }
        topContainer.addView(share)
    }

    override fun startVideo() {
        super.startVideo()
        onVideoStateListener?.onStart()
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        onVideoStateListener?.a(true)
    }

    override fun onStatePause() {
        super.onStatePause()
        onVideoStateListener?.a(false)
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        onVideoStateListener?.b()
    }

    override fun onProgress(progress: Int, position: Long, duration: Long) {
        super.onProgress(progress, position, duration)
        jzVideoListener?.ProgressClick(position)
    }

    override fun clickBack() {
        jzVideoListener?.backClick() ?: super.clickBack()
    }
}
