/*
 * Alipay button of AgeInputDialog. Each click makes a scope on the main dispatcher and launches
 * aliPay with the dialog, so the coroutine starts on the main thread; aliPay itself moves only
 * payV2 to IO.
 */
package app.comment.dialog;

import android.view.View;

import app.login2.CoroutineUtilsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

// Launches aliPay on the main dispatcher
public final class AliPayClickListener implements View.OnClickListener {
    public final AgeInputDialog parent;

    public AliPayClickListener(AgeInputDialog parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        AgeInputDialog self = parent;
        MainCoroutineDispatcher main = Dispatchers.getMain();
        CoroutineScope scope = CoroutineUtilsKt.createScope(main);
        // Each click gets a fresh scope, so repeated taps start parallel coroutines. None are
        // cancelled here.
        CoroutineUtilsKt.launch(scope, (s, c) -> StartSyncCoroutineKt.aliPay(self, c));
    }
}
