/*
 * Requests a verification code for the phone number typed on the phone-setting screen. A tap is
 * ignored while the activity's isCountingDown flag is set. Otherwise a number that passes the
 * mobile check sets the flag and replaces any running timer with a fresh 60-second
 * SetPhoneCountDownTimer. It then posts the trimmed number to the captcha endpoint, and
 * SetPhoneCodeCallback handles the reply.
 */
package app.ui.listener;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;

import app.ui.util.ToastUtil;
import app.util.ImageSaveUtils;
import com.example.businessvideotwo.ui.activity.SetPhoneActivity;
import app.upload.FormUploadParams;
import app.upload.UploadFile;
import app.upload.UploadTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SetPhoneSendCodeClickListener implements View.OnClickListener {
    public final SetPhoneActivity activity;

    public SetPhoneSendCodeClickListener(SetPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // While a countdown is running, taps do nothing, not even a toast, so repeated taps cannot
        // send duplicate requests.
        if (!activity.isCountingDown) {
            EditText editText = activity.getBinding().phoneEdit;
            // The mobile check runs on the untrimmed text, while the request sends the trimmed
            // value.
            if (ImageSaveUtils.isMobile(editText.getText().toString())) {
                activity.isCountingDown = true;
                // Any existing timer is cancelled and dropped before the new one is created, so
                // two timers never tick on the same screen.
                CountDownTimer countDownTimer = activity.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    activity.countDownTimer = null;
                }
                
                // The toast and the countdown start before the request is sent, so both appear
                // even if the request later fails.
                ToastUtil.showCustomToast(activity, "验证码已发送");
                activity.countDownTimer = new SetPhoneCountDownTimer(activity, 60000L);
                activity.countDownTimer.start();
                ArrayList<UploadFile> arrayList = new ArrayList<>();
                String phone = activity.getBinding().phoneEdit.getText().toString();
                // trim leading and trailing whitespace/control characters
                // "  138 " sends "138"; an all-blank string sends an empty string.
                Map<String, String> map = new LinkedHashMap<>();
                map.put("phone", phone.trim());
                FormUploadParams uploadParams = new FormUploadParams("https://service.example/api/user/captchaUser", activity, map, null, arrayList, 0);
                new UploadTask(uploadParams).upload(new SetPhoneCodeCallback(activity));
                return;
            }
            // Reached only when the number fails the mobile check; the countdown flag stays unset,
            // so the user can correct the number and retry.
            ToastUtil.showCustomToast(activity, "请输入正确的手机号");
        }
    }
}
