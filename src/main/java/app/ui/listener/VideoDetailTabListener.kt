/*
 * Scrolls VideoDetailActivity's scroll view when a tab that checkTab allows is selected. The
 * scroll is animated over 250 ms to a target offset computed from anchorView and the heights of
 * the header, the pending tabs and the title bar.
 */
package app.ui.listener

import com.example.businessvideotwo.ui.activity.VideoDetailActivity
import com.google.android.material.tabs.TabLayout
import app.util.ImageSaveUtils

/**
 * 视频详情Tab监听器
 */
class VideoDetailTabListener(private val activity: VideoDetailActivity) :
    TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        val index = tab.position
        if (ImageSaveUtils.checkTab(index)){
            // Tab 0 targets anchorView and other tabs target the top, less the three bar heights
            // Example: top 800, bars 100+50+60 gives 590.
            val target = if (index == 0) activity.binding.anchorView.top else 0
            // Heights are read when the tab is tapped, so they reflect the current layout.
            val scrollView = activity.binding.scrollView
            scrollView.smoothScrollTo(
                0,
                target - activity.binding.headerView.height - activity.binding.tabsPending.height - activity.binding.titleBar.height,
                250
            )
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
