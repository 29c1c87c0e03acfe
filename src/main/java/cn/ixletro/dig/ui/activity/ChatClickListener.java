/*
 * Click handler that flips the follow state by passing the opposite of isFollowed to toggleFollow.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ChatClickListener implements View.OnClickListener {

    /**
     * 外部访问
     */
    final PersonalActivity activity;

    /**
     * 构造
     */
    ChatClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFollow(!activity.isFollowed);
    }
}
