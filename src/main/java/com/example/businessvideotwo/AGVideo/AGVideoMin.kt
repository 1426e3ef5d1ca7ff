/*
 * Each override lets JzvdStd handle the state change first and then reports it: start, playing,
 * pause and auto-complete go to onVideoStateListener, and each progress update's position goes to
 * jzVideoListener.ProgressClick. Both listeners start null, and calls are skipped until they are
 * set.
 */
package com.example.businessvideotwo.AGVideo

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.JzvdStd

/** The landing pages' small ad player on JiaoZi's JzvdStd: reports state and progress to its listeners. */
open class AGVideoMin @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JzvdStd(context, attrs) {

    /**
     * Protected so AGVideo's share and back handlers can call it.
     */
    @JvmField
    protected var jzVideoListener: AGVideo.JzVideoListener? = null
    @JvmField
    var onVideoStateListener: AGVideo.OnVideoStateListener? = null

    fun setJzVideoListener(listener: AGVideo.JzVideoListener?) {
        jzVideoListener = listener
    }

    override fun startVideo() {
        super.startVideo()
        onVideoStateListener?.onStart()
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        onVideoStateListener?.onPlayingChanged(true)
    }

    override fun onStatePause() {
        super.onStatePause()
        onVideoStateListener?.onPlayingChanged(false)
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        onVideoStateListener?.onComplete()
    }

    override fun onProgress(progress: Int, position: Long, duration: Long) {
        super.onProgress(progress, position, duration)
        // Runs on every progress update, so the listener should return quickly.
        jzVideoListener?.ProgressClick(position)
    }
}
