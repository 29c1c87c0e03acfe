/*
 * Pages through the users returned by ThemeService.loadAgreeUsers for the source id and type taken
 * from the extras, using BaseListActivity's getPageIndex and dataListener. Attention broadcasts of
 * type 1 update the matching user row in the adapter without a reload. Refresh and account change
 * reload with refreshing set to true.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.ui.adapter.UserOperAdapter;
import cn.ixletro.dig.util.UiHelper;

public class AgreeUserListActivity extends BaseListActivity {

    private String sourceId;
    private String type;
    private ThemeService agreeService;
    /**
     * These are the extra keys, and callers must supply both as non-empty strings or the screen
     * closes.
     */
    public static String EXTRA_SOURCE_ID = "sourceId";
    public static String EXTRA_TYPE = "type";
    /**
     * The adapter is kept from createAdapter so onBroadcast can reach it, and it stays null until
     * createAdapter runs.
     */
    private UserOperAdapter adapter;

    @Override
    public void registerActions(IntentFilter filter) {
        filter.addAction("cn.ixletro.dig.action.ATTENTION");
    }

    @Override
    public void onBroadcast(String action, Bundle data) {
        if (!"cn.ixletro.dig.action.ATTENTION".equals(action) || data == null) {
            return;
        }

        // Only type 1 events are applied, passing the event's attention_id and attention_status to
        // the adapter.
        if (1 == data.getInt("attention_type")) {
            if (adapter != null) {
                String attentionTargetId = data.getString("attention_id");
                boolean attentionStatus = data.getBoolean("attention_status");
                adapter.updateAttention(attentionTargetId, attentionStatus);
            }
        }

    }

    @Override
    protected void loadData(boolean refreshing) {
        // The service is created lazily on the first load and then reused.
        if (agreeService == null) {
            agreeService = new ThemeService();
        }
        // getPageIndex(refreshing) picks the page to request, and results return through the
        // inherited dataListener.
        agreeService.loadAgreeUsers(this, getPageIndex(refreshing), type, sourceId, dataListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.title_with_back;
    }

    @Override
    public boolean parseIntent() {
        sourceId = getIntent().getStringExtra(EXTRA_SOURCE_ID);
        type = getIntent().getStringExtra(EXTRA_TYPE);
        // If either extra is missing, the activity shows a message, finishes and returns false.
        if (TextUtils.isEmpty(sourceId) || TextUtils.isEmpty(type)) {
            UiHelper.showMessageRes(R.string.intent_param_missing);
            finish();
            return false;
        }

        return true;
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onAccountChanged() {
        loadData(true);
    }

    @Override
    public void initTitle() {
        ((TextView) findViewById(R.id.title)).setText(R.string.agree_user_list_title);
    }

    @Override
    protected ListStateAdapter createAdapter() {
        adapter = new UserOperAdapter(this);
        return adapter;
    }

}
