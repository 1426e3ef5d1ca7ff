package parallax.back.lib.helper.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dralero.common_base.helper.layoutback.ParallaxBackLayout;
import com.example.businessvideotwo.R;

import lib.common.base.ui.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeBackTest {

    public static class SwipeActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public int getLayoutId() {
            return R.layout.error_view;
        }
    }

    @Test
    public void dragFromLeftEdgeClosesScreen() {
        SwipeActivity activity = Robolectric.buildActivity(SwipeActivity.class).setup().get();
        ParallaxBackLayout layout = BackActivityHelper.stack.peek().layout;
        int width = layout.getWidth();
        assertTrue(width > 0);

        // A drag that starts mid-screen does not move the page.
        drag(layout, width / 2f, width * 2f);
        assertFalse(activity.isFinishing());

        drag(layout, 2, width + 2);
        assertTrue(activity.isFinishing());
    }

    private static void drag(ParallaxBackLayout layout, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, fromX + 30, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, 100, 0));
    }
}
