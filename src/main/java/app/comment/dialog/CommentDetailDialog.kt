/*
 * Dialog showing one root comment (name, text, like count and like state) above a list of its
 * replies. initView fills the header from rootComment, creates the reply adapter and asks the
 * ViewModel to load replies. onCreate registers SubCommentObserver, which pushes loaded data into
 * that adapter. rootComment must be set before the view is initialised; if it is null, nothing
 * loads and the adapter stays null.
 */
package app.comment.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBindingDialog
import app.comment.click.SubCommentAdapter
import app.viewmodel.french.VideoDetailViewModel
import com.example.businessvideotwo.R
import com.example.businessvideotwo.application.EApplication
import com.example.businessvideotwo.databinding.CommentDetailsDialogBinding
import com.example.businessvideotwo.date.bean.RootCommentData

class CommentDetailDialog(context: Context) :
    BaseBindingDialog<CommentDetailsDialogBinding>(CommentDetailsDialogBinding::inflate,context) {
    // 首次使用时获取ViewModel实例
    private val viewModel: VideoDetailViewModel by lazy {
        // Passing this dialog as the store owner ties the ViewModel's lifetime to this dialog, not
        // to an activity.
        ViewModelProvider(this,ViewModelProvider.AndroidViewModelFactory.getInstance(EApplication.getInstance()))
            .get(VideoDetailViewModel::class.java)
    }
    var rootComment: RootCommentData?=null
    var adapter: SubCommentAdapter? = null
    override fun initView() {
        fullScreen = true
        binding.detele.setOnClickListener(SheetDismissClickListener(this))
        binding.hfS.setOnClickListener(IgnoreClickListener.instance)
        binding.recyclerViewimg.visibility=View.GONE
        rootComment?.let{
            binding.title.setText(it.nickName)
            binding.content.text= it.content
            binding.zanNumber.text=it.zan_number.toString()
            // Only status 1 shows the liked icon; any other value shows the not-liked one.
            if (it.zan_status==1){
                binding.zanNumber.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zan_yes, 0, 0, 0)
            }else{
                binding.zanNumber.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zan_no, 0, 0, 0)
            }
            // Tapping the like count is given a listener, but no like toggling happens in this
            // dialog.
            binding.zanNumber.setOnClickListener(NoopClickListener.instance)
            // 初始化适配器
            adapter= SubCommentAdapter()
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerView.adapter=adapter
            viewModel.loadComments(it.id.toString(), "1")
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 观察评论数据变化，更新UI
        viewModel.subCommentData.observe(this, SubCommentObserver(this))
    }
}
