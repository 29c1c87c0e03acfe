/*
 * Post adapter for search results whose getCount returns the fixed item count given at
 * construction, not a count taken from the data in SocialPostAdapter2.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.adapter.SocialPostAdapter2;

class SearchPostAdapter extends SocialPostAdapter2 {
    final GlobalSearchActivity activity;
	final int count;

    SearchPostAdapter(GlobalSearchActivity activity, Context context, int count) {
        super(context);
        this.activity = activity;
        this.count = count;
    }

	@Override
	public int getCount() {
		return count;
	}
}
