package cn.ixletro.dig.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

import java.util.List;

/**
 * A screen whose body is one paged list. After initViews and initData it loads the first page
 * with loadData(true); pulling down calls loadData(true) again and reaching the end calls
 * loadData(false). dataListener fills the list with what a loader returns.
 */
public abstract class BaseListActivity extends BaseActivity {

    protected ListViewFriendly listView;

    /**
     * Pass this to the loader in loadData.
     */
    protected final DataListener dataListener = new ListDataListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing is loaded when parseIntent closed the screen.
        if (!isFinishing()) {
            loadData(true);
            loadHeaderData();
        }
    }

    @Override
    public View createContentView() {
        listView = new ListViewFriendly(this);
        return listView;
    }

    /**
     * Binds the adapter and the header to the list, then runs initTitle.
     */
    @Override
    public void initViews() {
        View header = createHeaderView();
        // The header must be in the list before the adapter is set.
        if (header != null) {
            listView.addHeaderView(header);
        }
        listView.setAdapter(createAdapter());
        listView.setRefreshListener(new ListRefreshListener(), getLoadMode());
        listView.setErrorViewClickListner(new ListRetryListener());
        initTitle();
    }

    /**
     * Reloads from the first page.
     */
    @Override
    public void onRefresh() {
        loadData(true);
    }

    protected abstract ListStateAdapter createAdapter();

    /**
     * Requests the first page when refresh is true, otherwise the next page, passing
     * getPageIndex(refresh) and dataListener to the loader.
     */
    protected abstract void loadData(boolean refresh);

    /**
     * Sets the title bar's texts, at the end of initViews.
     */
    protected void initTitle() {
    }

    /**
     * A view put above the list's rows, or null for none.
     */
    protected View createHeaderView() {
        return null;
    }

    /**
     * Loads what the header shows, after the first page is requested.
     */
    protected void loadHeaderData() {
    }

    /**
     * Rows a full page holds: a shorter page is the last one.
     */
    protected int getPageSize() {
        return 10;
    }

    /**
     * Number of the list's first page. The loaders count pages themselves, so the base sends
     * only the codes of getPageIndex.
     */
    protected int getFirstPage() {
        return 1;
    }

    /**
     * How the list may be pulled: 0 refresh and next page, 1 refresh only, 2 next page only, 3
     * neither.
     */
    protected int getLoadMode() {
        return 0;
    }

    /**
     * The loader's action for a request: 2 refreshes from the first page, 1 loads the next page.
     */
    protected int getPageIndex(boolean refresh) {
        return refresh ? 2 : 1;
    }

    /**
     * Pull down refreshes, reaching the end loads the next page.
     */
    private final class ListRefreshListener implements OnRefreshListener {
        @Override
        public void onHeadStateChanged(int refreshType) {
            if (refreshType == 1) {
                loadData(true);
            } else if (refreshType == 2) {
                loadData(false);
            }
        }
    }

    private final class ListRetryListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onRefresh();
        }
    }

    /**
     * Shows loading while the list is empty, then the rows or the failure, and ends the title
     * bar's loading part (hideTitleProgress) as a page's loading state ends. Results that arrive
     * after the screen started finishing are dropped.
     */
    private final class ListDataListener implements DataListener {
        @Override
        public void onStart() {
            if (listView.isEmpty()) {
                listView.showLoading();
            }
        }

        @Override
        public void onFail(DataFail fail) {
            if (isFinishing()) {
                return;
            }
            Result.toastMsgByErrorCode(fail);
            listView.updateEmptyState(fail.hasNext, fail.noMore);
            hideTitleProgress();
        }

        @Override
        public void onSuccess(DataSuccess success) {
            if (isFinishing()) {
                return;
            }
            List<?> items = (List<?>) success.data;
            boolean noMore = success.noMore || items.size() < getPageSize();
            listView.updateData(items, success.hasNext, noMore, success.isFromNetwork());
            hideTitleProgress();
        }
    }
}
