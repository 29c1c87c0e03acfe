/*
 * Adapter for a state-aware list of activities: it inflates item_activity rows, pairs each with an
 * ActivityViewHolder, and can mark one activity as joined and redraw that row in place.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ActivityObj;

/**
 * 活动数据适配器
 */
public class ActivityAdapter extends ListStateAdapter<ActivityObj> {
    public ActivityAdapter(Context context) {
        super(context);
    }

    /** 创建活动数据视图 */
    @Override
    public View createItemView(int type) {
        return LayoutInflater.from(context).inflate(R.layout.item_activity, null);
    }

    /**
     * Finds the entry with List.indexOf on a probe built from the id, so a match depends on
     * ActivityObj.equals. A null id, an unknown id or an item already joined (isJoin 1) changes
     * nothing.
     */
    public void markJoined(String id) {
        if (id != null) {
            int index = items.indexOf(new ActivityObj(id));
            if (index >= 0) {
                ActivityObj item = items.get(index);
                if (item.isJoin != 1) {
                    item.isJoin = 1;
                    replaceItem(item, true);
                }
            }
        }
    }

    @Override
    public ViewHolder<ActivityObj> createViewHolder(int type) {
        return new ActivityViewHolder(this);
    }
}
