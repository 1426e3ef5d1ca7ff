/*
 * Bottom sheet showing an optional image and a button labelled with content, whose tap goes to
 * RequestConfirmClickListener.
 */
package app.comment.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.example.businessvideotwo.R
import com.example.businessvideotwo.databinding.DialogRequestBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class RequestDialog(context: Context, val imageUrl: String?,
                    val content: String?) :
    BottomSheetDialog(context, R.style.BottomSheetDialog) {
    @JvmField
    var onConfirm: (() -> Unit)? = null
    var mContext: Context = context

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogRequestBinding.inflate(LayoutInflater.from(mContext))
        // With a null URL the image view keeps its layout default; Glide is used only with a URL.
        if (imageUrl!= null){
            Glide.with(mContext).load(imageUrl).into(binding.ivApply)
        }
        binding.pay.setText(content)
        binding.pay.setOnClickListener(RequestConfirmClickListener(this))
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
