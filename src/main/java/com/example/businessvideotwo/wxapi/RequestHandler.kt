/*
 * Singleton function object that takes a BaseReq; its invoke does nothing.
 */
package com.example.businessvideotwo.wxapi

import com.tencent.mm.opensdk.modelbase.BaseReq

object RequestHandler : (BaseReq) -> Unit {
    override fun invoke(baseReq: BaseReq) {

    }
}
