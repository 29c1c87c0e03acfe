/*
 * Shows the shake award list, paged through ShakeAwardApi. loadData lazily creates the API and
 * asks for the page from getPageIndex(loadMore), with a callback holding this activity.
 * onRequestStart, onFail and onSuccess update the list view and the header's v_empty view; the
 * adapter is an AwardAdapter created with true.
 */
package cn.ixletro.dig.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.api.ShakeAwardApi;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.adapter.AwardAdapter;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;

import java.util.List;

public class RewardShakeListActivity extends BaseListActivity {
    private ShakeAwardApi shakeLogic;
    private View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.title_with_back;
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.view_back).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        
    }

    @Override
    public void onAccountChanged() {
        
    }

    @Override
    protected void initTitle() {
        ((TextView)findViewById(R.id.title)).setText(R.string.reward_list_title);
    }

    @Override
    protected ListStateAdapter createAdapter() {
        return new AwardAdapter(this, true);
    }

    @Override
    protected View createHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.head_list_reward, null);
        emptyView = headerView.findViewById(R.id.v_empty);
        emptyView.setVisibility(View.GONE);
        return headerView;
    }

    void onRequestStart() {
        // Loading is shown only over an empty list, so paging keeps current rows on screen.
        if (listView.isEmpty()) {
            listView.showLoading();
        }
    }

    void onFail(DataFail fail) {
        // Results that arrive while the page is finishing are dropped.
        if (isFinishing()) {
            return;
        }
        Result.toastMsgByErrorCode(fail);
        boolean hasData = fail.hasNext;
        boolean requiredLogin = fail.noMore;
        // fail.hasNext and fail.noMore go to updateEmptyState in that order.
        listView.updateEmptyState(hasData, requiredLogin);
    }

    void onSuccess(DataSuccess success) {
        if (isFinishing()) {
            return;
        }
        // The result is cast to a raw List; the header view's visibility follows whether it is
        // empty before the rows are set.
        List dataList = (List) success.data;
        emptyView.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
        listView.setData(dataList, success);
    }

    @Override
    protected void loadData(boolean loadMore) {
        if (shakeLogic == null) {
            shakeLogic = new ShakeAwardApi();
        }
        // getPageIndex(loadMore) picks the page for this request, so first loads and load-more
        // calls share one path.
        shakeLogic.loadAwardList(getPageIndex(loadMore), new RewardShakeListDataListener(this));
    }
}
