/*
 * Fills ItemRootCommentBinding rows from RootCommentData and wires each row's click targets to
 * small listener classes that hold this adapter and the row's item. Those classes read listener
 * when clicked, so the host may set it at any time.
 */
package app.comment.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.example.businessvideotwo.databinding.ItemRootCommentBinding
import com.example.businessvideotwo.date.bean.RootCommentData

/** The video's comment rows: a comment with its like count and the preview of its first reply. */
class CommentAdapter : BindingListAdapter() {

    /** onOpenDetail opens the comment's replies; onReply answers the comment of that id; onLike likes it. */
    interface CommentListener {
        fun onOpenDetail(item: RootCommentData)
        fun onLike(id: String)
        fun onReply(id: String)
    }

    @JvmField
    var listener: CommentListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindingHolder(ItemRootCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bind(holder: BindingHolder, position: Int, binding: ViewBinding, `object`: Any) {
        val row = binding as ItemRootCommentBinding
        val item = `object` as RootCommentData
        row.nickName.text = item.nickName
        row.content.text = item.content
        row.createTime.text = item.create_time
        row.zanNumber.text = item.zan_number.toString()
        // Selected only when zan_status is 1; the state is set either way because rows are reused.
        row.zanNumber.isSelected = item.zan_status == 1
        Glide.with(row.imgSrc).load(item.image).into(row.imgSrc)
        // New listeners are made on every bind, so a reused row reports the item it now shows.
        row.root.setOnClickListener(CommentDetailClickListener(this, item))
        row.zanNumber.setOnClickListener(RootCommentLikeClickListener(this, item))
        row.reply.setOnClickListener(RootCommentReplyClickListener(this, item))
        val reply = item.pinglun
        // Visibility is set both ways for reused rows, and the reply handlers are attached only
        // when pinglun is non-null.
        row.replyLayout.visibility = if (reply == null) View.GONE else View.VISIBLE
        if (reply != null) {
            // E.g. nickName A and content hi show as A：hi, with a full-width colon.
            row.replyContent.text = "${reply.nickName}：${reply.content}"
            row.replyZan.setOnClickListener(SubCommentLikeClickListener(this, item))
            row.replyLayout.setOnClickListener(SubCommentReplyClickListener(this, item))
        }
    }
}
