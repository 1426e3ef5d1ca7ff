/*
 * Keeps rows in its own data list and leaves the row layout, binding and row clicks to a
 * ListTemplateCallback. onCreateViewHolder wires the row click and every child click id once per
 * holder and reads the position only at click time, so a recycled holder acts on its current row.
 * setLoadMoreListener adds a scroll listener that asks for more once a downward scroll reaches the
 * end of the list. loading then stays true until the owner clears it, so reaching the end gives a
 * single request.
 */
package lib.common.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralero.common_base.adapter.FootPrintViewHolder;

import java.util.ArrayList;
import java.util.List;

import lib.common.base.ui.list.template.ListTemplateCallback;

/**
 * Row adapter of ListTemplate: rows from the callback's item layout, child clicks, load more at the list's end.
 */
public class BaseQuickAdapter<T> extends RecyclerView.Adapter<FootPrintViewHolder> {
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public final List<T> data = new ArrayList<>();
    public final ListTemplateCallback callback;
    public OnItemChildClickListener onItemChildClickListener;
    /**
     * Set to true when more is requested. It has to be reset to false after each load, or no
     * further requests are made.
     */
    public boolean loading;

    public BaseQuickAdapter(ListTemplateCallback callback) {
        this.callback = callback;
    }

    public void setLoadMoreListener(final RequestLoadMoreListener listener, RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Requires dy greater than 0, so layout passes (dy 0) and upward scrolls never
                // trigger a load. A list too short to scroll never asks for more.
                if (!loading && dy > 0 && !rv.canScrollVertically(1)) {
                    loading = true;
                    listener.onLoadMoreRequested();
                }
            }
        });
    }

    @NonNull
    @Override
    public FootPrintViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final FootPrintViewHolder holder = new FootPrintViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(callback.getItemLayoutId(), parent, false));
        holder.itemView.setOnClickListener(v -> callback.onItemClick(holder, data.get(holder.getAdapterPosition())));
        for (int id : callback.getChildClickIds()) {
            holder.findView(id).setOnClickListener(v -> {
                if (onItemChildClickListener != null) {
                    // The listener is read at click time, so it can be set after the rows exist.
                    // While it is null, child clicks do nothing.
                    onItemChildClickListener.onItemChildClick(this, v, holder.getAdapterPosition());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FootPrintViewHolder holder, int position) {
        callback.bindItem(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
