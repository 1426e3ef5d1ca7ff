/*
 * Shows one message's detail. It takes the title and id from route extras and puts the title on
 * screen. It also posts the saved token and the id to the message detail endpoint, and
 * MessageCoreDetailsCallback handles the reply.
 */
package com.example.businessvideotwo.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.util.ImageSaveUtils
import app.ui.base.BaseBindingActivity
import com.example.businessvideotwo.databinding.ActivityMessageCoreDetailsBinding
import app.upload.UploadFile
import app.upload.FormUploadParams
import app.upload.UploadTask
import app.ui.listener.CloseMessageDetailClickListener
import app.ui.listener.MessageCoreDetailsCallback

@Route(path = "/main/MessageCoreDetails")
class MessageCoreDetails : BaseBindingActivity<ActivityMessageCoreDetailsBinding>(ActivityMessageCoreDetailsBinding::inflate) {

    @JvmField
    @Autowired(name = "title_name")
    var title: String? = null
    @JvmField
    @Autowired
    var id: String? = null

    override fun onPreInit() {
        // Fills title and id from the route extras; a field whose extra is absent keeps its null
        // default.
        ARouter.getInstance().inject(this@MessageCoreDetails)
    }
    override fun initView() {
        binding.back.setOnClickListener(CloseMessageDetailClickListener(this))
        binding.title.setText(title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val token = ImageSaveUtils.get(this@MessageCoreDetails,"token" ,"").toString()
        //请求
        val fileParams: MutableList<UploadFile> = ArrayList<UploadFile>()
        // Insertion order is kept, so token comes before id in the form.
        val textParams: MutableMap<String, String> = LinkedHashMap()
        textParams["token"] = token
        // Kotlin turns a null id into the text "null" here, so the id field is always sent.
        textParams["id"] = id+""
        val requestBody: FormUploadParams = FormUploadParams(
            "https://api.example/api/index/xiaoXiDetail",
            this@MessageCoreDetails, textParams, null, fileParams, 0)
        val task: UploadTask = UploadTask(requestBody)
        task.upload(MessageCoreDetailsCallback(this@MessageCoreDetails))
    }
}
