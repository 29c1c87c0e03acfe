/*
 * Passes each click to the topic activity's share method, holding only a reference to that
 * activity.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class TopicShareClickListener implements View.OnClickListener {
    final TopicActivity activity;

    TopicShareClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareTopic();
    }
}
