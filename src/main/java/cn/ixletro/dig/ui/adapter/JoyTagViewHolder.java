/*
 * Binds a JoyTag to a row. It stores the item on the clickable root for JoyTagClickListener, marks
 * only the first row, picks a background by position and shows the tag text with a topic prefix.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.JoyTag;
import cn.ixletro.dig.util.UiHelper;

class JoyTagViewHolder extends ViewHolder<JoyTag> {

    View tagRoot;
    View firstMark;
    TextView tagText;
    final JoyTagAdapter adapter;

    JoyTagViewHolder(JoyTagAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void bindView(View view) {
        tagRoot = view.findViewById(R.id.bind_tag_root);
        firstMark = view.findViewById(R.id.joy_tag_recommend);
        tagText = ((TextView) view.findViewById(R.id.joy_tag_text));

        UiHelper.setPressFeedback(tagRoot, R.color.bg_pressed);
        // Attached once per holder; the listener finds the current item through the view tag
        // written in bindData.
        tagRoot.setOnClickListener(new JoyTagClickListener(this));
    }

    @Override
    public void bindData(JoyTag item, int position) {
        if (item != null) {
            tagRoot.setTag(R.id.ui_tag, item);
            firstMark.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // Position 5, for example, falls into this branch and takes tagBackgrounds[3], which
            // keeps the index inside the four-entry array.
            if (position > 3) {
                tagRoot.setBackgroundResource(adapter.tagBackgrounds[3]);
            } else {
                tagRoot.setBackgroundResource(adapter.tagBackgrounds[position]);
            }
            // A null tag is shown as an empty string after the prefix.
            tagText.setText(adapter.context.getString(R.string.prefix_joy_topic,
                    item.tag == null ? "" : item.tag));
        }
    }
}
