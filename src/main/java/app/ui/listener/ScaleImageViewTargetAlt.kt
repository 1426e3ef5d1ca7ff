/*
 * Receives a Glide download as a File and shows it in a SubsamplingScaleImageView through a file
 * Uri, so the view decodes the big image on its own. Nothing happens when loading starts or fails,
 * so the view keeps its current content.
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
class ScaleImageViewTargetAlt : ViewTarget<SubsamplingScaleImageView, File> {
    constructor(view: SubsamplingScaleImageView) : super(view)

    override fun onLoadStarted(placeholder: Drawable?) {}
    override fun onResourceReady(resource: File, glideAnimation: Transition<in File>?) {
        view.setImage(ImageSource.uri(Uri.fromFile(resource)))
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {}
}
