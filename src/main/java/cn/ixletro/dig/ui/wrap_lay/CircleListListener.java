/*
 * Maps refresh-state codes from the pull-refresh view to calls on the shared layout; any other
 * code is ignored.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.ui.view.OnRefreshListener;

/**
 * Pull refresh of the followed-circle list: 1 reloads, 2 loads the next page, 5 ends paging.
 */
class CircleListListener implements OnRefreshListener {
    final CommonAttentionCircleLay lay;

    CircleListListener(CommonAttentionCircleLay lay) {
        this.lay = lay;
    }

    @Override
    public void onHeadStateChanged(int refreshType) {
        switch (refreshType) {
            case 1:
                lay.loadData(false);
                break;
            case 2:
                lay.loadData(true);
                break;
            case 5:
                // The second argument is true only while fewer than 10 items are loaded: 7 items
                // pass true, 10 pass false.
                lay.updateEmptyState(false, lay.getCount() < 10);
                break;
        }
    }
}
