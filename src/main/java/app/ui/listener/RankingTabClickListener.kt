/*
 * Clicking the ranking tab stores index 1 on the activity, then checks only the second of the
 * three tabs.
 */
package app.ui.listener

import android.view.View
import com.example.businessvideotwo.ui.activity.MainActivity

/** On rbRanking: shows tab 1. */
class RankingTabClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.tabIndex = 1
        activity.setTabChecked(false, true, false)
    }
}
