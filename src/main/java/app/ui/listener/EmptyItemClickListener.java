/*
 * Item-child click listener whose callback returns at once, so a child click in a list that uses
 * it produces no effect.
 */
package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.FootPrintActivity;

import lib.common.base.adapter.BaseQuickAdapter;

/**
 * 设置条目点击事件为空
 */
public class EmptyItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public EmptyItemClickListener(FootPrintActivity activity) { }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {}
}
