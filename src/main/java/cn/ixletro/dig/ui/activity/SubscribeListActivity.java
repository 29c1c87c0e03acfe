/*
 * Shows the user's subscribed articles in a refreshable list and reloads it on request. The
 * activity itself is the load callback: requestList passes a source code and this activity to
 * LoginDataModel.loadList, and results come back through onRequestSuccess or onRequestError, which
 * update listView. The initial load, pull-to-refresh, account changes and the subscribe broadcast
 * all reload with the refresh flag set. Header state 2 is the only path that loads without it. The
 * title bar's extra action and the optional menu item both open the subscribe page through
 * ActivityRouter.
 */
package cn.ixletro.dig.ui.activity;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.logic.callback.ErrorResult;
import cn.ixletro.dig.logic.callback.LoadCallback;
import cn.ixletro.dig.logic.callback.PageResult;
import cn.ixletro.dig.logic.service.LoginDataModel;
import cn.ixletro.dig.ui.UiConfig;
import cn.ixletro.dig.ui.adapter.ArticleAdapter;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.util.UiHelper;

import java.util.List;

public class SubscribeListActivity extends BaseActivity implements
        LoadCallback, OnRefreshListener {

    /**
     * Created lazily by ensureLogic on the first request, so it stays null until a load is asked
     * for.
     */
    private LoginDataModel subscribeLogic;

    private ListViewFriendly listView;

    /**
     * 拉取列表数据
     *
     * @param isRefresh 是否刷新
     */
    final void requestList(boolean isRefresh) {
        ensureLogic();
        // The source code follows the flag: requestList(true) passes 2 and requestList(false)
        // passes 1.
        int source;
        source = 1;
        if (isRefresh) {
            source = 2;
        }
        // This activity is both the context and the LoadCallback, so results come back through
        // onRequestSuccess and onRequestError.
        subscribeLogic.loadList(this, source, this);
    }

    private void ensureLogic() {
        if (subscribeLogic == null) {
            subscribeLogic = new LoginDataModel();
        }
    }

    final void startSubscribe() {
        ActivityRouter.getInstance().openSubscribePage(this);
    }

    /**
     * Needs listView to have been assigned by createContentView first. Refresh events are routed
     * to onHeadStateChanged through this activity as listener, with the extra argument 0.
     */
    private void initListView() {
        listView.setRefreshListener(this, 0);
        listView.getListViewInner().setTipsNoMore(R.string.divider_subscribe_navigation);
        listView.setErrorViewClickListner(new ErrorViewClickListener(this));
        ArticleAdapter adapter = new ArticleAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * Stops the refresh indicator only when one is showing, so it does nothing after a plain load.
     */
    public void onLoadFinished() {
        if (listView.isRefreshing()) {
            listView.stopRefreshing();
        }
    }

    @Override
    public void registerActions(IntentFilter filter) {
        filter.addAction("cn.ixletro.dig.action.SUBSCRIBE");
    }

    @Override
    public void onRequestError(ErrorResult errorResult) {
        // Results can arrive after the user has left the screen, so the toast and view updates are
        // skipped while finishing.
        if (!isFinishing()) {
            Result.toastMsgByErrorCode(errorResult.code, errorResult.msg);
            listView.updateEmptyState(false, false);
        }
    }

    @Override
    public void onRequestSuccess(PageResult listResult) {

        if (!isFinishing()) {
            // listResult.data must be a List, or this cast throws ClassCastException. The whole
            // PageResult is passed along with the items.
            listView.setData(((List<?>) listResult.data), listResult);
        }

    }

    @Override
    public void onHeadStateChanged(int action) {
        // Codes 1 and 2 start loads. Code 5 sets the empty state, whose second flag is true when
        // fewer than 10 items are shown: 7 items give true and 12 give false. Any other code is
        // ignored.
        switch (action) {
            case 1: {
                requestList(true);
                break;
            }
            case 2: {
                requestList(false);
                break;
            }
            case 5: {
                listView.updateEmptyState(false,
                        (listView.getCount() < 10));
                break;
            }
        }
    }

    @Override
    public void onBroadcast(String action, Bundle extras) {
        // Only the action added in registerActions triggers a reload, and it always reloads from
        // the top.
        if ("cn.ixletro.dig.action.SUBSCRIBE".equals(action)) {
            requestList(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_subscribe_list;
    }

    @Override
    public View createContentView() {
        // listView is assigned here, so it is null before this runs.
        listView = new SubscribeListView(this, this);
        return listView;
    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public void initViews() {
        TextView textView = (TextView) findViewById(R.id.bar_title);
        textView.setText(R.string.navigation_title_subscribe_list);
        findViewById(R.id.bar_back).setOnClickListener(new BackClickListener(this));
        TextView navigationText = (TextView) findViewById(R.id.bar_action_extra);
        UiHelper.setTouchCallback(navigationText, new ViewSetupCallback(this, navigationText));
        navigationText.setText(R.string.subscribe_nav);
        navigationText.setOnClickListener(new ActionClickListener(this));
        initListView();
    }

    @Override
    public void initData() {
        requestList(true);
    }

    @Override
    public void hideTitleProgress() {
        // Hides the extra title action together with the progress frame.
        findViewById(R.id.progress_frame).setVisibility(View.GONE);
        findViewById(R.id.bar_action_extra).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        requestList(true);
    }

    @Override
    public void onAccountChanged() {
        requestList(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only when UiConfig enables options menus. The superclass result is
        // returned either way.
        if (UiConfig.isOptionsMenuEnabled()) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.subscirbe_list, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_subscibe_add:
                startSubscribe();
                break;
        }
        // Runs after any item, including unknown ones, so the menu is rebuilt through
        // onCreateOptionsMenu.
        invalidateOptionsMenu();
        return super.onOptionsItemSelected(item);
    }

}
