/*
 * Opens post search results for a tag's text when its view is clicked. A null tag or an empty tag
 * text does nothing.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.data.model.JoyTag;
import cn.ixletro.dig.logic.router.ActivityRouter;

class JoyTagClickListener implements android.view.View.OnClickListener {

    final JoyTag tag;
    final HotTagActivity activity;

    JoyTagClickListener(HotTagActivity activity, JoyTag tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        if (tag == null || TextUtils.isEmpty(tag.tag)) {
            return;
        }
        // The first search argument is null, so the tag text is the only value passed in.
        ActivityRouter.getInstance().openSearchPostResult(activity, null, tag.tag);
    }
}
