/*
 * Adapter for the membership plans on VipActivity. Each row shows a plan's name and price and is
 * marked selected when its position equals the activity's selectedIndex.
 */
package app.ui.listener;

import android.content.Context;

import com.example.businessvideotwo.bean.OpenMemberBean;
import com.example.businessvideotwo.databinding.ItemOpenmemberBinding;
import com.example.businessvideotwo.ui.activity.VipActivity;

import java.util.List;

import common.adapter.CommonAdapter;
import com.dralero.common_base.adapter.FootPrintViewHolder;

/**
 * 会员列表
 */
public class OpenMemberAdapter extends CommonAdapter<OpenMemberBean.ListBean> {

    /**
     * This callback built the adapter, and its activity field gives the adapter the VipActivity it
     * reads and writes.
     */
    public final VipCallback holder;


    /**
     * Rows are bound from datas using itemLayoutId; the selected row's plan becomes the order's.
     */
    public OpenMemberAdapter(VipCallback holder, final Context mContext, int itemLayoutId, List<OpenMemberBean.ListBean> datas) {
        super(mContext, itemLayoutId, datas);
        this.holder = holder;
    }

    @Override
    public void convert(FootPrintViewHolder viewHolder, OpenMemberBean.ListBean item, int position) {
        ItemOpenmemberBinding row = ItemOpenmemberBinding.bind(viewHolder.itemView);
        VipActivity activity = holder.activity;
        row.name.setText(item.getName());
        row.price.setText(item.getPrice());
        boolean selected = activity.selectedIndex == position;
        row.getRoot().setSelected(selected);
        // The plan is recorded as a side effect of binding, so taocanId and price update only when
        // the selected row is bound again.
        if (selected) {
            activity.taocanId = item.getId();
            activity.price = item.getPrice();
        }
        row.getRoot().setOnClickListener(new VipSelectItemClickListener(this, position));
    }
}
