/*
 * Checks that ERefreshFooterBlue shows its load-more text only during a load more. A pull-down
 * refresh leaves statusText empty, and after that refresh finishes, autoLoadMore sets the text.
 * The layout is attached to an activity so SmartRefreshLayout can lay out and animate, and the
 * main looper is idled for two seconds after each step so the animations finish.
 */
package com.dralero.common_base.view.custom.refresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ERefreshFooterBlueTest {

    @Test
    public void loadMoreTextOnLoadMoreNotOnPullDown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        ERefreshFooterBlue footer = new ERefreshFooterBlue(activity);
        layout.setRefreshHeader(new ERefreshHeaderBlue(activity));
        layout.setRefreshFooter(footer);
        layout.setRefreshContent(new View(activity));
        activity.setContentView(layout);

        // A delay of 0 starts the refresh at once. The text is checked only after the looper has
        // been idled.
        layout.autoRefresh(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", footer.statusText.getText().toString());

        // The refresh is finished and idled first, so the load more starts from an idle layout.
        layout.finishRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        layout.autoLoadMore(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("正在加载更多内容", footer.statusText.getText().toString());
    }
}
