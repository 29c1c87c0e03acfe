package cn.ixletro.dig.ui.adapter;

import android.app.Activity;

import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the follow list of the comment at the stored index once followers load. Failures are
 * ignored.
 */
class CommentFollowCallback implements DataListener {
    final CommentAdapter adapter;
    final int position;

    CommentFollowCallback(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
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
            // The list may have shrunk while the request ran, so the stored index is range-checked
            // before use.
            if (adapter.items != null && position >= 0 && position < adapter.items.size()) {
                List followList = (List) success.data;

                CommentV3 comment = adapter.items.get(position);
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
