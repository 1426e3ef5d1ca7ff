/*
 * Starts a WeChat Pay payment for the order held by an AgeInputDialog. It requests an order from
 * NetService with the stored token and the dialog's fields, copies the returned WXPayDate into a
 * PayReq, and hands that to WxPayHelper with the dialog as payment callback. Failures before that
 * hand-off are reported to the dialog at once.
 */
package app.comment.dialog

import android.util.Log
import app.net.NetService
import com.example.businessvideotwo.application.EApplication
import com.example.businessvideotwo.date.bean.WXPayDate
import com.tencent.mm.opensdk.modelpay.PayReq
import lib.business.app.wxpay.WxPayHelper

/**
 * An exception or a response code other than 1 reports result 1.
 */
suspend fun wechatPay(dialog: AgeInputDialog) {
        try {
            val sp = EApplication.getInstance().sp
            // If the stored value is not a String, this cast throws and the catch reports result
            // 1.
            val token = sp.get("token","") as String
            // NetService picks the endpoint by the order type: 1 and 2 createOrder, 3 createNewLangingPageOrder.
            val response = NetService.createWXPayOrder(token, dialog.age, dialog.courseId.toString(), "wxpay",
                dialog.activity.packageName, dialog.dateId, dialog.payType)
            Log.d("PayDialog","response data is "+response)
            if (response.code == 1){
                val req = PayReq()
                // If data is not a WXPayDate, this cast throws and the catch reports result 1.
                req.appId = (response.data as WXPayDate).appid//微信签名生成的相关
                req.partnerId = (response.data as WXPayDate).partnerid
                req.prepayId = (response.data as WXPayDate).prepayid
                req.packageValue = (response.data as WXPayDate).packageValue
                req.nonceStr = (response.data as WXPayDate).noncestr
                req.timeStamp = (response.data as WXPayDate).timestamp.toString()
                req.sign = (response.data as WXPayDate).sign
                // checkArgs is only logged; pay runs whatever it returns.
                Log.d("wx",""+req.checkArgs())
                // The callback is set before pay, so the helper already holds this dialog when the
                // payment starts.
                WxPayHelper.getInstance().payCallback = dialog
                WxPayHelper.getInstance().pay(req)
                Log.d("wxpay", (response.data as WXPayDate).toString())
            }else {
                dialog.notifyResult(1)
            }
        }catch (e:Exception){
            e.printStackTrace()
            Log.d("PayDialog","response exception is "+e.message)
            dialog.notifyResult(1)
        }
    }
