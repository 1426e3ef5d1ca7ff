/*
 * Confirm handler for the wheel picker: reads the wheel's current index and passes the matching
 * list item to the dialog's callback.
 */
package app.comment.dialog;

import android.view.View;

import com.bigkoo.pickerview.lib.WheelView;

import kotlin.jvm.functions.Function1;

// Passes the item under the wheel's current position to onItemSelected
public final class WheelConfirmClickListener implements View.OnClickListener {
    public final WheelPickerDialog parent;
    public final WheelView wheel;

    public WheelConfirmClickListener(WheelPickerDialog parent, WheelView wheel) {
        this.parent = parent;
        this.wheel = wheel;
    }

    @Override
    public final void onClick(View v) {
        WheelPickerDialog self = parent;
        WheelView w = wheel;
        Function1 action = self.onItemSelected;
        if (action != null) {
            // The index goes straight into the items list, so both must hold entries in the same
            // order.
            action.invoke(self.getItems().get(w.getCurrentItem()));
        }
    }
}
