/*
 * Submit handler for the user-info form. It checks that a name is entered and that each of the
 * three chip groups has a checked chip, then turns each checked chip's id into that chip's
 * position among its group's children. The three positions are held in IntRef boxes so the lambda
 * can capture them. They go, with the name field and launchMode, to userChoiceCoroutine on a
 * main-dispatcher scope. A failed check shows a toast and launches nothing.
 */
package app.login2;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.view.ViewGroupKt;

import com.google.android.material.chip.ChipGroup;
import com.evlavex.startup.UserChoiceActivity;

import kotlinx.coroutines.Dispatchers;

import java.util.Iterator;

import kotlin.jvm.internal.Ref;

/**
 * 点击提交用户信息选择
 */
public final class UserChoiceClickListener implements View.OnClickListener {

    public UserChoiceClickListener(EditText nameEdit, UserChoiceActivity activity, ChipGroup ageGroup, ChipGroup professionGroup, ChipGroup educationGroup, Button submitButton, boolean launchMode) {
        this.nameEdit = nameEdit;
        this.activity = activity;
        this.ageGroup = ageGroup;
        this.professionGroup = professionGroup;
        this.educationGroup = educationGroup;
        this.submitButton = submitButton;
        this.launchMode = launchMode;
    }

    @Override
    public final void onClick(View view) {
        CharSequence text = nameEdit.getText();
        // Only an empty name is rejected; a name made only of spaces passes, unlike the blank
        // checks on the login screen.
        if (text.length() == 0) {
            Toast.makeText(activity, "\u8bf7\u8f93\u5165\u59d3\u540d", Toast.LENGTH_SHORT).show();
            return;
        }
        // getCheckedChipId returns -1 when nothing in that group is checked, and one toast covers
        // all three groups.
        if (ageGroup.getCheckedChipId() == -1 || professionGroup.getCheckedChipId() == -1 || educationGroup.getCheckedChipId() == -1) {
            Toast.makeText(activity, "\u8bf7\u9009\u62e9\u60a8\u7684\u5e74\u9f84\u3001\u804c\u4e1a\u3001\u5b66\u5386", Toast.LENGTH_SHORT).show();
        } else {
            // If no child's id matches, an index keeps its default of 0.
            Ref.IntRef ageIndex = new Ref.IntRef();
            Ref.IntRef professionIndex = new Ref.IntRef();
            Ref.IntRef educationIndex = new Ref.IntRef();

            int ageCounter = 0;

            // The loop scans every child, counting from 0, so if the checked chip is the third
            // child, ageIndex becomes 2. Children that are not chips still count toward the
            // position.
            for (Iterator<View> ageIter = ViewGroupKt.getChildren(ageGroup).iterator(); ageIter.hasNext(); ageCounter++) {

                Object child = ageIter.next();

                if (((View) child).getId() == ageGroup.getCheckedChipId()) {

                    ageIndex.element = ageCounter;

                }

            }

            int professionPos = 0;

            for (Iterator<View> professionIter = ViewGroupKt.getChildren(professionGroup).iterator(); professionIter.hasNext(); professionPos++) {

                Object child = professionIter.next();

                if (((View) child).getId() == professionGroup.getCheckedChipId()) {

                    professionIndex.element = professionPos;

                }

            }

            int educationPos = 0;

            for (Iterator<View> educationIter = ViewGroupKt.getChildren(educationGroup).iterator(); educationIter.hasNext(); educationPos++) {

                Object child = educationIter.next();

                if (((View) child).getId() == educationGroup.getCheckedChipId()) {

                    educationIndex.element = educationPos;

                }

            }

            CoroutineUtilsKt.launch(CoroutineUtilsKt.createScope(Dispatchers.getMain()), (scope, continuation) -> UserChoiceCoroutineKt.userChoiceCoroutine(activity, nameEdit, ageIndex, professionIndex, educationIndex, launchMode, continuation));

            // The indices logged here were all set before launch was called, so they match what
            // the coroutine received.
            Log.d("UserChoiceActivity", "age: " + ageIndex.element + " profession: " + professionIndex.element + " education: " + educationIndex.element);

        }

    }

    public final EditText nameEdit;

    public final UserChoiceActivity activity;

    public final ChipGroup ageGroup;

    public final ChipGroup professionGroup;

    public final ChipGroup educationGroup;

    public final Button submitButton;

    public final boolean launchMode;

}
