/*
 * Binds one row of an activity list: bindView looks up the child views once and attaches the
 * detail and action listeners, and bindData fills them for each ActivityObj. Both the row and the
 * action button get the data object as their tag, which is how the two click listeners find the
 * item they act on. The action button's look follows the same expired test that the action
 * listener branches on first.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ActivityObj;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.util.UiHelper;

class ActivityViewHolder extends ViewHolder<ActivityObj> {
    /**
     * Supplies the context for images, strings and navigation, and the item count used to hide the
     * last divider.
     */
    final ActivityAdapter adapter;

    ImageView actionIcon;
    View divider;
    ImageView coverImage;
    TextView nameText;
    TextView joinCountText;
    View actionLayout;
    View itemLayout;
    TextView actionText;

    ActivityViewHolder(ActivityAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void bindView(View view) {
        itemLayout = view.findViewById(R.id.list_item);
        divider = view.findViewById(R.id.divider);
        coverImage = (ImageView) view.findViewById(R.id.img);
        nameText = (TextView) view.findViewById(R.id.title);
        joinCountText = (TextView) view.findViewById(R.id.jion_count);
        actionLayout = view.findViewById(R.id.act_action);
        actionIcon = (ImageView) view.findViewById(R.id.icon);
        actionText = (TextView) view.findViewById(R.id.action_text);

        itemLayout.setOnClickListener(new ActivityDetailClickListener(this));
        UiHelper.setPressFeedback(actionLayout, R.color.press_color);
        actionLayout.setOnClickListener(new ActivityActionClickListener(this));
    }

    @Override
    public void bindData(ActivityObj data, int position) {
        // A null item leaves the views, tags included, as they were bound for the previous item.
        if (data == null)
            return;

        itemLayout.setTag(data);

        // The last row hides its divider, and INVISIBLE keeps its space so row heights stay equal;
        // with 5 items only position 4 hides it.
        divider.setVisibility(position == adapter.getCount() - 1 ? View.INVISIBLE : View.VISIBLE);

        ImageLoader.loadImage(adapter.context, data.cover, R.drawable.plh_common).into(coverImage);

        nameText.setText(data.name == null ? "" : data.name);
        joinCountText.setText(adapter.context.getString(R.string.lable_act_h_join_count_fs, data.joinCount));

        actionLayout.setTag(data);
        // The button style, icon and label are set in both branches so a recycled row cannot keep
        // the previous item's look.
        if (data.isExpired()) {
            actionLayout.setBackgroundResource(R.drawable.btn_shape_gray);
            actionIcon.setImageResource(R.drawable.ic_action_farwardlist_on);
            actionText.setText(R.string.action_reward_list);
        }
        else {
            actionLayout.setBackgroundResource(R.drawable.btn_shape_green);
            actionIcon.setImageResource(R.drawable.ic_action_farward_on);
            actionText.setText(R.string.action_activity_join);
        }
    }
}
