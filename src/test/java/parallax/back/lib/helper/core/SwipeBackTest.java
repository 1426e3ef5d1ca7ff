package parallax.back.lib.helper.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.dralero.common_base.helper.layoutback.ParallaxBackLayout;
import com.example.businessvideotwo.ui.activity.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeBackTest {

    @Test
    public void dragFromLeftEdgeClosesScreen() {
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        ParallaxBackLayout layout = BackActivityHelper.stack.peek().layout;
        int width = layout.getWidth();
        assertTrue(width > 0);

        // A drag that starts mid-screen does not move the page.
        drag(layout, width / 2f, width * 2f);
        assertFalse(activity.isFinishing());

        // The page follows the finger from the left edge until it is dragged off the screen.
        drag(layout, 2, width * 2f);
        assertTrue(activity.isFinishing());
    }

    private static void drag(ParallaxBackLayout layout, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, fromX + 30, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, 100, 0));
    }
}
