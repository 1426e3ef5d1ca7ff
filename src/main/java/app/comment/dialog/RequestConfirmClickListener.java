/*
 * Confirm button of RequestDialog. The onConfirm function is read from the dialog on each click,
 * so one set after the button was wired is still used, and any closing is left to that function.
 */
package app.comment.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Invokes the onConfirm callback
public final class RequestConfirmClickListener implements View.OnClickListener {
    public final RequestDialog parent;

    public RequestConfirmClickListener(RequestDialog parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        RequestDialog self = parent;
        Function0<Unit> onConfirm = self.onConfirm;
        // Without onConfirm the click does nothing and the dialog stays open. It never dismisses
        // itself here.
        if (onConfirm != null) {
            onConfirm.invoke();
        }
    }
}
