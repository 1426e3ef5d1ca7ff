/*
 * Shows and edits the user's profile. reload fetches the profile on every onResume and fills the
 * texts, the avatar and the two picker lists. The name and education rows go to their own
 * listeners, while the identity and age rows open a WheelPickerDialog fed from those lists.
 * Picking an image copies it into the cache, sets isUploading, shows loadingDialog and uploads the
 * file, with UserImageCallback receiving the reply.
 */
package com.example.businessvideotwo.ui.activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.comment.dialog.WheelPickerDialog
import app.net.NetService
import app.ui.dialog.LoadingDialog
import app.ui.listener.DismissIdentityPickerAction
import app.ui.listener.DismissAgeRangePickerAction
import app.ui.listener.IdentityConfirmHandler
import app.ui.listener.AgeRangeConfirmHandler
import app.ui.listener.UserImageCallback
import app.ui.listener.UserInfoEducationClickListener
import app.ui.listener.UserNameClickListener
import app.ui.util.SessionLost
import app.ui.util.ToastUtil
import app.upload.FormUploadParams
import app.upload.UploadFile
import app.upload.UploadTask
import app.ui.base.BaseBindingActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.example.businessvideotwo.R
import com.example.businessvideotwo.application.EApplication
import com.example.businessvideotwo.databinding.UserInfoBinding
import kotlinx.coroutines.launch
import java.io.File

/** 个人资料: avatar, name, education, identity and age range (api/yzx/user/getUserInfo). */
@Route(path = "/main/UserInformationActivity")
class UserInformationActivity : BaseBindingActivity<UserInfoBinding>(UserInfoBinding::inflate) {

    var loadingDialog: LoadingDialog? = null
    /**
     * Set true when an upload starts; while it is true, taps on the avatar start no new pick.
     */
    var isUploading = false
    /**
     * Empty until reload's first success, so a picker opened before then has no items.
     */
    private var identities: List<String> = emptyList()
    private var ageRanges: List<String> = emptyList()

    override fun initView() {
        binding.back.setOnClickListener { finish() }
        binding.nameText.setOnClickListener(UserNameClickListener(this))
        binding.nickname.setOnClickListener(UserInfoEducationClickListener(this))
        binding.signature.setOnClickListener {
            // Inside apply, this is the dialog, so each handler is given both the activity and
            // this dialog.
            WheelPickerDialog(this).apply { items = identities; onItemSelected = IdentityConfirmHandler(this@UserInformationActivity, this); onCancel = DismissIdentityPickerAction(this) }.show()
        }
        binding.input.setOnClickListener {
            WheelPickerDialog(this).apply { items = ageRanges; onItemSelected = AgeRangeConfirmHandler(this@UserInformationActivity, this); onCancel = DismissAgeRangePickerAction(this) }.show()
        }
        binding.image.setOnClickListener {
            if (!isUploading) startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the texts are refreshed from the server each
        // time.
        reload()
    }

    /** Shows the profile as the server has it. */
    fun reload() {
        // Tied to the activity's lifecycle, so the coroutine is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch {
            val token = EApplication.getInstance().sp["token", ""] as String
            // Any exception ends the coroutine quietly and leaves the screen as it was.
            val info = try { NetService.postUserInfo(token) } catch (e: Exception) { return@launch }
            // Success here is code 1, and -1 means a lost session.
            when (info.code) {
                1 -> info.data.let { d ->
                    identities = d.identityList?.map { it.identity } ?: emptyList()
                    ageRanges = d.ageRangeList?.map { it.ageRange } ?: emptyList()
                    binding.nameText.text = d.nickName
                    // Each label is looked up by id in its list; e.g. educationId 3 shows the
                    // entry whose id is 3. With no match or no list, the text is set to null.
                    binding.nickname.text = d.educationList?.firstOrNull { it.id == d.educationId }?.education
                    binding.signature.text = d.identityList?.firstOrNull { it.id == d.identityId }?.identity
                    binding.input.text = d.ageRangeList?.firstOrNull { it.id == d.ageRangeId }?.ageRange
                    Glide.with(this@UserInformationActivity).load(d.image).into(binding.image)
                }
                -1 -> SessionLost.relogin(this@UserInformationActivity)
                else -> ToastUtil.showCustomToast(this@UserInformationActivity, info.msg)
            }
        }
    }

    @Deprecated("startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no URI does nothing.
        val uri = data?.data ?: return
        // The cache file has a fixed name, so each pick overwrites the previous copy.
        val file = File(cacheDir, "avatar.jpg")
        // If the resolver gives no stream, the method returns before any upload state is set.
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        isUploading = true
        loadingDialog = LoadingDialog(this, R.style.BaseDialog).also { it.show() }
        val params = mapOf("token" to EApplication.getInstance().sp["token", ""] as String)
        // Sends the copied file under the form field "file", together with the token.
        UploadTask(FormUploadParams("https://backend.example/api/common/upload", this, params, null, listOf(UploadFile("file", file.name, file)), 0))
            .upload(UserImageCallback(this))
    }
}
