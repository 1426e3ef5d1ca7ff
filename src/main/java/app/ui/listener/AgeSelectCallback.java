package app.ui.listener;

import com.example.businessvideotwo.ui.activity.VideoDetailVerActivity;

import java.util.Objects;

import app.comment.dialog.AgeInputDialog;
import app.comment.dialog.AgeSelectDialog;
import app.viewmodel.french.VideoDetailViewModel;
import kotlin.jvm.internal.Intrinsics;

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
        VideoDetailVerActivity activity = this.activity;
        AgeSelectDialog dialog = this.dialog;
        int type = this.type;
        int progress = this.age;
        int i = VideoDetailVerActivity.INITIAL_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(label, "age");
        VideoDetailViewModel viewModel = activity.getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(label, "<set-?>");
        // The view model's age is set first, whichever branch follows.
        viewModel.setAgeText(label);

        // If the label matches the dialog's under-age label, the minor sign-up is reported and the
        // dialog is left open.
        if (Intrinsics.areEqual(dialog.getAgeLabel(), label)) {
            VideoDetailViewModel viewModel2 = activity.getViewModel();
            Objects.requireNonNull(viewModel2);
            viewModel2.reportMinor();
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

        StringBuilder age = new StringBuilder();
        age.append(progress);
        activity.submitAge(age.toString(), label);
    }
}
