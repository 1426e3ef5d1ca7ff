/*
 * Click handler that submits a phone-number change. It checks the trimmed phone with
 * ImageSaveUtils.isPhoneNumber and checks that the captcha is not blank. It then posts the token,
 * phone and captcha as a form to the phone-update endpoint, and SetPhoneCallback handles the
 * reply. Each failed check shows a toast and sends nothing.
 */
package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.SetPhoneActivity;
import app.upload.FormUploadParams;
import app.upload.UploadFile;
import app.upload.UploadTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.ui.util.ToastUtil;
import app.util.ImageSaveUtils;

public final class SetPhoneSubmitListener implements View.OnClickListener {
    public final SetPhoneActivity activity;

    @Override
    public final void onClick(final View it) {
        final String phoneText = activity.getBinding().phoneEdit.getText().toString();
        // 去除首尾空白
        final String trimmedPhone = phoneText.trim();
        // Any number that fails the check, empty or malformed, gets the toast that says the phone
        // is empty.
        if (ImageSaveUtils.isPhoneNumber(trimmedPhone)) {
            final String codeText = activity.getBinding().codeEdit.getText().toString();
            // A captcha made only of whitespace counts as empty.
            if (codeText.trim().equals("")) {
                ToastUtil.showCustomToast(activity, "验证码不能为空");
                return;
            }
            final String savedToken = ImageSaveUtils.getSpValue(activity, "token", "").toString();
            final ArrayList<UploadFile> list = new ArrayList<UploadFile>();
            final LinkedHashMap<String, String> hashMap = new LinkedHashMap<String, String>();
            hashMap.put("token", savedToken);
            // The phone posted is the trimmed copy checked above.
            hashMap.put("phone", trimmedPhone);
            // The captcha is read from the field again instead of reusing codeText; both reads
            // give the same text within this click.
            final String captchaText = activity.getBinding().codeEdit.getText().toString();
            hashMap.put("captcha", captchaText.trim());
            final FormUploadParams request = new FormUploadParams("https://service.example/api/user/userPhoneUpdate", activity, hashMap, null, list, 0);
            new UploadTask(request).upload(new SetPhoneCallback(activity));
            return;
        }
        ToastUtil.showCustomToast(activity, "手机号不能为空");
    }

    public SetPhoneSubmitListener(final SetPhoneActivity activity) {
        this.activity = activity;
    }
}
