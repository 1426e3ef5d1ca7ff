/*
 * Glide target that places the loaded drawable as the foreground of the activity's binding.cover
 * view.
 */
package app.ui.listener

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.businessvideotwo.ui.activity.FrenchWindowVActivity

class ForegroundDrawableTarget(private val activity: FrenchWindowVActivity):CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        //加载到前图层
        activity.binding.cover.foreground = resource //前图层
    }

    /**
     * Does nothing, so the last drawable stays as the foreground after the load is cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
