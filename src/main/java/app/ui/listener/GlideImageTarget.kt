/*
 * Glide target that receives a downloaded image as a File and passes it to a
 * SubsamplingScaleImageView as a file URI, so the view loads the image from disk itself.
 */
package app.ui.listener

import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.CustomViewTarget
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import java.io.File

class GlideImageTarget(view: SubsamplingScaleImageView) : CustomViewTarget<SubsamplingScaleImageView, File>(view) {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        view.setImage(ImageSource.uri(Uri.fromFile(resource))) // 设置图片源为下载完成的图片文件
    }

    /**
     * A failed load leaves the view showing whatever it already had.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    /**
     * Nothing is released here because the view only holds a URI, not a drawable owned by Glide.
     */
    override fun onResourceCleared(placeholder: Drawable?) {
    }

}
