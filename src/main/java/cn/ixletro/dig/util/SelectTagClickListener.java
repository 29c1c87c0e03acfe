/*
 * Confirms the tag choice: dismisses the TagSelectDialog and, when it has a listener, reports the
 * Integer tag that tagView holds.
 */
package cn.ixletro.dig.util;

import android.view.View;
import android.widget.TextView;

class SelectTagClickListener implements View.OnClickListener {

    final TagSelectDialog outer;
    final TextView tagView;

    SelectTagClickListener(TagSelectDialog d, TextView view) {
        outer = d;
        tagView = view;
    }

    @Override
    public void onClick(View v) {
        outer.dismiss();
        if (outer.listener != null) {
            // The tag is read at tap time, not at construction, so it reflects any change made
            // while the dialog was open; a null tag throws on unboxing.
            int tag = (Integer) tagView.getTag();
            outer.listener.onIndexSelected(tag);
        }
    }
}
