package app.ui.listener;

import com.example.businessvideotwo.ui.activity.VideoDetailVerActivity;

import java.util.Objects;

import app.comment.dialog.AgeInputDialog;
import app.comment.dialog.AgeSelectDialog;
import app.viewmodel.french.VideoDetailViewModel;

/**
 * Handles an age choice. It stores the label on the view model, then either submits directly,
 * opens an age input dialog, or submits with the progress value.
 */
public final class AgeSelectCallback implements AgeSelectDialog.OnAgeSelectedListener {
    public final VideoDetailVerActivity activity;
    public final AgeSelectDialog dialog;
    public final int type;
    public final int age;

    public AgeSelectCallback(VideoDetailVerActivity activity, AgeSelectDialog dialog, int id, int progress) {
        this.activity = activity;
        this.dialog = dialog;
        type = id;
        this.age = progress;
    }

    @Override
    public final void onAgeSelected(String label) {
        VideoDetailViewModel viewModel = activity.getViewModel();
        // The view model's age is set first, whichever branch follows.
        viewModel.setAgeText(label);

        // If the label matches the dialog's under-age label, the minor sign-up is reported and the
        // dialog is left open.
        if (Objects.equals(dialog.getAgeLabel(), label)) {
            viewModel.reportMinor();
            return;
        }

        dialog.dismiss();
        // Type 1 opens an AgeInputDialog carrying the course, the label and a
        // VideoDetailPayListener. Any other type submits the progress as text, e.g. 25 becomes
        // "25".
        if (type == 1) {
            AgeInputDialog phoneDialog = new AgeInputDialog(activity, new VideoDetailPayListener(activity, label));
            phoneDialog.courseId = Integer.parseInt(activity.getViewModel().getCourseId());
            phoneDialog.setAge(label);
            phoneDialog.show();
            return;
        }

        activity.submitAge(String.valueOf(age), label);
    }
}
