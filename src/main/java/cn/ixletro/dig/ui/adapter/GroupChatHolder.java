/*
 * Binds one GroupChatModel row: avatar, name, person count, recommend mark, description, a row of
 * tag chips built from a slash-separated string, and a theme icon. bindView finds the views once
 * and attaches listeners that share this holder. bindData stores the model as the root's tag, and
 * getModel reads it back at click time. A tap on the row or the join button goes to
 * GroupChatJoinListener, and a tap on the theme icon goes to GroupChatThemeListener.
 */
package cn.ixletro.dig.ui.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.GroupChatModel;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.util.UiHelper;

class GroupChatHolder extends ViewHolder<GroupChatModel> {
    final GroupChatAdapter adapter;
    View root;
    RoundImageView avatar;
    TextView nameText;
    TextView countText;
    ImageView recommendIcon;
    TextView descText;
    LinearLayout tagsLayout;
    /**
     * Pieces of the last bound tags string, replaced on each bind that has tags.
     */
    String[] tags;
    ImageView themeIcon;
    ImageView joinButton;

    GroupChatHolder(GroupChatAdapter adapter) {
        this.adapter = adapter;
    }

    private View.OnClickListener createJoinListener() {
        return new GroupChatJoinListener(this);
    }

    public TextView createTagView(String tagName) {
        TextView btn = null;
        if (!tagName.isEmpty()) {
            int vPaddingDp = 1;
            int hPaddingDp = 3;
            int vPadding = UiHelper.dpToPx(adapter.context, (float) vPaddingDp);
            int hPadding = UiHelper.dpToPx(adapter.context, (float) hPaddingDp);
            btn = new PatchedTextView(adapter.context);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, hPadding, 0);
            btn.setLayoutParams(layoutParams);
            btn.setBackgroundResource(R.drawable.program_tag_btn_background_enable);
            btn.setText(tagName);
            btn.setGravity(Gravity.CENTER_VERTICAL);
            btn.setPadding(hPadding, vPadding, hPadding, vPadding);
            btn.setTextColor(adapter.resources.getColor(R.color.tag_color));
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            btn.setSingleLine(true);
        }

        return btn;
    }

    public GroupChatModel getModel() {
        Object o = root.getTag(R.id.tag_data);
        return o != null && o instanceof GroupChatModel ? (GroupChatModel) o : null;
    }

    @Override
    public void bindView(View view) {
        root = view.findViewById(R.id.root);
        avatar = (RoundImageView) view.findViewById(R.id.avatar_image);
        avatar.setCircle(true);
        nameText = (TextView) view.findViewById(R.id.gc_name);
        countText = (TextView) view.findViewById(R.id.gc_personCount);
        recommendIcon = (ImageView) view.findViewById(R.id.gc_recommend);
        descText = (TextView) view.findViewById(R.id.gc_desc);
        tagsLayout = (LinearLayout) view.findViewById(R.id.gc_tags);
        themeIcon = (ImageView) view.findViewById(R.id.gc_theme);
        joinButton = (ImageView) view.findViewById(R.id.gc_join);

        // The root and the join button get separate listener instances that act the same, both
        // reading the model from the root tag.
        root.setOnClickListener(createJoinListener());
        joinButton.setOnClickListener(createJoinListener());
        themeIcon.setOnClickListener(new GroupChatThemeListener(this));
    }

    @Override
    public void bindData(GroupChatModel data, int position) {
        if (data == null) {
            return;
        }

        root.setTag(R.id.tag_data, data);
        ImageLoader.loadImage(adapter.context, data.icon, R.drawable.header_bg_sq).into(avatar);
        nameText.setText(data.name == null ? "" : data.name);
        countText.setText(adapter.resources.getString(R.string.text_group_chat_count,
                data.personCount));

        // Both icons are set visible or gone on every non-null bind, so a recycled row drops the
        // previous group's state.
        if (data.isRecommend()) {
            recommendIcon.setVisibility(View.VISIBLE);
        } else {
            recommendIcon.setVisibility(View.GONE);
        }

        descText.setText(data.desc == null ? "" : data.desc);

        if (data.tags != null) {
            tagsLayout.setVisibility(View.VISIBLE);
            tags = null;
            // A recycled row may still hold chips from the previous group, so they are cleared
            // before new ones are added.
            tagsLayout.removeAllViews();
            // For "a//b", split yields "a", "", "b", and the empty piece gets no chip; an empty
            // tags string leaves the layout visible but with no chips.
            tags = data.tags.split("/");
            for (String tagName : tags) {
                if (createTagView(tagName) != null) tagsLayout.addView(createTagView(tagName));
            }
        } else {
            tagsLayout.setVisibility(View.GONE);
        }

        if (data.hasTheme()) {
            themeIcon.setVisibility(View.VISIBLE);
        } else {
            themeIcon.setVisibility(View.GONE);
        }
    }
}
