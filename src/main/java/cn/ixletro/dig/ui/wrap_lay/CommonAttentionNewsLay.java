/*
 * Shows the news a given user follows in a ListViewFriendly backed by a NewsAdapter. init wires
 * refresh and error-retry listeners to this view. loadData lazily creates an ArticleAttentionLogic
 * and requests news for userId, handing results to a CircleLoadCallback that carries the loadMore
 * flag, while updateItem passes an id and state change to the adapter.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.callback.LoadCallback;
import cn.ixletro.dig.logic.service.ArticleAttentionLogic;
import cn.ixletro.dig.ui.adapter.NewsAdapter;

public class CommonAttentionNewsLay extends ListViewFriendly {
    Activity activity;
    private NewsAdapter adapter;
    private ArticleAttentionLogic logic;
    private String userId;
    
    public CommonAttentionNewsLay(Context context) {
        super(context, null);
        init(context);
    }
    
    public CommonAttentionNewsLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    private void init(Context context) {
        // Requires an Activity context; any other context fails this cast.
        activity = (Activity) context;
        setBackgroundColor(0xffffffff);
        this.setRefreshListener(new NewsListListener(this), 0);
        this.getListViewInner().setTipsNoMore(R.string.tips_no_more);
        this.setErrorViewClickListner(new NewsErrorClickListener(this));
        adapter = new NewsAdapter(activity);
        setAdapter(adapter);
    }
    
    public void ensureLogic() {
        if (logic == null) {
            logic = new ArticleAttentionLogic();
        }
    }

    public void updateItem(String id, String state) {
        if (adapter != null) {
            adapter.updateItem(id, state);
        }
    }

    public void loadData(boolean loadMore) {
        ensureLogic();
        // Uses the userId set at the time of the call.
        logic.loadAttentionNews(userId, createCallback(loadMore));
    }

    public LoadCallback createCallback(final boolean loadMore) {
        // Uses the same callback class as the circle list, built with this view.
        return new CircleLoadCallback(this, loadMore);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
