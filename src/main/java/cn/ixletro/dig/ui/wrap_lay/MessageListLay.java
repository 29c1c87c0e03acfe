/*
 * Shows a refreshable list inside a RelativeLayout. initList wires the list's refresh, retry and
 * refresh-time listeners and creates the adapter. Head events reach onHeadStateChanged, which
 * calls requestData. requestData creates an ActivityApi on first use and asks it for a header or
 * footer page. Results return through the DataListener methods. Those drop results once the
 * activity is finishing, and otherwise fill the list or show the error and empty state.
 * refreshList and the retry click start header loads.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.api.ActivityApi;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.adapter.ActivityAdapter;
import cn.ixletro.dig.ui.view.OnRefreshListener;

import java.util.List;

public class MessageListLay extends RelativeLayout implements DataListener, OnRefreshListener {
    private Activity activity;
    private ActivityAdapter adapter;
    private ActivityApi model;
    private ListViewFriendly listView;

    public MessageListLay(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // The context must be an Activity; the cast throws ClassCastException otherwise.
        this.activity = (Activity) context;
        this.listView = new MessageListView(this, context);
        this.listView.setLayoutParams(new LayoutParams(-1, -1));
        addView(this.listView);
    }

    // Lets the listener classes of this package trigger a load.
    static void callRequestData(MessageListLay lay, boolean header) {
        lay.requestData(header);
    }

    private void requestData(boolean header) {
        ensureModel();
        // A header request passes 2 and a footer request passes 1; this layout receives the result
        // as the DataListener.
        this.model.loadActivityList(header ? 2 : 1, this);
    }

    private void ensureModel() {
        if (this.model == null) {
            this.model = new ActivityApi();
        }
    }

    @Override
    public void onStart() {
        // When a load starts, the list's data is cleared only if the list is already empty.
        if (this.listView.isEmpty()) {
            this.listView.clearData();
        }
    }

    @Override
    public void onHeadStateChanged(int event) {
        // Events 1 and 2 start header and footer loads. Event 5 updates the empty state, with the
        // second flag true below 10 rows. Other events are ignored.
        switch (event) {
            case 1:
                requestData(true);
                return;
            case 2:
                requestData(false);
                return;
            case 5:
                this.listView.updateEmptyState(false, this.listView.getCount() < 10);
                return;
            default:
                return;
        }
    }

    public void loadFromBundle(Bundle bundle) {
        // Marks the id under "id_activity" as joined in the adapter; a null bundle or a missing
        // key does nothing. The adapter only exists after initList.
        if (bundle != null) {
            String id = bundle.getString("id_activity");
            if (id != null) {
                this.adapter.markJoined(id);
            }
        }
    }

    @Override
    public void onFail(DataFail result) {
        // Results that arrive after the activity starts finishing are dropped.
        if (!this.activity.isFinishing()) {
            Result.toastMsgByErrorCode(result);
            this.listView.updateEmptyState(result.hasNext, result.noMore);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(DataSuccess result) {
        if (!this.activity.isFinishing()) {
            // The payload is passed as a raw List along with the whole result, hence the unchecked
            // suppression.
            this.listView.setData((List) result.data, result);
        }
    }

    public void initList() {
        // Wires refresh events, retry clicks and refresh-time saving to the list, then creates and
        // sets the adapter; loadFromBundle needs this adapter.
        this.listView.setRefreshListener(this, 0);
        this.listView.getListViewInner().setTipsNoMore(R.string.text_content_none_no_more);
        this.listView.setErrorViewClickListner(new RetryClickListener3(this));
        this.listView.setRefreshTimeListener(new RefreshTimeListener2(this));
        this.adapter = new ActivityAdapter(this.activity);
        this.listView.setAdapter(this.adapter);
    }

    public void refreshList() {
        // Requests a header load, then calls clearScrollUp on the inner list.
        requestData(true);
        this.listView.getListViewInner().clearScrollUp();
    }
}
