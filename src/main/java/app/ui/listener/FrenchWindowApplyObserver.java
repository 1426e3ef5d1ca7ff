/*
 * Reacts to the apply result that FrenchWindowActivity's view model publishes. On true it reads
 * the current landing page and its apply info and opens the web view for that page with two jump
 * flags. It then shows a result dialog that carries the apply success message; closing that dialog
 * finishes the activity through FrenchWindowDismissListener. A false value does nothing.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import com.example.businessvideotwo.R;
import com.example.businessvideotwo.date.bean.ApplyInfo;
import com.example.businessvideotwo.date.bean.LoadingPageDateNew;
import com.example.businessvideotwo.ui.activity.FrenchWindowActivity;
import com.example.businessvideotwo.ui.activity.WebviewActivity;

import app.comment.dialog.ApplyResultDialog;

/**
 * On a true apply result, opens the web view for the new landing page and shows the success
 * dialog.
 */
public final class FrenchWindowApplyObserver implements Observer<Boolean> {

    public final FrenchWindowActivity activity;

    public FrenchWindowApplyObserver(FrenchWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean applied) {
        if (applied) {
            LoadingPageDateNew page = activity.getViewModel().getLoadingPageNew().getValue();
            ApplyInfo info = page.getApply_info();
            String appName = activity.getString(R.string.app_name);
            Integer jumpWeb = info.is_jump_web();
            // Each flag is true only for a non-null value equal to 1, so null and 0 both give
            // false.
            boolean isJumpWeb = jumpWeb != null && jumpWeb.intValue() == 1;
            Integer jumpMiniProgram = info.is_jump_miniprogram();
            WebviewActivity.openCourse(page.getId(), appName, isJumpWeb, jumpMiniProgram != null && jumpMiniProgram.intValue() == 1);
            ApplyResultDialog dialog = new ApplyResultDialog(activity);
            // The dismiss listener is attached before show(), so every way of closing the dialog
            // also finishes the landing page.
            dialog.setOnDismissListener(new FrenchWindowDismissListener(activity));
            dialog.setText(info.getApply_success_msg());
            dialog.show();
        }
    }
}
