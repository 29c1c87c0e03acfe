/*
 * Opens or closes the TagSelectDialog's area of other tags when the current-tag row is tapped.
 * When the area is hidden, it calls UiHelper.updateMuteChooser with the dialog's context and tags
 * and the row's current Integer tag. Otherwise it hides the area and resets the row background to
 * address_edge.
 */
package cn.ixletro.dig.util;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class ToggleClickListener implements View.OnClickListener {

    final TagSelectDialog outer;
    final TextView tagView;
    final LinearLayout contentLayout;
    final LinearLayout toggleLayout;

    ToggleClickListener(TagSelectDialog d, TextView v, LinearLayout layout, LinearLayout toggle) {
        outer = d;
        tagView = v;
        contentLayout = layout;
        toggleLayout = toggle;
    }

    @Override
    public void onClick(View v) {
        int tag = (Integer) tagView.getTag();
        if (contentLayout.getVisibility() == View.GONE) {
            // This branch sets no visibility itself; opening is left to
            // UiHelper.updateMuteChooser.
            UiHelper.updateMuteChooser(outer.context, toggleLayout, tagView, contentLayout, tag, outer.tags);
        } else {
            contentLayout.setVisibility(View.GONE);
            toggleLayout.setBackgroundResource(cn.ixletro.dig.R.drawable.address_edge);
        }
    }
}
