/*
 * Supplies the performance list: each row is inflated from the perform layout and bound by a
 * PerformHolder that keeps a reference back to this adapter.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.PerformObj;

public class PerformAdapter extends ListStateAdapter<PerformObj> {

    public PerformAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(int i) {
        return LayoutInflater.from(context).inflate(R.layout.perform, null);
    }

    @Override
    public ViewHolder<PerformObj> createViewHolder(int i) {
        return new PerformHolder(this);
    }
}
