/*
 * Singleton function object that takes a BaseResp; its invoke does nothing.
 */
package com.example.businessvideotwo.wxapi

import com.tencent.mm.opensdk.modelbase.BaseResp

object ResponseHandler : (BaseResp) -> Unit {
    override fun invoke(baseResp: BaseResp) {

    }
}
