package cn.ixletro.dig.ui.adapter;

import android.app.Activity;

import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the follow list of the comment that was at the given index when the request started,
 * found again by its id once followers load. Failures are ignored.
 */
class CommentFollowCallback implements DataListener {
    final CommentAdapter adapter;
    final int position;
    final CommentV3 target;

    CommentFollowCallback(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        this.target = adapter.items != null && position >= 0 && position < adapter.items.size()
                ? adapter.items.get(position) : null;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFail(DataFail fail) {

    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!((Activity) adapter.context).isFinishing() && success.data != null) {
            // The list may have changed while the request ran, so the comment is found again by
            // its id.
            int index = adapter.items != null && target != null ? adapter.items.indexOf(target) : -1;
            if (index != -1) {
                List followList = (List) success.data;

                CommentV3 comment = adapter.items.get(index);
                // The existing list is reused. followCount then becomes the number of entries
                // loaded, replacing any earlier count.
                if (comment.followList == null) {
                    comment.followList = new ArrayList<>();
                } else {
                    comment.followList.clear();
                }
                if (followList != null) {
                    comment.followList.addAll(followList);
                }
                comment.followCount = followList == null ? 0 : followList.size();

                adapter.replaceItem(comment, true);
            }
        }
    }
}
