package app.ui.listener

import android.graphics.drawable.Drawable
import com.example.businessvideotwo.ui.activity.FrenchWindowVActivity
import f.e.a.q.h.g_2
import f.e.a.q.i.b_2

/**
 * Places the loaded drawable over the cover's content, leaving its background unchanged.
 */
class ForegroundDrawableTarget(private val activity: FrenchWindowVActivity):g_2<Drawable?>() {
    override fun b(resource: Drawable, transition: b_2<in Drawable?>?) {
        //加载到前图层
        activity.binding.cover.foreground = resource //前图层
    }
}
