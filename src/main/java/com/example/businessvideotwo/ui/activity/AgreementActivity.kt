/*
 * Displays an agreement page reached through ARouter with a title and a content URL. start() packs
 * both values as string extras, and injectParams() has ARouter copy them back into the fields.
 * onCreate then posts a form to the content URL with an empty file list and hands the result to
 * AgreementCallback. initView only sets the title text and the back button listener.
 */
package com.example.businessvideotwo.ui.activity

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import app.util.ImageSaveUtils
import app.ui.base.BaseBindingActivity
import com.example.businessvideotwo.databinding.ActivityAgreementBinding
import app.upload.UploadFile
import app.upload.FormUploadParams
import app.upload.UploadTask
import app.ui.listener.AgreementBackListener
import app.ui.listener.AgreementCallback

@Route(path = "/main/AgreementActivity")
class AgreementActivity : BaseBindingActivity<ActivityAgreementBinding>(AgreementBindingFactory) {
    @JvmField
    @Autowired(name = "titleName")
    var titleName: String? = null
    @JvmField
    @Autowired(name = "content")
    var content: String? = null

    override fun initView() {
        binding.title.text=titleName
        binding.back.setOnClickListener (AgreementBackListener (this))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val token= ImageSaveUtils.get(this, "token","").toString()
        val fileList = ArrayList<UploadFile>()
        // Two specific agreement URLs get an extra fixed app_bundle_label field, and any other URL
        // starts from an empty map. also() then adds the token to whichever map was chosen, so
        // every request carries it.
        val paraMap = (if( content =="https://api.example/api/user/yinSiXIeYi"){ mutableMapOf("app_bundle_label" to "vivo")}else if(content =="https://api.example/api/user/userXIeYi"){mutableMapOf("app_bundle_label" to "vivo")}else{ mutableMapOf() }).also { it["token"] = token }
        val uploadRequest = FormUploadParams(url = content, requestTag = this,
            fields = paraMap, headers = null, files = fileList, id = 0)
        UploadTask(uploadRequest).upload(AgreementCallback(this))
    }
    override fun injectParams() {
        ARouter.getInstance().inject(this)
    }
    companion object {
        @JvmStatic
        fun start(titleName: String,content:String){
            ARouter.getInstance().build("/main/AgreementActivity")
                .withString("titleName",titleName)
                .withString("content",content)
                .navigation()
        }
    }
}
