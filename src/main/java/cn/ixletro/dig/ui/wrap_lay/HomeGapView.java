/*
 * LoadMoreListView created by HomeListView; its top gap height is the list_head_height dimension,
 * resolved to whole pixels on each call.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.LoadMoreListView;

class HomeGapView extends LoadMoreListView {
	final HomeListView outer;

    HomeGapView(HomeListView outer, Context context) {
        super(context);
        this.outer = outer;
        
    }

    @Override
    public int getTopGapViewHeight() {
        return getResources().getDimensionPixelSize(R.dimen.list_head_height);
    }
}
