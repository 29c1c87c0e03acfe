/*
 * Reacts to head state changes of the first quick-mating list: state 1 reloads through loadMating,
 * state 5 marks matingList empty with no more data, and every other state is ignored.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnRefreshListener;

class QuickMatingEventListener implements OnRefreshListener {
    final FriendQuickMatingActivity activity;

    QuickMatingEventListener(FriendQuickMatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadStateChanged(int newState) {
        switch (newState) {
            case 1:
                activity.loadMating();
                break;

            case 5:
                activity.matingList.updateEmptyState(false, true);
                break;
        }
    }
}
