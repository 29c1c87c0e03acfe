/*
 * Click handler that forwards every click to the adapter's openExtraData without looking at the
 * clicked view.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

class CommentRefreshListener implements View.OnClickListener {
    final CommentAdapter2 adapter;

    CommentRefreshListener(CommentAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.openExtraData();
    }
}
