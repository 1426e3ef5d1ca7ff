/*
 * Checks FlowLayout's row alignment, how it mirrors under a right-to-left default locale, and that
 * two zoom scroll views do not consume a down touch. placedChild builds a new activity and
 * FlowLayout on every call, so each assertion measures a fresh layout.
 */
package com.dralero.common_base.view.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.example.businessvideotwo.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    /** One 200 px child in a 340 px layout with paddings 10 and 30: the rows have 300 px. */
    private static View placedChild(String gravity) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The gravity under test is passed as the tag_gravity attribute, the same way it would
        // come from XML.
        FlowLayout flow = new FlowLayout(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.tag_gravity, gravity).build());
        flow.setPadding(10, 0, 30, 0);
        View child = new View(activity);
        child.setLayoutParams(new ViewGroup.MarginLayoutParams(200, 50));
        flow.addView(child);
        flow.measure(MeasureSpec.makeMeasureSpec(340, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST));
        flow.layout(0, 0, 340, flow.getMeasuredHeight());
        return child;
    }

    @Test
    public void flowRowsAlignInsideThePadding() {
        // For center, padding 10 plus half the spare space of 300 - 200 = 100 gives 10 + 50 = 60.
        // For right, 10 + 100 = 110.
        assertEquals(60, placedChild("center").getLeft());
        assertEquals(110, placedChild("right").getLeft());
    }

    @Test
    public void rightToLeftMirrorsFlowRowsAndKeepsThemCentered() {
        Locale locale = Locale.getDefault();
        // The locale is switched before any layout is built and restored in finally, so it does
        // not carry over into later tests.
        Locale.setDefault(new Locale("ar"));
        try {
            assertEquals(60, placedChild("center").getLeft());
            // Right-to-left mirrors right gravity to the start padding, 10, while center stays at
            // 60 because the spare space still splits evenly.
            assertEquals(10, placedChild("right").getLeft());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void zoomScrollViewsTakeTouches() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A down event at (1, 1) with event time 0 and no meta state.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertFalse(new CustomZoomScrollView(activity) { }.dispatchTouchEvent(down));
        assertFalse(new CustomZoomsScrollView(activity) { }.dispatchTouchEvent(down));
    }
}
