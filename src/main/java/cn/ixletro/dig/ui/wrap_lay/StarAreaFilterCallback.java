/*
 * Result handler for one area-list request from StarAreaPager.setLoadingVisible. It keeps the area
 * id and filter letter that were current when the request was made. It applies a failure's empty
 * state or a success's data only if the pager still has the same area selected and the same filter
 * letter. Results for an area or letter the user has already left are dropped, though failures are
 * still toasted.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.StarArea;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

/**
 * 描述：区域列表加载回调,只处理仍是当前区域和筛选字母的结果
 */
class StarAreaFilterCallback implements DataListener {

    /**
     * True for a full reload. onStart then resets and clears the list before the request runs.
     */
    final boolean reload;
    final StarAreaPager host;
    /**
     * Area id captured when the request was made, compared against the selected area when the
     * result arrives.
     */
    final String areaId;
    /**
     * Filter letter captured when the request was made, compared with equals against the bar's
     * current letter.
     */
    final String filterLetter;

    StarAreaFilterCallback(StarAreaPager host, String areaId,
                           String filterLetter, boolean reload) {
        this.host = host;
        this.areaId = areaId;
        this.filterLetter = filterLetter;
        this.reload = reload;
    }

    @Override
    public void onStart() {
        // Only reloads clear the list. A load-more request keeps the existing rows.
        if (reload) {
            this.host.listView.reload();
            this.host.listView.clearData();
        }
    }

    @Override
    public void onFail(DataFail message) {
        if (this.host.activity.isFinishing()) {
            return;
        }
        Result.toastMsgByErrorCode(message);
        // The selection is checked first so that areas.get(selectedIndex) cannot go out of range.
        if (!this.host.hasNoSelection()) {
            if (areaId
                    .equals(((StarArea) this.host.areas.get(this.host.selectedIndex)).areaId)
                    && this.host.filterBar.getCurFilterLetter().equals(
                    filterLetter)) {
                // The fail object's hasNext and noMore flags drive the list's empty or footer
                // state.
                this.host.listView.updateEmptyState(
                        (message.hasNext),
                        (message.noMore
                        )
                );
            }
        }
    }

    @Override
    public void onSuccess(DataSuccess message) {
        if (this.host.activity.isFinishing()) {
            return;
        }
        if (!this.host.hasNoSelection()) {
            // The same staleness test as in onFail. If the user switched area or letter, this
            // result never replaces the list.
            if (areaId
                    .equals(((StarArea) this.host.areas
                            .get(this.host.selectedIndex)).areaId)
                    && this.host.filterBar.getCurFilterLetter().equals(
                    filterLetter)) {
                // 刷新界面
                this.host.listView.setData(
                        (List) (message.data), message);
            }

        }

    }

}
