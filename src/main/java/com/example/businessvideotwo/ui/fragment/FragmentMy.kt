/*
 * The "my" tab. onCreateView inflates the page and sends each of six rows to an ARouter path.
 * Every time the fragment resumes, it posts the stored token to the user index endpoint. The
 * response is parsed as MyBean, and its code decides the outcome: 200 shows the name, -1 starts a
 * relogin, and anything else shows msg as a toast.
 */
package com.example.businessvideotwo.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.util.SessionLost
import app.ui.util.ToastUtil
import app.upload.FormUploadParams
import app.upload.UploadTask
import app.upload.core.listener.UploadListener
import app.util.ImageSaveUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.dralero.common_base.JsonUtils
import com.example.businessvideotwo.bean.MyBean
import com.example.businessvideotwo.databinding.FragmentMyBinding
import com.library.base.ui.BaseFragment
import okhttp3.Call

/** The "my" tab: the user's name and the way to the account screens. */
class FragmentMy : BaseFragment() {
    /**
     * Set in onCreateView. The response callback reads it later to show the name.
     */
    lateinit var binding: FragmentMyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyBinding.inflate(inflater, container, false)
        binding.mySetUp.setOnClickListener { open("/main/SetUpActivity") }
        binding.myRegistered.setOnClickListener { open("/main/RegisteredActivity") }
        binding.myUserInfo.setOnClickListener { open("/main/UserInformationActivity") }
        binding.myCollection.setOnClickListener { open("/main/CollectionActivity") }
        binding.myFootPrint.setOnClickListener { open("/main/FootPrintActivity") }
        binding.myConsulte.setOnClickListener { open("/main/ConsulteActivity") }
        return binding.root
    }

    private fun open(path: String) {
        // Navigates by path only, with no extras and no caller context.
        ARouter.getInstance().build(path).navigation()
    }

    /** Asks api/user/userIndex each time the page shows, so a changed name is seen on return. */
    override fun onResume() {
        super.onResume()
        // If no token is stored, the empty string is sent, and the server's code decides what
        // happens next.
        val token = ImageSaveUtils.get(context, "token", "").toString()
        val params = FormUploadParams("https://api.example/api/user/userIndex", this,
            mutableMapOf("token" to token), null, ArrayList(), 0)
        UploadTask(params).upload(object : UploadListener() {
            override fun onError(call: Call, e: Exception, id: Int) {
                // Failures are only logged, so the name shown earlier stays on screen.
                Log.e("TAG", "我的Exception~~~~~~~~    " + e.message)
            }

            override fun onResponse(response: String, id: Int) {
                val data = JsonUtils.fromJson(response, MyBean::class.java)
                // A null context means the fragment is no longer attached, so the response is
                // dropped.
                val context = context ?: return
                when (data.code) {
                    // A null name clears the field instead of leaving the old text.
                    200 -> binding.userName.text = data.list.name ?: ""
                    -1 -> SessionLost.relogin(context)
                    else -> ToastUtil.showCustomToast(context, "" + data.msg)
                }
            }
        })
    }
}
