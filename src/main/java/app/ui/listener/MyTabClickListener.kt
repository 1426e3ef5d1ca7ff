/*
 * Bottom-bar handler that records tab index 2 on MainActivity. It then passes false, false, true
 * to setTabChecked, so only the third tab is checked.
 */
package app.ui.listener

import android.view.View
import com.example.businessvideotwo.ui.activity.MainActivity

/** On rbMy: shows tab 2. */
class MyTabClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.tabIndex = 2
        activity.setTabChecked(false, false, true)
    }
}
