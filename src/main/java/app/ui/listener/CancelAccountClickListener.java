package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.SetUpActivity;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.PostFormRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import tools.AppUtils;

/**
 * Posts the account cancellation request.
 */
public final class CancelAccountClickListener implements View.OnClickListener {
    public final SetUpActivity activity;

    @Override
    public final void onClick(final View it) {
        final SetUpActivity activity = this.activity;
        final int zeroCode = SetUpActivity.ZERO_CODE;
        final String s = "token";
        // Sends an empty token when none is stored.
        final String s2 = AppUtils.getSpValue(activity, "token", "").toString();
        final ArrayList<PostFormBuilder.FileInput> list = new ArrayList<PostFormBuilder.FileInput>();
        final LinkedHashMap<String, String> hashMap = new LinkedHashMap<String, String>();
        hashMap.put(s, s2);
        // The only form field is the token; LogoutCallback handles the reply.
        final PostFormRequest request = new PostFormRequest("https://service.example/api/login/zhuXiao", activity, hashMap, null, list, 0);
        new RequestCall(request).execute(new LogoutCallback(activity));
    }

    public CancelAccountClickListener(final SetUpActivity activity) {
        this.activity = activity;
    }
}
