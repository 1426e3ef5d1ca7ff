/*
 * Stateless click handler, shared through INSTANCE, that opens the agreement screen titled privacy
 * policy with the policy page's address on every click.
 */
package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.AgreementActivity;

/**
 * Opens the privacy policy page.
 */
public final class PrivacyPolicyListener implements View.OnClickListener {
    public static final PrivacyPolicyListener INSTANCE = new PrivacyPolicyListener();

    @Override
    public final void onClick(View v) {
        AgreementActivity.start("隐私政策", "https://service.example/api/user/yinSiXIeYi");
    }
}
