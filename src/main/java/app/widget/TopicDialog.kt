/*
 * Dialog that shows the topic page's contact details. The details live in companion fields shared
 * by all instances and are copied into the view in onCreate, which runs at the first show(). They
 * must therefore be set before showing; later changes reach only dialogs not yet shown.
 */
package app.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.util.topic.TopicPageListener
import com.example.businessvideotwo.databinding.DialogTopicBinding

/** The topic page's contact dialog: two WeChat contacts and two phone numbers. */
class TopicDialog(val mContext: Context, themeResId: Int) : Dialog(mContext, themeResId) {

    var listener: TopicPageListener? = null

    companion object {
        var kefu1: String? = null
        var kefu2: String? = null
        var phone1: String? = null
        var phone2: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogTopicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.kefu1.text = kefu1
        binding.kefu2.text = kefu2
        binding.phone1.text = phone1
        binding.phone2.text = phone2
    }
}
