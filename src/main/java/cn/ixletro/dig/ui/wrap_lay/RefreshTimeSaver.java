/*
 * Stores the current wall-clock time in AppSettings each time the list reports a refresh;
 * ReservationListLayout.refreshIfStale reads that value back to decide on an automatic refresh.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.AppSettings;

class RefreshTimeSaver implements RefreshTimeListener {
    final ReservationListLayout owner;

    RefreshTimeSaver(ReservationListLayout owner){
        this.owner = owner;
    }

    @Override
    public void onRefreshTime() {
        AppSettings.saveMeetingRefreshTime(System.currentTimeMillis());
    }
}
