/*
 * Load callback for FollowListLay's user list. On start it resets the list and returns to
 * FOLLOWING_TAB; on failure it toasts the error and updates the list's empty state. On success it
 * hands the users to the adapter and picks FOLLOWING_TAB or FOLLOWING_EMPTY_TAB from
 * allBeFollowed.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.AttentionUser;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class FollowListLoadCallback implements DataListener {
    final FollowListLay owner;

    FollowListLoadCallback(FollowListLay owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.Content.reload();
        owner.Content.clearData();
        owner.setState(FollowListLay.FOLLOWING_TAB, false);
    }

    @Override
    public void onFail(DataFail data) {
        // Results that arrive after the activity has started finishing are dropped.
        if (owner.activity.isFinishing()) {
            return;
        }
        Result.toastMsgByErrorCode(data);
        owner.setState(FollowListLay.FOLLOWING_TAB, false);
        owner.Content.updateEmptyState(data.hasNext, data.noMore);
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (owner.activity.isFinishing()) {
            return;
        }
        // Unchecked cast: data.data must hold a List of AttentionUser.
        List<AttentionUser> userList = (List<AttentionUser>) data.data;
        if (owner.adapter != null) {
            owner.adapter.setUsers(userList);
        }
        owner.setState(owner.allBeFollowed(userList) ? FollowListLay.FOLLOWING_TAB : FollowListLay.FOLLOWING_EMPTY_TAB,
                false);
    }
}
