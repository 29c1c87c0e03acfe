/*
 * Forwards a tap on the comment footer to CommentAdapter.openExtraData, which opens the comment
 * screen only when a comment source is set.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

class CommentFooterClickListener implements View.OnClickListener {
    final CommentAdapter adapter;

    CommentFooterClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.openExtraData();
    }
}
