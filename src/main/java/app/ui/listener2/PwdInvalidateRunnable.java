/*
 * Runnable that asks the bound PwdView to redraw through postInvalidate, which may be called from
 * any thread.
 */
package app.ui.listener2;

import com.dralero.common_base.view.custom.PwdView;

public class PwdInvalidateRunnable implements Runnable {

    /**
     * 绑定的控件
     */
    public final PwdView view;

    public PwdInvalidateRunnable(PwdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.postInvalidate();
    }
}
