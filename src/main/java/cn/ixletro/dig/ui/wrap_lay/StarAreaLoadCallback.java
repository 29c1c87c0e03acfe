/*
 * Callback for loading the left-hand area list. It shows loading on start and shows the error page
 * on failure. On success it copies the areas into the pager without nulls, rebuilds one row per
 * area and selects the first area, which starts loading that area's list.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.StarArea;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.Collections;
import java.util.List;

/**
 * 描述：加载数据回调
 */
class StarAreaLoadCallback implements DataListener {
    final StarAreaPager starAreaPager;

    StarAreaLoadCallback(StarAreaPager starAreaPager) {
        this.starAreaPager = starAreaPager;
    }

    @Override
    public void onStart() {
        starAreaPager.showLoading();
    }

    @Override
    public void onFail(DataFail message) {
        if (this.starAreaPager.activity.isFinishing()) {
            return;
        }
        Result.toastMsgByErrorCode(message);
        starAreaPager.showError();
    }

    @Override
    public void onSuccess(DataSuccess message) {
        if (this.starAreaPager.activity.isFinishing()) {
            return;
        }
        List list = (List) message.data;
        this.starAreaPager.areas.clear();
        // A null data list leaves areas empty, which leads to the error page below.
        if (list != null) {
            this.starAreaPager.areas.addAll(list);
            // Null entries are removed so that each remaining area gets a row. Each row's index
            // then matches its position in areas, which selectArea and the row listeners rely on.
            this.starAreaPager.areas.removeAll(Collections.singleton(null));
        }
        // With no areas, the failure page shows and no rows are rebuilt.
        if (starAreaPager.areas == null || starAreaPager.areas.isEmpty()) {
            starAreaPager.showError();
            return;
        }
        this.starAreaPager.setState(false);
        // Old rows are removed from the container before new ones are added for the fresh list.
        this.starAreaPager.areaContainer.removeAllViews();
        int totalCount = this.starAreaPager.areas.size();
        for (int i = 0; i < totalCount; i++) {
            StarArea area = (StarArea) this.starAreaPager.areas.get(i);
            // The loop index is passed so each row's click listener selects the matching entry in
            // areas.
            this.starAreaPager.addAreaRow(area, i);
        }
        // Selecting index 0 highlights the first row and requests its list with a reload.
        this.starAreaPager.selectArea(0);
    }
}
