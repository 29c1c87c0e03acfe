/*
 * Wraps the topic activity so that a view click can trigger its load method, and keeps no state
 * beyond that reference.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class TopicBackClickListener implements View.OnClickListener {
    final TopicActivity activity;

    TopicBackClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click reloads the topic.
        activity.loadTopic();
    }
}
