/*
 * Receives WeChat's intents. Both onCreate and onNewIntent hand the intent to LoginManager.api,
 * which calls onReq or onResp on this activity. A pay response's errCode goes to WxPayHelper, and
 * every response then finishes the activity.
 */
package com.example.businessvideotwo.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.login3.LoginManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import lib.business.app.wxpay.WxPayHelper

/** WeChat Pay's reply comes here and goes on to WxPayHelper's callback. */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoginManager.api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so getIntent returns the newest one.
        setIntent(intent)
        LoginManager.api.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
    }

    override fun onResp(baseResp: BaseResp) {
        // Responses of other types are not forwarded, but they still finish the activity below.
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WxPayHelper.getInstance().onResp(baseResp.errCode)
        }
        finish()
    }
}
