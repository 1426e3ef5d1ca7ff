/*
 * Entry activity that the WeChat Open SDK starts to deliver results. On creation it passes the
 * launching intent to LoginManager's api, with a WxEventHandler built from the response handler,
 * this activity and the request handler. A later intent delivered to the running instance only
 * replaces getIntent and is not passed to handleIntent again.
 */
package com.example.businessvideotwo.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.login3.LoginManager
import app.login3.WxEventHandler
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "WXEntryActivity")
        LoginManager.api.handleIntent(intent, WxEventHandler(ResponseHandler, this, RequestHandler))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.i(TAG, "onNewIntent")
        setIntent(intent)
    }

    override fun onReq(baseReq: BaseReq) {

    }

    override fun onResp(baseResp: BaseResp) {

    }

    companion object {
        private const val TAG = "WXEntryActivity"
    }
}
