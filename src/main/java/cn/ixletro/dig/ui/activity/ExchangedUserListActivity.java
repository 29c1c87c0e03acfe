/*
 * A paged list of users who exchanged a given goods item, identified by the "goodsId" extra.
 * loadData creates a MallApi on first use and requests the page given by the inherited
 * getPageIndex, with results going to dataListener. Attention broadcasts of type 1 update the
 * follow state shown on the matching row instead of removing it. Refreshes and account changes
 * both reload as a pull-to-refresh.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.MallApi;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.ui.adapter.UserOperAdapter;
import cn.ixletro.dig.util.UiHelper;

public class ExchangedUserListActivity extends BaseListActivity {
    /**
     * The intent extra key for the goods id; parseIntent reads it through this field.
     */
    public static String EXTRA_GOODS_ID = "goodsId";

    private String goodsId;
    private MallApi service;
    private UserOperAdapter adapter;

    @Override
    public void registerActions(IntentFilter filter) {
        filter.addAction("cn.ixletro.dig.action.ATTENTION");
    }

    @Override
    public void onBroadcast(String action, Bundle data) {
        if ("cn.ixletro.dig.action.ATTENTION".equals(action) && data != null) {
            int type = data.getInt("attention_type");
            // Both follow and unfollow reach the adapter along with the status, so a row can
            // switch either way. Other types, and broadcasts that arrive before the adapter
            // exists, are ignored.
            if (1 == type && adapter != null) {
                String userId = data.getString("attention_id");
                boolean isAttentionInsteadOfCancel = data.getBoolean("attention_status");
                adapter.updateAttention(userId, isAttentionInsteadOfCancel);
            }
        }
    }

    @Override
    protected void loadData(boolean pull2refresh) {
        if (service == null) {
            service = new MallApi();
        }
        service.loadBuyers(goodsId, getPageIndex(pull2refresh), dataListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_view;
    }

    @Override
    public boolean parseIntent() {
        Intent intent = getIntent();
        goodsId = intent.getStringExtra(EXTRA_GOODS_ID);
        // A missing or empty id shows an error message, closes the page and returns false.
        if (TextUtils.isEmpty(goodsId)) {
            UiHelper.showMessageRes(R.string.sys_data_error1);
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
        TextView tvTitle = (TextView) findViewById(R.id.tv_page_title);
        tvTitle.setText(R.string.title_exchanged_users);
    }

    @Override
    protected ListStateAdapter createAdapter() {
        adapter = new UserOperAdapter(this);
        return adapter;
    }
}
