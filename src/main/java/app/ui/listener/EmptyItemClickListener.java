package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.FootPrintActivity;

import common.holder.BaseViewHolder;

/**
 * 设置条目点击事件为空
 */
public class EmptyItemClickListener implements BaseViewHolder.OnItemClickListener {

    public EmptyItemClickListener(FootPrintActivity activity) { }

    @Override
    public void onItemClick(BaseViewHolder holder, View view, int position) {}
}
