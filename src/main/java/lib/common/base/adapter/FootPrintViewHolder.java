package lib.common.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FootPrintViewHolder extends RecyclerView.ViewHolder {
    public FootPrintViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }
}
