/*
 * Maps FollowListLay's refresh header states to actions: state 1 reloads the user list, and state
 * 5 updates the empty state, flagging no more data when fewer than 50 rows are shown (for example,
 * 12 rows gives true).
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.ui.view.OnRefreshListener;

class FollowListRefreshListener implements OnRefreshListener {

    final FollowListLay owner;

    FollowListRefreshListener(FollowListLay owner) {
        this.owner = owner;
    }

    @Override
    public void onHeadStateChanged(int state) {
        switch (state) {
            case 1:
                owner.loadData(true);
                break;
            case 5:
                owner.Content.updateEmptyState(false, owner.Content.getCount() < 50);
                break;
            default:
                break;
        }
    }
}
