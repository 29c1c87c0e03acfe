package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.ui.view.OnRefreshListener;

class HomeScrollListener implements OnRefreshListener {
	final MainTabHomeLay outer;

    HomeScrollListener(MainTabHomeLay outer) {
        this.outer = outer;
    }

    @Override
    public void onHeadStateChanged(int state) {
        // States 1 and 2 show and hide the bubble. State 5 marks no more items when there are
        // fewer than 10 rows: 7 rows gives noMore true, 10 gives false.
        switch (state) {
            case 1:
                outer.toggleBubble(true);
                return;
            case 2:
                outer.toggleBubble(false);
                return;
            case 5:
            	outer.listView.updateEmptyState(false, outer.listView.getCount() >= 10 ? false : true);
                return;
            default:
        }
    }
}
