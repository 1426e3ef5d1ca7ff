/*
 * LiveData observer of landing page T's apply result. On success it reads the page already held in
 * the view model's loadingPage. It then opens the course web view with that page's video id and
 * jump flags, and shows ApplyResultDialog with the page's success message. The false path shows
 * only a toast.
 */
package app.ui.listener;

import com.example.businessvideotwo.R;
import com.example.businessvideotwo.date.bean.LoadingPageDate;
import com.example.businessvideotwo.ui.activity.FrenchWindowTActivity;
import com.example.businessvideotwo.ui.activity.WebviewActivity;
import app.comment.dialog.ApplyResultDialog;
import app.ui.util.ToastUtil;
import androidx.lifecycle.Observer;

/**
 * Reacts to the apply result. True opens the web view plus a success dialog, and false shows a
 * server-error toast.
 */
public final class FrenchWindowTApplyObserver implements Observer<Boolean> {
    public final FrenchWindowTActivity activity;

    public FrenchWindowTApplyObserver(FrenchWindowTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean applied) {
        // A null Boolean is unboxed here and throws, so only true or false may be posted.
        if (applied) {
            // Precondition: loadingPage holds a page with a non-null video_id, or unboxing throws
            // here.
            LoadingPageDate loadedPage = activity.getViewModel().loadingPage.getValue();
            Integer video_id = loadedPage.getVideo_id();
            int intValue = video_id;
            String string = activity.getString(R.string.app_name);
            Integer isJumpWeb = loadedPage.is_jump_web();
            // Only exactly 1 enables the web jump. Null or any other value means false, and the
            // same applies to the mini-program flag.
            boolean jumpWeb = isJumpWeb != null && isJumpWeb.intValue() == 1;
            Integer is_jump_miniprogram = loadedPage.is_jump_miniprogram();
            WebviewActivity.openCourse(intValue, string, jumpWeb, is_jump_miniprogram != null && is_jump_miniprogram.intValue() == 1);
            ApplyResultDialog applyResultDialog = new ApplyResultDialog(activity);
            applyResultDialog.setText(loadedPage.getApply_success_msg());
            // Dismissing the success dialog finishes the activity.
            applyResultDialog.setOnDismissListener(new FrenchWindowDismissListener(activity));
            applyResultDialog.show();
            // The early return keeps the error toast for the false case only.
            return;
        }
        ToastUtil.showPayToast(activity, "服务器错误");
    }
}
