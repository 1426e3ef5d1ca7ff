/*
 * init adds a share icon to the top bar that calls jzVideoListener.shareClick. Back goes to
 * backClick when a listener is set, and otherwise to JzvdStd's own back handling. Both listener
 * interfaces are declared here and fired from AGVideoMin.
 */
package com.example.businessvideotwo.AGVideo

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/** The detail screen's player: [AGVideoMin] with a share button, and back reported to [JzVideoListener]. */
class AGVideo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AGVideoMin(context, attrs) {

    interface JzVideoListener {
        fun speedClick()
        fun backClick()
        fun selectPartsClick()
        fun shareClick()
        fun ProgressClick(progress: Long)
        fun throwingScreenClick()
        fun nextClick()
    }

    /** Player state callbacks: onStart when playback starts, onPlayingChanged(playing) on play/pause, onComplete() on completion. */
    interface OnVideoStateListener {
        fun onStart()
        fun onPlayingChanged(playState: Boolean)
        fun onComplete()
    }

    fun setOnVideoStateListener(listener: OnVideoStateListener?) {
        onVideoStateListener = listener
    }

    override fun init(context: Context) {
        // Runs the superclass set-up before adding to topContainer.
        super.init(context)
        val share = ImageView(context)
        share.setImageResource(android.R.drawable.ic_menu_share)
        share.setOnClickListener { jzVideoListener?.shareClick() }
        topContainer.addView(share)
    }

    override fun clickBack() {
        // backClick returns Unit, so the ?: branch runs only when jzVideoListener is null.
        jzVideoListener?.backClick() ?: super.clickBack()
    }
}
