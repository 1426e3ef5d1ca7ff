/*
 * Base RecyclerView adapter. Each row inflates itemLayoutId into a FootPrintViewHolder, and
 * binding hands that position's item to the subclass's convert. datas is kept by reference, so
 * after the list changes a notify call is needed for the rows to match.
 */
package common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.dralero.common_base.adapter.FootPrintViewHolder;

/**
 * One row of itemLayoutId per item of datas, filled by convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<FootPrintViewHolder> {
    public final Context mContext;
    public final int itemLayoutId;
    public final List<T> datas;

    public CommonAdapter(Context mContext, int itemLayoutId, List<T> datas) {
        this.mContext = mContext;
        this.itemLayoutId = itemLayoutId;
        this.datas = datas;
    }

    public abstract void convert(FootPrintViewHolder holder, T item, int position);

    @NonNull
    @Override
    public FootPrintViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return new FootPrintViewHolder(LayoutInflater.from(mContext).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FootPrintViewHolder holder, int position) {
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads it.
        return datas == null ? 0 : datas.size();
    }
}
