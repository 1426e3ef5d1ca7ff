/*
 * Observes a Boolean result for the French-window activity. When it is true, the landing page held
 * in the activity's view model supplies the course id, the jump flags and the success message. A
 * FrenchWindowDismissListener bound to the same activity handles the result dialog's dismissal.
 */
package app.ui.listener;

import com.example.businessvideotwo.R;
import com.example.businessvideotwo.date.bean.LoadingPageDate;
import com.example.businessvideotwo.ui.activity.FrenchWindowVActivity;
import com.example.businessvideotwo.ui.activity.WebviewActivity;

import app.comment.dialog.ApplyResultDialog;
import app.ui.util.ToastUtil;
import androidx.lifecycle.Observer;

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
        // A null value posted here throws when the if unboxes it, so only true or false may reach
        // this observer.
        Boolean isSuccess = (Boolean) obj;
        // A cleared landing page or a null video id throws here instead of passing on missing
        // values.
        if (isSuccess) {
            Object loadedPage = frenchWindowVActivity.getViewModel().loadingPage.getValue();
            Integer jump = ((LoadingPageDate) loadedPage).getVideo_id();
            int id = jump;
            String string = frenchWindowVActivity.getString(R.string.app_name);
            Integer jumpWebFlag = ((LoadingPageDate) loadedPage).is_jump_web();
            // The flags are Integers, and only an exact 1 counts as true, so null, 0 and 2 all
            // give false.
            boolean jumpWeb = jumpWebFlag != null && jumpWebFlag.intValue() == 1;
            Integer jumpMiniProgram = ((LoadingPageDate) loadedPage).is_jump_miniprogram();
            // The app name is passed alongside the id and both flags, each reduced to a boolean by
            // the same equals-1 rule.
            WebviewActivity.openCourse(id, string, jumpWeb, jumpMiniProgram != null && jumpMiniProgram.intValue() == 1);
            ApplyResultDialog applyResultDialog = new ApplyResultDialog(frenchWindowVActivity);
            applyResultDialog.setText(((LoadingPageDate) loadedPage).getApply_success_msg());
            // The listener is set before show(), so a dismissal right after display is still seen.
            applyResultDialog.setOnDismissListener(new FrenchWindowDismissListener(frenchWindowVActivity));
            applyResultDialog.show();
            return;
        }
        // Any false result takes this branch, whatever the cause.
        ToastUtil.showPayToast(frenchWindowVActivity, "服务器错误");
    }
}
