/*
 * Handles taps on the play control of the video detail screen once video data has loaded. Before
 * the user has applied, a tap launches BindingActivity if binding has neither been initialised nor
 * started; otherwise it runs the activity's age check and join. After the user has applied, a tap
 * opens the course in WebviewActivity and then posts VideoDetailApplyRunnable on the main looper
 * after a short delay.
 */
package app.ui.listener;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.example.businessvideotwo.R;
import com.example.businessvideotwo.date.bean.VideoDetailVideoData;
import com.example.businessvideotwo.ui.activity.VideoDetailActivity;
import com.example.businessvideotwo.ui.activity.WebviewActivity;
import com.evlavex.startup.BindingActivity;

public final class VideoDetailPlayClickListener implements View.OnClickListener {
    public final VideoDetailActivity activity;

    public VideoDetailPlayClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Taps that arrive before the view model holds video data are ignored.
        if (activity.getViewModel().videoData.getValue() != null) {
            boolean jump = false;
            if (!activity.getViewModel().applied) {
                // The in-memory bindingStarted flag prevents a second launch of BindingActivity
                // while the stored init_binding flag is still false.
                if (!activity.getSharedPreferences("EVLAVEX_START", 0).getBoolean("init_binding", false) && !activity.bindingStarted) {
                    activity.bindingStarted = true;
                    Intent intent = new Intent(activity, BindingActivity.class);
                    intent.putExtra("launchMode", true);
                    activity.startActivity(intent);
                } else {
                    activity.checkAgeAndJoin();
                }
            } else {
                VideoDetailVideoData videoDetail = activity.getViewModel().videoData.getValue();
                // A jump flag counts only when it equals 1; null or any other value counts as no
                // jump.
                boolean isJumpMini = videoDetail != null && videoDetail.is_jump_miniprogram() != null && videoDetail.is_jump_miniprogram().intValue() == 1;
                VideoDetailVideoData videoDetail2 = activity.getViewModel().videoData.getValue();
                boolean isJumpWeb = videoDetail2 != null && videoDetail2.is_jump_web() != null && videoDetail2.is_jump_web().intValue() == 1;
                if (isJumpMini || isJumpWeb) {
                    jump = true;
                }
                // The follow-up runnable waits 500 ms when either jump applies and 100 ms
                // otherwise.
                long delay = jump ? 500 : 100;
                // courseId must parse as an int, or this throws before anything is posted.
                WebviewActivity.openCourse(Integer.parseInt(activity.getViewModel().getCourseId()), activity.getString(R.string.app_name), isJumpWeb, isJumpMini);
                // The follow-up runnable is posted only after openCourse has returned.
                new Handler(Looper.getMainLooper()).postDelayed(new VideoDetailApplyRunnable(activity), delay);
            }

        }
        
    }
}
