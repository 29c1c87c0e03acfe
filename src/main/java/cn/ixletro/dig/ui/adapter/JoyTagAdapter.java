/*
 * Lists JoyTag items in rows inflated from list_item_joy_tag, each bound by a JoyTagViewHolder
 * that reads this adapter's context and backgrounds.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.JoyTag;

public class JoyTagAdapter extends ListStateAdapter<JoyTag> {

    public JoyTagAdapter(Context context) {
        super(context);
    }

    /**
     * Backgrounds chosen by row position: rows 0 to 3 use their own entry and every later row
     * reuses the last one.
     */
    int[] tagBackgrounds = {
            R.drawable.bg_joy_tag_0, R.drawable.bg_joy_tag_1,
            R.drawable.bg_joy_tag_2, R.drawable.bg_joy_tag_3
    };

    @Override
    public ViewHolder<JoyTag> createViewHolder(int itemType) {
        return new JoyTagViewHolder(this);
    }

    @Override
    public View createItemView(int itemType) {
        return LayoutInflater.from(context).inflate(R.layout.list_item_joy_tag, null);
    }
}
