/*
 * Shows the users a given user follows in a ListViewFriendly backed by a UserAdapter. init wires
 * refresh and error-retry listeners to this view. loadData lazily creates an ArticleAttentionLogic
 * and requests users for userId, handing results to a CircleLoadCallback that carries the loadMore
 * flag, while filterBy passes a word to the adapter.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.callback.LoadCallback;
import cn.ixletro.dig.logic.service.ArticleAttentionLogic;
import cn.ixletro.dig.ui.adapter.UserAdapter;

public class CommonAttentionUserLay extends ListViewFriendly {
    Activity activity;
    private UserAdapter adapter;
    private ArticleAttentionLogic logic;
    private String userId;
    
    public CommonAttentionUserLay(Context context) {
        super(context, null);
        init(context);
    }
    
    public CommonAttentionUserLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    private void init(Context context) {
        // Requires an Activity context; any other context fails this cast.
        activity = (Activity) context;
        setBackgroundColor(0xffffffff);
        this.setRefreshListener(new UserListListener(this), 0);
        this.getListViewInner().setTipsNoMore(R.string.tips_no_more);
        this.setErrorViewClickListner(new UserErrorClickListener(this));
        adapter = new UserAdapter(activity);
        setAdapter(adapter);
    }
    
    public void ensureLogic() {
        if (logic == null) {
            logic = new ArticleAttentionLogic();
        }
    }
    
    public void filterBy(String word) {
        if (adapter != null) {
            adapter.filter(word);
        }
    }

    public void loadData(boolean loadMore) {
        ensureLogic();
        // Uses the userId set at the time of the call.
        logic.loadAttentionUsers(userId, createCallback(loadMore));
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
