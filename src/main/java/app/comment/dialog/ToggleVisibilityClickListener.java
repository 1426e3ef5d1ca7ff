/*
 * Expands the age dialog's panel on click by swapping which of its two bound views is shown.
 */
package app.comment.dialog;

import android.view.View;

import com.example.businessvideotwo.databinding.DialogAgeBinding;

// Shows the expanded view and hides the collapsed view
public final class ToggleVisibilityClickListener implements View.OnClickListener {
    public final AgeSelectDialog parent;
    public final DialogAgeBinding binding;

    public ToggleVisibilityClickListener(AgeSelectDialog parent, DialogAgeBinding binding) {
        this.parent = parent;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        DialogAgeBinding bind = binding;
        bind.expandedView.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the collapsed view also frees its layout space; repeat
        // clicks change nothing.
        bind.collapsedView.setVisibility(View.GONE);
    }
}
