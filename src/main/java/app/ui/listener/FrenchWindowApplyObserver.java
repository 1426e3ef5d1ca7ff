package app.ui.listener;

import com.example.businessvideotwo.R;
import com.example.businessvideotwo.ui.activity.FrenchWindowActivity;
import com.example.businessvideotwo.ui.activity.WebviewActivity;

import app.comment.dialog.ApplyResultDialog;

/**
 * On a true apply result, opens the web view for the landing page's video and shows the success
 * dialog.
 */
public final class FrenchWindowApplyObserver implements c.p.u {

    public final FrenchWindowActivity activity;

    public FrenchWindowApplyObserver(FrenchWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        FrenchWindowActivity activity = this.activity;
        Boolean applied = (Boolean) obj;
        // Expects a non-null value, because unboxing null throws.
        if (applied) {
            Integer videoId = activity.getViewModel().loadingPage.d().getVideo_id();
            // A null video id would also throw when unboxed here.
            int intValue = videoId;
            String string = activity.getString(R.string.app_name);
            Integer jumpWeb = activity.getViewModel().loadingPage.d().is_jump_web();
            // Only a flag equal to 1 counts. Null or any other value means false.
            boolean isJumpWeb = jumpWeb != null && jumpWeb.intValue() == 1;
            Integer jumpMiniProgram = activity.getViewModel().loadingPage.d().is_jump_miniprogram();
            WebviewActivity.start(intValue, string, isJumpWeb, jumpMiniProgram != null && jumpMiniProgram.intValue() == 1);
            ApplyResultDialog dialog = new ApplyResultDialog(activity);
            // Dismissing the dialog finishes the activity.
            dialog.setOnDismissListener(new FrenchWindowDismissListener(activity));
            dialog.message = activity.getViewModel().loadingPage.d().getApply_success_msg();
            dialog.show();
        }
    }
}
