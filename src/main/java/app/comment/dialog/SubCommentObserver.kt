/*
 * Pushes each loaded reply batch into the comment detail dialog's adapter, skipping it while the
 * adapter is null.
 */
package app.comment.dialog

import androidx.lifecycle.Observer
import com.example.businessvideotwo.date.bean.SubCommentDetailData
import com.example.businessvideotwo.date.bean.SubCommentTotalData

class SubCommentObserver(private val owner: CommentDetailDialog) : Observer<SubCommentTotalData> {
    override fun onChanged(data: SubCommentTotalData) {
        // The cast requires the reply list to be a MutableList.
        owner.adapter?.setData(data.data as MutableList<SubCommentDetailData>)
    }
}
