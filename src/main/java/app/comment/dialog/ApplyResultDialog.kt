/*
 * Bottom sheet showing a result message with a close button that dismisses it. The text is read
 * only in onCreate, so it must be assigned before the dialog is first shown.
 */
package app.comment.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.businessvideotwo.R
import com.example.businessvideotwo.databinding.DialogApplyBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class ApplyResultDialog(context: Context) :
    BottomSheetDialog(context, R.style.BottomSheetDialog) {

    var text: String?=null
    var mContext: Context = context

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogApplyBinding.inflate(LayoutInflater.from(mContext))
        binding.imgClose.setOnClickListener(DialogDismissClickListener(this))
        // A null text leaves whatever the layout defines in the content view.
        text?.let { binding.tvApplyContent.setText(it) }
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
