package cn.ixletro.dig.ui.adapter;

import android.app.Activity;

import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills in the follow replies for the comment that was at the given adapter position when the
 * request started, found again by its id. onStart and onFail do nothing.
 */
class FollowListCallback implements DataListener {
    final CommentAdapter2 adapter;
    final int position;
    private final CommentV3 expected;

    FollowListCallback(CommentAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        this.expected = adapter.items != null && position >= 0 && position < adapter.items.size()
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
        // Drops the result if the activity is finishing, no data came back, or the comment the
        // request was made for is no longer in items; it is found again by its id.
        int index = adapter.items != null && expected != null ? adapter.items.indexOf(expected) : -1;
        if (!((Activity) adapter.context).isFinishing() && success.data != null && index != -1) {
            List<CommentV3> list = (List<CommentV3>) success.data;
            CommentV3 item = adapter.items.get(index);
            // The existing list instance is reused and cleared, not replaced.
            if (item.followList == null) {
                item.followList = new ArrayList<>();
            } else {
                item.followList.clear();
            }
            if (list != null) {
                item.followList.addAll(list);
            }
            // The count follows the received list. For example, 3 replies set it to 3, and a null
            // list sets it to 0.
            item.followCount = list == null ? 0 : list.size();
            adapter.replaceItem(item, true);
        }
    }
}
