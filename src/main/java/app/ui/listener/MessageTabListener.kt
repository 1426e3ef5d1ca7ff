/*
 * Switches MessageActivity's visible fragment when tab 0 or 1 is selected and
 * ImageSaveUtils.checkTab allows that index. It records the index in selectedIndex and then swaps
 * from currentFragment to the fragment at that position. Other positions, along with unselect and
 * reselect events, leave the screen unchanged.
 */
package app.ui.listener

import com.example.businessvideotwo.ui.activity.MessageActivity
import com.google.android.material.tabs.TabLayout
import app.util.ImageSaveUtils

class MessageTabListener(private val activity: MessageActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val index = tab.position
        // When checkTab returns false, selectedIndex and the shown fragment stay as they were.
        if (ImageSaveUtils.checkTab(index)){
            when (index) {
                0 -> {
                    // selectedIndex is updated before switchFragment runs, so the activity already
                    // holds the new index during the swap.
                    activity.selectedIndex = 0
                    val newFragment = activity.getFragmentAt(0)
                    activity.switchFragment(activity.currentFragment, newFragment)
                }
                1 -> {
                    activity.selectedIndex = 1
                    val newFragment = activity.getFragmentAt(1)
                    activity.switchFragment(activity.currentFragment, newFragment)
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
