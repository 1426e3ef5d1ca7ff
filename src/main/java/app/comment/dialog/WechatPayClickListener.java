/*
 * WeChat button of AgeInputDialog. Each click makes a scope on the main dispatcher through
 * createScope and launches wechatPay with the dialog; s is the scope and c the continuation passed
 * to that suspend function.
 */
package app.comment.dialog;

import android.view.View;

import app.login2.CoroutineUtilsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

// Launches wechatPay on the main dispatcher
public final class WechatPayClickListener implements View.OnClickListener {
    public final AgeInputDialog parent;

    public WechatPayClickListener(AgeInputDialog parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        AgeInputDialog self = parent;
        MainCoroutineDispatcher main = Dispatchers.getMain();
        CoroutineScope scope = CoroutineUtilsKt.createScope(main);
        // Each click builds a new scope and launches another coroutine. Earlier ones are not
        // cancelled or awaited here.
        CoroutineUtilsKt.launch(scope, (s, c) -> WechatPayCoroutineKt.wechatPay(self, c));
    }
}
