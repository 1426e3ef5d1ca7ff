// Stand-in for NetEase Yidun quick login (io.github.yidun:quicklogin): no carrier here, so the number prefetch fails unless a test sets mobileNumber.
package com.netease.nis.quicklogin;

import android.content.Context;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    private static final QuickLogin INSTANCE = new QuickLogin();
    public static String mobileNumber;

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String businessId) {
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        if (mobileNumber == null) listener.onGetMobileNumberError("", "no SIM card");
        else listener.onGetMobileNumberSuccess("yd-token", mobileNumber.substring(0, 3) + "****" + mobileNumber.substring(7));
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
    }

    public void onePass(QuickLoginTokenListener listener) {
        if (mobileNumber == null) listener.onGetTokenError("", "no SIM card");
        else listener.onGetTokenSuccess("yd-token", "access-" + mobileNumber);
    }

    public void quitActivity() {
    }
}
