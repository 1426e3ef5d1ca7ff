package app.ui.listener;

import com.example.businessvideotwo.R;
import com.example.businessvideotwo.date.bean.LoadingPageDate;
import com.example.businessvideotwo.ui.activity.FrenchWindowVActivity;
import com.example.businessvideotwo.ui.activity.WebviewActivity;

import app.comment.dialog.ApplyResultDialog;
import app.ui.util.ToastUtil;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the apply-request result. Success opens the course and shows the apply-result
 * dialog; failure shows a server-error toast.
 */
public final class FrenchWindowLoadObserver implements Observer {
    public final FrenchWindowVActivity activity;

    public FrenchWindowLoadObserver(FrenchWindowVActivity frenchWindowVActivity) {
        this.activity = frenchWindowVActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        FrenchWindowVActivity frenchWindowVActivity = this.activity;
        Boolean isSuccess = (Boolean) obj;
        int i = FrenchWindowVActivity.INITIAL_CODE;
        Intrinsics.checkNotNullParameter(frenchWindowVActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(isSuccess, "it");
        // Every read of loadingPage below is null-checked, so a cleared landing page throws here
        // instead of passing on missing values.
        if (isSuccess) {
            Object videoId = frenchWindowVActivity.getViewModel().loadingPage.getValue();
            Intrinsics.checkNotNull(videoId);
            Integer jump = ((LoadingPageDate) videoId).getVideo_id();
            Intrinsics.checkNotNull(jump);
            int id = jump;
            String string = frenchWindowVActivity.getString(R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.app_name)");
            Object venueId = frenchWindowVActivity.getViewModel().loadingPage.getValue();
            Intrinsics.checkNotNull(venueId);
            Integer jump2 = ((LoadingPageDate) venueId).is_jump_web();
            // Only a value of exactly 1 sets a jump flag; null or any other value gives false.
            boolean jumpWeb = jump2 != null && jump2.intValue() == 1;
            Object jump3 = frenchWindowVActivity.getViewModel().loadingPage.getValue();
            Intrinsics.checkNotNull(jump3);
            Integer jump4 = ((LoadingPageDate) jump3).is_jump_miniprogram();
            // Arguments are the video id, the app name, the web-jump flag and the mini-program
            // flag, in that order.
            WebviewActivity.openCourse(id, string, jumpWeb, jump4 != null && jump4.intValue() == 1);
            ApplyResultDialog applyResultDialog = new ApplyResultDialog(frenchWindowVActivity);
            Object venueId2 = frenchWindowVActivity.getViewModel().loadingPage.getValue();
            Intrinsics.checkNotNull(venueId2);
            applyResultDialog.setText(((LoadingPageDate) venueId2).getApply_success_msg());
            // Dismissing the result dialog in any way finishes the activity.
            applyResultDialog.setOnDismissListener(new FrenchWindowDismissListener(frenchWindowVActivity));
            applyResultDialog.show();
            return;
        }
        ToastUtil.showPayToast(frenchWindowVActivity, "服务器错误");
    }
}
