/*
 * Handles a tap on the landing page's action button. When the view model reports that payment is
 * needed, it opens an AgeInputDialog set up for this page, with the activity as both host and
 * listener. Otherwise it calls finishIfPaid directly.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.example.businessvideotwo.date.bean.LoadingPageDateNew;
import com.example.businessvideotwo.ui.activity.FrenchWindowActivity;

import app.comment.dialog.AgeInputDialog;

public final class LoadingPageClickListener implements View.OnClickListener {

    public final LoadingPageDateNew loadPage;
    public final FrenchWindowActivity activity;

    public LoadingPageClickListener(LoadingPageDateNew loadPage, FrenchWindowActivity activity) {
        this.loadPage = loadPage;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The page id is handed to the dialog as its dateId (the new landing page of order type 3).
        int id = loadPage.getId();
        if (activity.getViewModel().getNeedPay()) {
            AgeInputDialog dialog = new AgeInputDialog(activity, activity);
            Log.d("payDialog", "the --0");
            // Every field is set before show(), so the dialog already holds the listener, page id
            // and pay type when it appears.
            dialog.setAge("");
            dialog.listener = activity;
            dialog.dateId = id;
            dialog.payType = 3;
            dialog.show();
        } else {
            activity.finishIfPaid("0", "", false);
        }
    }
}
