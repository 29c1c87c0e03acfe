/*
 * Sends the silence request for the post's author in its theme, using the chosen index.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.util.IndexListener;

class SilenceDurationListener implements IndexListener {

    final PostActionDialog owner;

    SilenceDurationListener(PostActionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onIndexSelected(int index) {
        // index is passed as the list position, not as the duration value. SilenceCallback updates
        // post before notifyHandled runs.
        owner.postService.closeThemeUser(owner.post.userId, owner.post.themeId, index, owner.newActionCallback(new SilenceCallback(this)));
    }
}
