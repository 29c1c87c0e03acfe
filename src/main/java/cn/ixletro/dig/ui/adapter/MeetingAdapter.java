/*
 * Adapter for the meeting list. Each row is inflated from item_meeting and bound by a
 * MeetingHolder, which also handles the row's click.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Meeting;

/**
 * 演会列表适配器
 */
public class MeetingAdapter extends ListStateAdapter<Meeting> {
    public MeetingAdapter(Context context) {
        super(context);
    }

    /** 创建演会视图 */
    @Override
    public View createItemView(int type) {
        return LayoutInflater.from(context).inflate(R.layout.item_meeting, null);
    }

    @Override
    public ViewHolder<Meeting> createViewHolder(int type) {
        return new MeetingHolder(this);
    }
}
