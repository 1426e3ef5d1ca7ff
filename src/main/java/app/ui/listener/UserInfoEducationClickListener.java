/*
 * On click, opens a wheel picker of four education levels for the user-information activity. It
 * wires the selection and cancel callbacks and then shows the dialog.
 */
package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.UserInformationActivity;

import app.comment.dialog.WheelPickerDialog;

public final class UserInfoEducationClickListener implements View.OnClickListener {
    public final UserInformationActivity activity;

    public UserInfoEducationClickListener(UserInformationActivity userInformationActivity) {
        this.activity = userInformationActivity;
    }

    @Override
    public final void onClick(View view) {
        UserInformationActivity userInformationActivity = this.activity;
        WheelPickerDialog wheelPickerDialog = new WheelPickerDialog(userInformationActivity);
        // The items run from lowest level to highest. Arrays.asList gives a fixed-size list, so
        // add or remove on it throws.
        wheelPickerDialog.setItems(java.util.Arrays.asList(new String[]{"高中及以下", "大专", "本科", "硕士及以上"}));
        // A selection goes to EducationConfirmHandler along with the dialog; cancel only dismisses
        // the dialog.
        wheelPickerDialog.onItemSelected = new EducationConfirmHandler(userInformationActivity, wheelPickerDialog);
        wheelPickerDialog.onCancel = new DismissEducationPickerAction(wheelPickerDialog);
        // Both callbacks are assigned before show(), so the first selection or cancel already
        // reaches them.
        wheelPickerDialog.show();
    }
}
