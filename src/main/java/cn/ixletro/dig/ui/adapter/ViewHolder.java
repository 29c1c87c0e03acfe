/*
 * Row contract used by ListStateAdapter: bindView runs once on a new row view, then bindData runs
 * for each item shown in it.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

public abstract class ViewHolder<T> {
    public abstract void bindView(View item);

    public abstract void bindData(T data, int position);
}
