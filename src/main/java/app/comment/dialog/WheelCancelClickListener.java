/*
 * Click listener for a WheelPickerDialog's cancel control. It keeps the dialog it was built with,
 * and on each click it reads that dialog's onCancel field at that moment, so a callback set after
 * construction still runs.
 */
package app.comment.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Invokes the onCancel callback
public final class WheelCancelClickListener implements View.OnClickListener {
    public final WheelPickerDialog parent;

    public WheelCancelClickListener(WheelPickerDialog parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        WheelPickerDialog self = parent;
        Function0<Unit> onCancel = self.onCancel;
        // A null onCancel leaves the click without effect. This listener never dismisses the
        // dialog.
        if (onCancel != null) {
            onCancel.invoke();
        }
    }
}
