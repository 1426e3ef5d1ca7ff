package app.ui.listener

import android.util.Log
import com.example.businessvideotwo.bean.Userimgage
import com.example.businessvideotwo.ui.activity.UserInformationActivity
import shared.util.ImageSaveUtils
import com.toolkit.common.JsonUtils
import f.o.a.a.e.b_2
import app.upload.e_2
import i.f_2
import i.g0

class UserImageCallback(private val activity: UserInformationActivity)  : b_2() {

    override fun a(response: g0?, id: Int) {
        Log.d("dev_log", response.toString())
    }

    /**
     * The loading dialog and isUploading are reset here and in the response path, so the upload
     * state clears however the request ends.
     */
    override fun b(call: f_2, e: Exception, id: Int) {
        activity.loadingDialog?.dismiss()
        activity.loadingDialog = null
        activity.isUploading = false
        Log.e(
            "TAG",
            "图片onError~~~~~~~~    " + e.message
        )
    }

    override fun c(response: String, id: Int) {
        activity.loadingDialog?.dismiss()
        activity.loadingDialog = null
        activity.isUploading = false
        Log.e("TAG", "图片onResponse~~~~~~~~    $response")

        val userimgage = JsonUtils.parse(response, Userimgage::class.java)
        val code = userimgage.code
        // On 200, the returned file value is sent with the saved token as "image" in a second
        // request. No files are attached, and its result goes to UserInfoCallback2.
        if (code==200){
            val file = userimgage.file
            // With no saved token, an empty string is sent.
            val token = ImageSaveUtils.get(activity, "token", "").toString()

            val files = ArrayList<f.o.a.a.d.a>()
            val params = mutableMapOf<String, String>()
            params["token"] = token
            params["image"] = file
            val params2 = e_2("https://backend.example/api/user/userImageUpdate", activity,params,null,files, 0)

            f.o.a.a.f.f_2(params2).a(UserInfoCallback2(activity))
        }

    }

}
