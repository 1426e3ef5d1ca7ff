/*
 * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when no
 * such resource exists, which the id check turns into a height of 0.
 */
package app.ui

import android.content.Context

object DisplayUtil {

    /** The height of the system status bar in pixels (0 when the platform gives none). */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
