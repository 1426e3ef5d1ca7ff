package com.dralero.common_base.view.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import com.example.businessvideotwo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultipleStatusViewTest {

    @Test
    public void emptyViewShowsAndRetryReachesHost() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.fragment_comment, null);
        MultipleStatusView status = root.findViewById(R.id.multipleStatusView);
        int[] retries = {0};
        status.setOnRetryClickListener(v -> retries[0]++);

        status.showEmptyView();
        View retry = status.findViewById(R.id.iv_empty_view);
        assertNotNull(retry);
        assertEquals(View.VISIBLE, status.emptyView.getVisibility());
        retry.performClick();
        assertEquals(1, retries[0]);

        // A listener set after the empty view exists reaches it too.
        status.setOnRetryClickListener(v -> retries[0] += 10);
        retry.performClick();
        assertEquals(11, retries[0]);
    }
}
