/*
 * Reacts to head state changes of the second quick-mating list: state 1 reloads friends through
 * loadFriends, state 5 marks friendList empty with no more data, and other states are ignored.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnRefreshListener;

class SecondQuickMatingEventListener implements OnRefreshListener {
    final FriendQuickMatingActivity activity;

    SecondQuickMatingEventListener(FriendQuickMatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadStateChanged(int newState) {
        switch (newState) {
            case 1:
                activity.loadFriends();
                break;

            case 5:
                activity.friendList.updateEmptyState(false, true);
                break;
        }
    }
}
