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

/**
 * Validates the phone and code fields, then posts the change of phone number.
 */
public final class SetPhoneSubmitListener implements View.OnClickListener {
    public final SetPhoneActivity activity;

    @Override
    public final void onClick(final View it) {
        final SetPhoneActivity activity = this.activity;
        final String phoneText = activity.getBinding().phoneEdit.getText().toString();
        // 去除首尾空白
        int i = 0;
        int j = phoneText.length() - 1;
        boolean startFound = false;
        while (i <= j) {
            int blank;
            if (phoneText.charAt(startFound ? j : i) <= 32) {
                blank = 1;
            } else {
                blank = 0;
            }
            if (!startFound) {
                if (blank == 0) {
                    startFound = true;
                } else {
                    ++i;
                }
            } else {
                if (blank == 0) {
                    break;
                }
                --j;
            }
        }
        // Any failed check, not only an empty field, ends in the "手机号不能为空" toast below.
        if (ImageSaveUtils.isPhoneNumber(phoneText.subSequence(i, j + 1).toString())) {
            final String codeText = activity.getBinding().codeEdit.getText().toString();
            int k = 0;
            int l = codeText.length() - 1;
            boolean codeStartFound = false;
            while (k <= l) {
                int codeBlank;
                if (codeText.charAt(codeStartFound ? l : k) <= 32) {
                    codeBlank = 1;
                } else {
                    codeBlank = 0;
                }
                if (!codeStartFound) {
                    if (codeBlank == 0) {
                        codeStartFound = true;
                    } else {
                        ++k;
                    }
                } else {
                    if (codeBlank == 0) {
                        break;
                    }
                    --l;
                }
            }
            // A code made only of whitespace trims to "" and is rejected.
            if (codeText.subSequence(k, l + 1).toString().equals("")) {
                ToastUtil.showCustomToast(activity, "验证码不能为空");
                return;
            }
            // The phone posted is the trimmed copy checked above.
            final String trimmedPhone = phoneText.subSequence(i, j + 1).toString();
            final String savedToken = ImageSaveUtils.getSpValue(activity, "token", "").toString();
            // No files are uploaded; the empty list keeps the form request plain.
            final ArrayList<UploadFile> list = new ArrayList<UploadFile>();
            final LinkedHashMap<String, String> hashMap = new LinkedHashMap<String, String>();
            hashMap.put("token", savedToken);
            hashMap.put("phone", trimmedPhone);
            final String captchaText = activity.getBinding().codeEdit.getText().toString();
            int captchaStart = 0;
            int captchaEnd = captchaText.length() - 1;
            boolean captchaStartFound = false;
            while (captchaStart <= captchaEnd) {
                int captchaBlank;
                if (captchaText.charAt(captchaStartFound ? captchaEnd : captchaStart) <= 32) {
                    captchaBlank = 1;
                } else {
                    captchaBlank = 0;
                }
                if (!captchaStartFound) {
                    if (captchaBlank == 0) {
                        captchaStartFound = true;
                    } else {
                        ++captchaStart;
                    }
                } else {
                    if (captchaBlank == 0) {
                        break;
                    }
                    --captchaEnd;
                }
            }
            // The code is trimmed again before it is sent.
            hashMap.put("captcha", captchaText.subSequence(captchaStart, captchaEnd + 1).toString());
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
