/*
 * Click handler that posts the stored login token as a form to the account-cancellation endpoint,
 * with LogoutCallback handling the reply.
 */
package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.SetUpActivity;
import app.upload.FormUploadParams;
import app.upload.UploadFile;
import app.upload.UploadTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.util.ImageSaveUtils;

public final class CancelAccountClickListener implements View.OnClickListener {
    public final SetUpActivity activity;

    @Override
    public final void onClick(final View v) {
        // When no token is stored, the empty default is read and sent as is; nothing stops the
        // request.
        final String storedToken = ImageSaveUtils.getSpValue(activity, "token", "").toString();
        final ArrayList<UploadFile> list = new ArrayList<UploadFile>();
        final LinkedHashMap<String, String> hashMap = new LinkedHashMap<String, String>();
        hashMap.put("token", storedToken);
        // The file list is left empty and the form map holds only the token.
        final FormUploadParams request = new FormUploadParams("https://service.example/api/login/zhuXiao", activity, hashMap, null, list, 0);
        new UploadTask(request).upload(new LogoutCallback(activity));
    }

    public CancelAccountClickListener(final SetUpActivity activity) {
        this.activity = activity;
    }
}
