// Stand-in for NetEase Yidun quick login's one-pass page configuration (its values are not shown here).
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.netease.nis.quicklogin.utils.LoginUiHelper;

public class UnifyUiConfig {
    public static class Builder {
        public Builder setStatusBarColor(int v) { return this; }
        public Builder setNavigationHeight(int v) { return this; }
        public Builder setLogoWidth(int v) { return this; }
        public Builder setLogoHeight(int v) { return this; }
        public Builder setLogoTopYOffset(int v) { return this; }
        public Builder setMaskNumberColor(int v) { return this; }
        public Builder setMaskNumberSize(int v) { return this; }
        public Builder setMaskNumberTopYOffset(int v) { return this; }
        public Builder setSloganSize(int v) { return this; }
        public Builder setSloganColor(int v) { return this; }
        public Builder setSloganTopYOffset(int v) { return this; }
        public Builder setLoginBtnTextColor(int v) { return this; }
        public Builder setLoginBtnWidth(int v) { return this; }
        public Builder setLoginBtnHeight(int v) { return this; }
        public Builder setLoginBtnTextSize(int v) { return this; }
        public Builder setLoginBtnTopYOffset(int v) { return this; }
        public Builder setPrivacyTextColor(int v) { return this; }
        public Builder setPrivacyProtocolColor(int v) { return this; }
        public Builder setPrivacySize(int v) { return this; }
        public Builder setPrivacyBottomYOffset(int v) { return this; }
        public Builder setPrivacyMarginLeft(int v) { return this; }
        public Builder setPrivacyMarginRight(int v) { return this; }
        public Builder setPrivacyTextMarginLeft(int v) { return this; }
        public Builder setPrivacyTextLayoutGravity(int v) { return this; }
        public Builder setPrivacyCheckBoxWidth(int v) { return this; }
        public Builder setPrivacyCheckBoxHeight(int v) { return this; }
        public Builder setProtocolPageNavColor(int v) { return this; }
        public Builder setStatusBarDarkColor(boolean v) { return this; }
        public Builder setHideNavigationBackIcon(boolean v) { return this; }
        public Builder setPrivacyTextGravityCenter(boolean v) { return this; }
        public Builder setHidePrivacySmh(boolean v) { return this; }
        public Builder setNavigationTitle(String v) { return this; }
        public Builder setLoginBtnText(String v) { return this; }
        public Builder setPrivacyTextStart(String v) { return this; }
        public Builder setProtocolText(String v) { return this; }
        public Builder setProtocolLink(String v) { return this; }
        public Builder setProtocol2Text(String v) { return this; }
        public Builder setProtocol2Link(String v) { return this; }
        public Builder setPrivacyTextEnd(String v) { return this; }
        public Builder setCheckedImageName(String v) { return this; }
        public Builder setUnCheckedImageName(String v) { return this; }
        public Builder setLogoIconDrawable(Drawable v) { return this; }
        public Builder setLoginBtnBackgroundDrawable(Drawable v) { return this; }
        public Builder setMaskNumberTypeface(Typeface v) { return this; }
        public Builder setProtocolPageNavTitle(String cmcc, String cucc, String ctcc) { return this; }
        public Builder addCustomView(View view, String viewId, int type, LoginUiHelper.CustomViewListener listener) { return this; }
        public UnifyUiConfig build(Context context) { return new UnifyUiConfig(); }
    }
}
