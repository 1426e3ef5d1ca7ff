/*
 * Shared stateless click listener that copies the contact account text to the clipboard and
 * confirms with a toast.
 */
package app.ui.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.businessvideotwo.R;

import app.ui.util.ToastUtil;

/**
 * Contact us: copies the account shown in tv_qq_account.
 */
public final class ContactUsListener implements View.OnClickListener {
    public static final ContactUsListener INSTANCE = new ContactUsListener();

    @Override
    public final void onClick(View v) {
        // The search starts from the root view, so tv_qq_account can sit anywhere in the window.
        // If the view is absent, findViewById returns null and the later getText call throws.
        TextView account = v.getRootView().findViewById(R.id.tv_qq_account);
        ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // "Label" is only the clip's description; the copied text is the account view's content.
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", account.getText()));
        ToastUtil.showCustomToast(v.getContext(), "复制成功");
    }
}
