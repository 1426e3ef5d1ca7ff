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
        final String string2 = activity.getBinding().phoneEdit.getText().toString();
        // 去除首尾空白
        int i = 0;
        int j = string2.length() - 1;
        boolean demand = false;
        while (i <= j) {
            int n;
            if (string2.charAt(demand ? j : i) <= 32) {
                n = 1;
            } else {
                n = 0;
            }
            if (!demand) {
                if (n == 0) {
                    demand = true;
                } else {
                    ++i;
                }
            } else {
                if (n == 0) {
                    break;
                }
                --j;
            }
        }
        // Any failed check, not only an empty field, ends in the "手机号不能为空" toast below.
        if (ImageSaveUtils.isPhoneNumber(string2.subSequence(i, j + 1).toString())) {
            final String string3 = activity.getBinding().codeEdit.getText().toString();
            int k = 0;
            int l = string3.length() - 1;
            boolean demand2 = false;
            while (k <= l) {
                int n2;
                if (string3.charAt(demand2 ? l : k) <= 32) {
                    n2 = 1;
                } else {
                    n2 = 0;
                }
                if (!demand2) {
                    if (n2 == 0) {
                        demand2 = true;
                    } else {
                        ++k;
                    }
                } else {
                    if (n2 == 0) {
                        break;
                    }
                    --l;
                }
            }
            // A code made only of whitespace trims to "" and is rejected.
            if (string3.subSequence(k, l + 1).toString().equals("")) {
                ToastUtil.showCustomToast(activity, "验证码不能为空");
                return;
            }
            // The phone posted is the trimmed copy checked above.
            final String string4 = string2.subSequence(i, j + 1).toString();
            final String s = ImageSaveUtils.getSpValue(activity, "token", "").toString();
            // No files are uploaded; the empty list keeps the form request plain.
            final ArrayList<UploadFile> list = new ArrayList<UploadFile>();
            final LinkedHashMap<String, String> hashMap = new LinkedHashMap<String, String>();
            hashMap.put("token", s);
            hashMap.put("phone", string4);
            final String string5 = activity.getBinding().codeEdit.getText().toString();
            int n3 = 0;
            int n4 = string5.length() - 1;
            boolean demand3 = false;
            while (n3 <= n4) {
                int n5;
                if (string5.charAt(demand3 ? n4 : n3) <= 32) {
                    n5 = 1;
                } else {
                    n5 = 0;
                }
                if (!demand3) {
                    if (n5 == 0) {
                        demand3 = true;
                    } else {
                        ++n3;
                    }
                } else {
                    if (n5 == 0) {
                        break;
                    }
                    --n4;
                }
            }
            // The code is trimmed again before it is sent.
            hashMap.put("captcha", string5.subSequence(n3, n4 + 1).toString());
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
