/*
 * Turns a tap on a tag row into the calling screen's result. The JoyTag stored on the row goes
 * back under the "tag" extra with RESULT_OK, and the activity finishes.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.JoyTag;

class JoyTagClickListener implements View.OnClickListener {

    final JoyTagViewHolder holder;

    JoyTagClickListener(JoyTagViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The tag is read at click time, so after a recycled row is rebound the tap returns the
        // newly bound item. With a context that is not an Activity, nothing happens.
        Object tag = holder.tagRoot.getTag(R.id.ui_tag);
        if (tag != null && tag instanceof JoyTag) {
            JoyTag joyTag = (JoyTag) tag;
            if (this.holder.adapter.context instanceof Activity) {
                Activity activity = (Activity) this.holder.adapter.context;
                Intent intent = new Intent();
                intent.putExtra("tag", joyTag);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }
}
