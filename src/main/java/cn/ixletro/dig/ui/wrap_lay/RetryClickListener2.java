/*
 * Error-view click handler that retries PostListLay by calling loadData(true), the refresh path.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
    final PostListLay owner;

    RetryClickListener2(PostListLay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        owner.loadData(true);
    }
}
