/*
 * Receives WeChat SDK callbacks for a hosting Activity, passes each request or response to the
 * supplied callback and then finishes that Activity. A SendAuth response with ERR_OK also delivers
 * its auth code to LoginManager.codeCallback.
 */
package app.login3

import android.app.Activity
import android.content.Context
import android.util.Log
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WxEventHandler(private val respCallback: (BaseResp) -> Unit,
                     private val context: Context,
                     private val reqCallback: (BaseReq) -> Unit): IWXAPIEventHandler {


    /**
     * The context must be an Activity; otherwise the cast throws after reqCallback has already
     * run.
     */
    override fun onReq(req: BaseReq) {
        reqCallback.invoke(req)
        (context as Activity).finish()
    }

    /**
     * respCallback sees every response; the code is only read from a SendAuth response with ERR_OK.
     */
    override fun onResp(resp: BaseResp) {
        respCallback.invoke(resp)
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp is SendAuth.Resp) {
            val code = resp.code
            Log.d("WX_LOGIN", "code: $code")
            LoginManager.codeCallback?.invoke(code)
        }
        (context as Activity).finish()
    }
}
