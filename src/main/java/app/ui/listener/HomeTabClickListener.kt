/*
 * Bottom-bar handler that records tab index 0 on MainActivity. It then passes true, false, false
 * to setTabChecked, so only the first tab is checked.
 */
package app.ui.listener

import android.view.View
import com.example.businessvideotwo.ui.activity.MainActivity

/** On rbHome: shows tab 0. */
class HomeTabClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.tabIndex = 0
        activity.setTabChecked(true, false, false)
    }
}
