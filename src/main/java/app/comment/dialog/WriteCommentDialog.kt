/*
 * Comment input sheet with a live character counter and a hard 50-character cap; the send button
 * is handed to SendCommentClickListener with this dialog. Callers configure initial text, hint,
 * target ids and listener before showing.
 */
package app.comment.dialog

import android.content.Context
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import app.ui.base.BaseBindingDialog
import com.example.businessvideotwo.databinding.WriteCommentDialogBinding

class WriteCommentDialog(context: Context) :
    BaseBindingDialog<WriteCommentDialogBinding>(WriteCommentDialogBinding::inflate,context) {
    var initialText: String?=null
    var hintText:String?=null
    var maxLength: Int = 0
    var listener: WriteCommentListener ?=null
    /** The video commented on (api/index/pinLun), or the comment answered (api/index/huiFu) when set. */
    var videoId: String? = null
    var replyId: String? = null
    /**
     * Callbacks for sending a comment and for abandoning it.
     */
    interface WriteCommentListener{
        fun onSend()
        fun onCancelWrite()
    }
    override fun initView(){
        fullScreen = true
        binding.editComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //当文本改变时,在这里可以获取输入框的文本
                var text = binding.editComment.text
                // The counter is always shown against 50, e.g. 12 characters display as 12/50.
                var textLength = text.length.toString()
                binding.editNumber.text = "$textLength/50"
                var len = text.length
                // Pasting to 57 characters with the cursor at 57 shows 57/50, then cuts the text
                // to its first 50 and clamps the cursor to 50. setText re-enters this callback,
                // which now sees 50, shows 50/50 and stops.
                if (len> 50) {
                    val selEndIndex = Selection.getSelectionEnd(text)
                    val str: String = text.toString()
                    val newStr = str.substring(0, 50)
                    binding.editComment.setText(newStr)
                    text = binding.editComment.text
                    val newLen = text.length
                    // Clamping is needed because the old cursor position can lie past the
                    // shortened text.
                    Selection.setSelection(
                        text,
                        if (selEndIndex > newLen) newLen else selEndIndex
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.btnSendComment.setOnClickListener(SendCommentClickListener(this))
    }
}
