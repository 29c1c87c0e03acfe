package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.ui.view.OnRefreshListener;

class HomeScrollListener implements OnRefreshListener {
	final MainTabHomeLay outer;

    HomeScrollListener(MainTabHomeLay outer) {
        this.outer = outer;
    }

    @Override
    public void onHeadStateChanged(int state) {
        // State 1 reloads from the first page and 2 loads the next one. State 5 marks no more
        // items when there are fewer than 10 rows: 7 rows gives noMore true, 10 gives false.
        switch (state) {
            case 1:
                outer.loadHomeData(true);
                return;
            case 2:
                outer.loadHomeData(false);
                return;
            case 5:
            	outer.listView.updateEmptyState(false, outer.listView.getCount() >= 10 ? false : true);
                return;
            default:
        }
    }
}
