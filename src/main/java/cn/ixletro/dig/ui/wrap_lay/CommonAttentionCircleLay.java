/*
 * Shows the circles a given user follows, using a ListViewFriendly with a CircleAdapter. init
 * wires refresh and error-retry listeners that hold this view, and loadData asks a lazily created
 * AttentionService for the circles of userId. Results go to a CircleLoadCallback that carries the
 * loadMore flag, and filterBy and sortBy pass straight to the adapter.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.callback.LoadCallback;
import cn.ixletro.dig.logic.service.AttentionService;
import cn.ixletro.dig.ui.adapter.CircleAdapter;

public class CommonAttentionCircleLay extends ListViewFriendly {
    Activity activity;
    private CircleAdapter adapter;
    private AttentionService logic;
    private String userId;
    
    public CommonAttentionCircleLay(Context context) {
        super(context, null);
        init(context);
    }
    
    public CommonAttentionCircleLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    private void init(Context context) {
        // The context must be an Activity; any other context fails this cast.
        activity = (Activity) context;
        setBackgroundColor(0xffffffff);
        this.setRefreshListener(new CircleListListener(this), 0);
        this.getListViewInner().setTipsNoMore(R.string.tips_no_more);
        this.setErrorViewClickListner(new CircleErrorClickListener(this));
        adapter = new CircleAdapter(activity);
        setAdapter(adapter);
    }

    /**
     * Created on the first load rather than in init, then reused.
     */
    public void ensureLogic() {
        if (logic == null) {
            logic = new AttentionService();
        }
    }

    public void filterBy(String word) {
        if (adapter != null) {
            adapter.filter(word);
        }
    }

    public void loadData(boolean loadMore) {
        ensureLogic();
        // Sends whatever userId holds at the time of the call, so set it before loading.
        logic.loadAttentionCircles(userId, createCallback(loadMore));
    }

    public LoadCallback createCallback(final boolean loadMore) {
        return new CircleLoadCallback(this, loadMore);
    }

    public void sortBy(String order) {
        if (adapter != null) {
            adapter.sort(order);
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
