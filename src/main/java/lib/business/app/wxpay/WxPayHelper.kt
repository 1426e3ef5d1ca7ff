/*
 * One shared instance sends a PayReq through LoginManager.api and turns WeChat's result code into
 * a call on payCallback. WXPayEntryActivity passes that code to onResp. payCallback has to be set
 * beforehand, because while it is null every result is dropped.
 */
package lib.business.app.wxpay

import app.login3.LoginManager
import app.pay.PayUtil
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq

/** WeChat Pay through LoginManager's api (registered with LoginManager.appId); results go to payCallback. */
class WxPayHelper private constructor() {
    @JvmField var payCallback: PayUtil.PayCallback? = null

    /** Sends the pay request; WeChat missing or refusing it counts as a failed payment. */
    fun pay(req: PayReq) {
        if (!LoginManager.api.sendReq(req)) payCallback?.onPayFailed()
    }

    fun onResp(errCode: Int) {
        // Success, user cancel and the general error each map to their own callback. Any other
        // code, such as unsupported, goes to onPayError along with the code.
        when (errCode) {
            BaseResp.ErrCode.ERR_OK -> payCallback?.onPaySuccess()
            BaseResp.ErrCode.ERR_USER_CANCEL -> payCallback?.onCancel()
            BaseResp.ErrCode.ERR_COMM -> payCallback?.onPayFailed()
            else -> payCallback?.onPayError(errCode)
        }
    }

    companion object {
        private val instance = WxPayHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
