/*
 * Shows a mixed list in a RecyclerView. VideoLikeData items get the video row, filled from the
 * item's fields, and every other item gets the ad row. getItemViewType picks the type from the
 * item's class, onCreateViewHolder inflates the matching binding, and bind fills video rows. bind
 * also attaches a click listener that forwards the item and its position to itemClickListener.
 */
package app.comment.click

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.example.businessvideotwo.databinding.ItemVideoDetailLikeAdBinding
import com.example.businessvideotwo.databinding.ItemVideoLikeBinding
import com.bumptech.glide.Glide
import com.example.businessvideotwo.date.bean.VideoLikeData

class VideoLikeAdapter: BindingListAdapter() {
    /**
     * VideoLikeData items get type 1 and all other items get type 2; the cast in bind relies on
     * this pairing.
     */
    private val VIEW_TYPE_VIDEO = 1
    private val VIEW_TYPE_AD = 2

    /**
     * Set through setItemClickListener; while it is null, row clicks are dropped.
     */
    @JvmField
    var itemClickListener: ItemClickListener? = null


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding: ViewBinding
        // Type 2 inflates the ad row, while type 1 and any unknown type fall back to the video
        // row, so every path assigns binding before BindingHolder wraps it.
        if (viewType == VIEW_TYPE_AD){
            val adBinding = ItemVideoDetailLikeAdBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            binding = adBinding
        }else if (viewType == VIEW_TYPE_VIDEO){
            val videoLikeBinding = ItemVideoLikeBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            binding = videoLikeBinding
        }else{
            val videoLikeBinding = ItemVideoLikeBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            binding = videoLikeBinding
        }
        return BindingHolder(binding)
    }

    override fun bind(
        holder: BindingHolder,
        position: Int,
        binding: ViewBinding,
        `object`: Any
    ) {

        if (`object` is VideoLikeData){
            // The cast holds because getItemViewType gave this item type 1, so its holder was
            // inflated as ItemVideoLikeBinding.
            val videoLikeDataBinding = binding as ItemVideoLikeBinding
            Log.d("wsrVideoLikeAdapter",`object`.toString())
            videoLikeDataBinding.llAd.visibility = View.VISIBLE

            videoLikeDataBinding.btnWeixin.text = `object`.vedio_fen
            videoLikeDataBinding.tvTitle.text = `object`.title
            videoLikeDataBinding.tvContent.text = `object`.jieshao
            videoLikeDataBinding.numPingfen.text = `object`.ping_number.toString()
            videoLikeDataBinding.numFenxiang.text = `object`.bo_number.toString()
            videoLikeDataBinding.numZan.text = `object`.x_number.toString()
            // Loading into ivImg replaces any earlier request for that view, which matters when a
            // recycled row is bound again.
            Glide.with(videoLikeDataBinding.ivImg).load(`object`.feng_image).into(videoLikeDataBinding.ivImg)

        }

        // Set on every bind, ad rows included, so a recycled row carries the item and position
        // from its latest bind.
        binding.root.setOnClickListener(PositionClickListener(`object`, position))

    }

    override fun getItemViewType(position: Int): Int {

        return if (items[position] is VideoLikeData){
            VIEW_TYPE_VIDEO
        }else{
            VIEW_TYPE_AD
        }
    }

    /**
     * As an inner class it reads itemClickListener at click time, so a listener set after binding
     * still receives clicks.
     */
    inner class PositionClickListener(
        private val `object`: Any,
        private val position: Int
    ): View.OnClickListener {
        override fun onClick(v: View) {
            itemClickListener?.onItemClick(`object`,position)
        }
    }

    fun setItemClickListener(itemClickListener: ItemClickListener){
        this.itemClickListener = itemClickListener
    }

    interface ItemClickListener{
        fun onItemClick(`object`: Any, position: Int)
    }

}
