/*
 * Linear layout that holds two int settings, onePageSize and collCount, plus a CategoryListener.
 * Each setter only stores its value and triggers no new layout.
 */
package com.dralero.common_base.view.widgets;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

public class CategoryViewPager extends LinearLayout {
    public int onePageSize;
    public int collCount;
    public CategoryListener listener;

    public CategoryListener getListener() {
        return listener;
    }

    public void setCollCount(int collCount) {
        this.collCount = collCount;
    }

    public void setData(List<?> list) {
        // A null or empty list returns at once and leaves the current children untouched.
        if (list != null && !list.isEmpty()) {
            removeAllViews();
            throw null;
        }
    }

    public void setListener(CategoryListener listener) {
        this.listener = listener;
    }

    public void setOnePageSize(int onePageSize) {
        this.onePageSize = onePageSize;
    }

    protected CategoryViewPager(Context context) {
        super(context);
    }

    public interface CategoryListener {

    }

}
