/*
 * Saves a new nickname. On click it reads the name field and rejects an empty value with a toast.
 * Otherwise it posts the name and the stored token as form fields to the name-update endpoint, and
 * SetNameCallback handles the reply.
 */
package app.ui.listener;

import android.view.View;

import app.ui.util.ToastUtil;
import app.util.ImageSaveUtils;
import com.example.businessvideotwo.ui.activity.SetNameActivity;
import app.upload.FormUploadParams;
import app.upload.UploadFile;
import app.upload.UploadTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SetNameSaveClickListener implements View.OnClickListener {
    public final SetNameActivity activity;

    public SetNameSaveClickListener(SetNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only the exact empty string is rejected; a name made only of spaces is sent unchanged.
        if (activity.getBinding().nameInput.getText().toString().equals("")) {
            ToastUtil.showCustomToast(activity, "昵称不能为空");
        } else {
            String name = activity.getBinding().nameInput.getText().toString();
            // The token is read from stored values, with an empty string as the default when none
            // was saved.
            String token = ImageSaveUtils.getValue(activity, "token", "").toString();
            // The list stays empty, so no files are attached and the request carries only the form
            // fields.
            ArrayList<UploadFile> arrayList = new ArrayList<>();
            // LinkedHashMap keeps insertion order, so the fields go out as token, then name.
            Map<String, String> map = new LinkedHashMap<>();
            map.put("token", token);
            map.put("name", name);
            FormUploadParams uploadParams = new FormUploadParams("https://service.example/api/user/userNameUpdate", activity, map, null, arrayList, 0);
            new UploadTask(uploadParams).upload(new SetNameCallback(activity));
        }
    }
}
