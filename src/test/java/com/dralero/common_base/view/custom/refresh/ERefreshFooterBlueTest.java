package com.dralero.common_base.view.custom.refresh;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ERefreshFooterBlueTest {

    @Test
    public void loadMoreTextOnLoadingOnly() {
        Context context = RuntimeEnvironment.getApplication();
        SmartRefreshLayout layout = new SmartRefreshLayout(context);
        ERefreshFooterBlue footer = new ERefreshFooterBlue(context);
        layout.setRefreshFooter(footer);

        footer.onStateChanged(layout, RefreshState.None, RefreshState.PullDownToRefresh);
        assertEquals("", footer.statusText.getText().toString());

        footer.onStateChanged(layout, RefreshState.LoadReleased, RefreshState.Loading);
        assertEquals("正在加载更多内容", footer.statusText.getText().toString());
        assertEquals(View.VISIBLE, footer.getView().getVisibility());
    }
}
