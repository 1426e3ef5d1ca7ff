/*
 * Runnable meant for a worker thread. It calls the Alipay SDK's payV2 with the order string and
 * puts the returned result map into a Message tagged with the given what. It then sends the
 * Message to the handler, whose thread receives the result.
 */
package app.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Runs the Alipay SDK's pay call off the main thread and posts its result map to the handler.
 */
public class AliPayTask implements Runnable {
    private final Activity activity;
    private final String orderInfo;
    private final int what;
    private final Handler handler;

    public AliPayTask(Activity activity, String orderInfo, int what, Handler handler) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.what = what;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The handler tells results apart by what, so each caller picks its own value.
        Message msg = new Message();
        msg.what = what;
        msg.obj = new PayTask(activity).payV2(orderInfo, true);
        handler.sendMessage(msg);
    }
}
