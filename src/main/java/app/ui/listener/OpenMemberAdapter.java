package app.ui.listener;

import android.content.Context;

import com.example.businessvideotwo.bean.OpenMemberBean;

import java.util.List;

import common.adapter.CommonAdapter;

/**
 * 会员列表
 */
public class OpenMemberAdapter extends CommonAdapter<OpenMemberBean.ListBean> {

    /**
     * The callback that created this adapter.
     */
    public final VipCallback holder;


    /**
     * Rows are bound from datas using itemLayoutId; holder is only kept for later use.
     */
    public OpenMemberAdapter(VipCallback holder, final Context mContext, int itemLayoutId, List<OpenMemberBean.ListBean> datas) {
        super(mContext, itemLayoutId, datas);
        this.holder = holder;
    }
}
