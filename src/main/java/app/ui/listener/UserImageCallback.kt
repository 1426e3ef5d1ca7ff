/*
 * Ends an image upload started from UserInformationActivity. Each outcome first dismisses and
 * drops loadingDialog and clears isUploading, before any parsing. Errors are only logged. A reply
 * with code 200 chains a follow-up request, and other codes are ignored without feedback.
 */
package app.ui.listener

import android.util.Log
import com.example.businessvideotwo.bean.Userimgage
import com.example.businessvideotwo.ui.activity.UserInformationActivity
import app.util.ImageSaveUtils
import com.dralero.common_base.JsonUtils
import app.upload.FormUploadParams
import app.upload.UploadFile
import app.upload.UploadTask
import app.upload.core.listener.UploadListener
import okhttp3.Call

class UserImageCallback(private val activity: UserInformationActivity)  : UploadListener() {

    override fun onError(call: Call, e: Exception, id: Int) {
        activity.loadingDialog?.dismiss()
        // Setting the field to null after dismiss lets the activity tell that no dialog is
        // showing.
        activity.loadingDialog = null
        activity.isUploading = false
        Log.e(
            "TAG",
            "图片onError~~~~~~~~    " + e.message
        )
    }

    override fun onResponse(response: String, id: Int) {
        activity.loadingDialog?.dismiss()
        activity.loadingDialog = null
        // The reset comes before parsing, so a malformed reply still leaves the activity free to
        // start another upload.
        activity.isUploading = false
        Log.e("TAG", "图片onResponse~~~~~~~~    $response")

        val userimgage = JsonUtils.parse(response, Userimgage::class.java)
        val code = userimgage.code
        // On 200, the returned file value is sent with the saved token as "image" in a second
        // request. No files are attached, and its result goes to UserImageUpdateCallback.
        if (code==200){
            val file = userimgage.file
            // If no token is stored, the default "" is sent.
            val token = ImageSaveUtils.get(activity, "token", "").toString()

            // This list stays empty, so the follow-up request carries only the two form fields.
            val files = ArrayList<UploadFile>()
            val params = mutableMapOf<String, String>()
            params["token"] = token
            params["image"] = file
            val updateParams = FormUploadParams("https://backend.example/api/user/userImageUpdate", activity,params,null,files, 0)

            UploadTask(updateParams).upload(UserImageUpdateCallback(activity))
        }

    }

}
