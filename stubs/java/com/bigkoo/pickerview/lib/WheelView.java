// Stand-in for Android-PickerView's WheelView (com.bigkoo:pickerview, not served): shows the current item; a tap above the middle steps back, below steps on.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.WheelAdapter;

public class WheelView extends TextView {
    private WheelAdapter adapter;
    private boolean cyclic = true;
    private int currentItem;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        show();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && adapter != null && adapter.getItemsCount() > 0) {
            int count = adapter.getItemsCount();
            int next = currentItem + (event.getY() < getHeight() / 2f ? -1 : 1);
            currentItem = cyclic ? (next + count) % count : Math.max(0, Math.min(count - 1, next));
            show();
        }
        return true;
    }

    private void show() {
        setText(adapter == null || adapter.getItemsCount() == 0 ? "" : String.valueOf(adapter.getItem(currentItem)));
    }
}
