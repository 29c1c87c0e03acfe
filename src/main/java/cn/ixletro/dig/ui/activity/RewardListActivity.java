/*
 * Shows the users who won awards in one activity, whose id must come in the "id_activity" extra.
 * loadData lazily creates ActivityApi and requests the award users for that id with a
 * RewardLoadCallback holding this activity, without any page index. onRequestStart, onFail and
 * onSuccess update the list view and the header's v_empty view.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.api.ActivityApi;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.adapter.AwardAdapter;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.util.UiHelper;

import java.util.List;

public class RewardListActivity extends BaseListActivity {
    private ActivityApi activityApi;
    private String activityId;
    private View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.title_with_back;
    }

    @Override
    public boolean parseIntent() {
        // A missing or empty id shows a message, finishes and returns false.
        activityId = getIntent().getStringExtra("id_activity");
        if (TextUtils.isEmpty(activityId)) {
            UiHelper.showMessageRes(R.string.intent_param_missing);
            finish();
            return false;
        }
        return true;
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
        return new AwardAdapter(this, false);
    }

    @Override
    protected View createHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.head_list_reward, null);
        emptyView = headerView.findViewById(R.id.v_empty);
        emptyView.setVisibility(View.GONE);
        return headerView;
    }

    @Override
    protected int getPageSize() {
        // The page size is the largest int, and loadData passes no page number to the API.
        return Integer.MAX_VALUE;
    }

    @Override
    protected int getFirstPage() {
        return 1;
    }

    void onRequestStart() {
        // Loading is shown only over an empty list, so a reload keeps current rows on screen.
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
        // empty before the list is filled.
        List dataList = (List) success.data;
        emptyView.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
        listView.setData(dataList, success);
    }

    @Override
    protected void loadData(boolean loadMore) {
        if (activityApi == null) {
            activityApi = new ActivityApi();
        }
        activityApi.loadAwardUsers(activityId, new RewardLoadCallback(this));
    }
}
