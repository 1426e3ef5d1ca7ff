/*
 * Namespace for PayCallback, whose methods report a payment as success, failure, an error code or
 * a cancel.
 */
package app.pay;

/**
 * Pay result callbacks (WeChat's reply through WXPayEntryActivity and WxPayHelper).
 */
public class PayUtil {
    public interface PayCallback {
        void onPaySuccess();

        void onPayFailed();

        void onPayError(int error_code);

        void onCancel();
    }
}
