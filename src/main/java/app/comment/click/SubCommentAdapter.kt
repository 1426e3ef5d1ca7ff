/*
 * Fills ItemSubCommentBinding rows from SubCommentDetailData items given through setData. Unlike
 * CommentAdapter, it sets no click listeners and no like state; rows only show text and the loaded
 * image.
 */
package app.comment.click

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.example.businessvideotwo.databinding.ItemSubCommentBinding
import com.example.businessvideotwo.date.bean.SubCommentDetailData

/** The replies of one comment in the comment detail dialog. */
class SubCommentAdapter : BindingListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindingHolder(ItemSubCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bind(holder: BindingHolder, position: Int, binding: ViewBinding, `object`: Any) {
        val row = binding as ItemSubCommentBinding
        // Every item must be a SubCommentDetailData, or this cast throws.
        val item = `object` as SubCommentDetailData
        row.nickName.text = item.nickName
        row.content.text = item.content
        row.createTime.text = item.create_time
        // The like count is shown as plain text, e.g. 3 shows 3.
        row.zanNumber.text = item.zan_number.toString()
        Glide.with(row.imgSrc).load(item.image).into(row.imgSrc)
    }
}
