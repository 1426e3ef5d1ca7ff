/*
 * Watches AGVideo playback on VideoDetailActivity. On each play-state change it reads the stored
 * "type_hy" role. When playback pauses, it saves a non-empty playTime through the view model. On
 * either play or pause it sets trialEnded for any role other than "会员".
 */
package app.ui.listener

import android.util.Log
import com.example.businessvideotwo.AGVideo.AGVideo
import com.example.businessvideotwo.ui.activity.VideoDetailActivity
import app.util.ImageSaveUtils

class VideoDetailPlayerListener(private val activity: VideoDetailActivity) : AGVideo.OnVideoStateListener {
    override fun onStart() {
        System.currentTimeMillis()
        Log.e("TAG","开始")
    }

    override fun onPlayingChanged(playState: Boolean) {
        Log.e("TAG","暂停")
        // The role comes from the value MyInfoCallback stored; if nothing is stored, "" is used,
        // which counts as non-member.
        val role = ImageSaveUtils.get(activity, "type_hy", "").toString()
        if (!playState){
            // The null-and-empty check is what keeps the !! below from throwing.
            if (activity.playTime != "" && activity.playTime != null){
                activity.viewModel.updatePlayTime(activity.playTime!!)
            }
            // trialEnded only ever moves from false to true here; nothing in this listener resets
            // it.
            if (!activity.trialEnded && role != "会员") {
                activity.trialEnded = true
            }
        }else{
            if (!activity.trialEnded && role != "会员") {
                activity.trialEnded = true
            }
        }
    }

    override fun onComplete() {
        activity.binding.videoPlayer.duration
    }
}
