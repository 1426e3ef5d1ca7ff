/*
 * Frame layout paired with a PercentData value type and a static palette of color resource ids,
 * from which getTestData builds ten sample entries.
 */
package com.dralero.common_base.view.widgets;

import android.content.Context;
import android.widget.FrameLayout;

import com.example.businessvideotwo.R;

import java.util.ArrayList;
import java.util.List;

public class CirclePercentGroupView extends FrameLayout {


    public static class PercentData {

        public PercentData(String id, String name, int value, int color) {
        }
    }


    /**
     * Public and static, so one array is shared by every instance and any caller can change it.
     */
    public static int[] colors = {R.color.colorPrimary, R.color.color_5CF0C1,
            R.color.color_5D90FD, R.color.color_FB9123, R.color.color_ffac12, R.color.possible_result_points, R.color.colorRed, R.color.hint};

    public static List<PercentData> getTestData() {
        List<PercentData> res = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // i % 7 wraps the index, so i = 7, 8 and 9 reuse entries 0, 1 and 2, while the values
            // step by 10 from 0 to 90.
            int color = colors[i % 7];
            res.add(new PercentData("id" + i, "分组" + i, i * 10, color));
        }
        return res;
    }

    public void setData(List<PercentData> data) {
        throw null;
    }

    protected CirclePercentGroupView(Context context) {
        super(context);
    }

}
