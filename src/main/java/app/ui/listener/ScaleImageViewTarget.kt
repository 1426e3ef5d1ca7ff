/*
 * A Glide target that receives an image already downloaded to a File and passes its file Uri to a
 * SubsamplingScaleImageView, which decodes the large image itself. The load-start and load-failure
 * callbacks are empty, so the view keeps whatever it already shows.
 */
package app.ui.listener

import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import java.io.File

/**
 * 加载大图
 *
 */
class ScaleImageViewTarget : ViewTarget<SubsamplingScaleImageView, File> {
    constructor(view: SubsamplingScaleImageView) : super(view)

    override fun onLoadStarted(placeholder: Drawable?) {}
    override fun onResourceReady(resource: File, glideAnimation: Transition<in File>?) {
        view.setImage(ImageSource.uri(Uri.fromFile(resource)))
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {}
}
