/*
 * Frame layout built around a list of Item entries, each a text label with a selection flag. Two
 * helpers each produce ten sample items labelled 0 through 9: one set is all unselected and the
 * other all selected.
 */
package com.dralero.common_base.view.widgets;

import android.content.Context;
import android.widget.FrameLayout;

import com.dralero.common_base.view.custom.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MultipleFlowLayout extends FrameLayout {

    public List<Item> getDebugData() {
        List<Item> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Item item = new Item();
            // Concatenating with an empty string turns the index into its label, so the texts run
            // from 0 to 9.
            item.text = i + "";
            item.selected = false;
            list.add(item);
        }
        return list;
    }

    public List<Item> getDebugTrueData() {
        List<Item> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Item item = new Item();
            item.text = i + "";
            item.selected = true;
            list.add(item);
        }
        return list;
    }

    /**
     * Mutable holder with public fields and no equality override, so two items with the same text
     * and flag are still distinct objects.
     */
    public static class Item {
        public String text;
        public boolean selected;
    }

    public interface SelectionListener {

    }


    public FlowLayout getFlowLayout() {
        return null;
    }


    /**
     * 获取已选择的 标签
     */
    public List<Item> getSelectedData() {
        throw null;
    }

    /**
     * 获取已选择的 标签
     */
    public String getSelectedIds() {
        throw null;
    }

    public void setListener(SelectionListener listener) {

    }

    protected MultipleFlowLayout(Context context) {
        super(context);
    }
}
