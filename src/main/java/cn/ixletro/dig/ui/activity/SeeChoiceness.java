/*
 * Shows the everyday choice list held by a SeeEverydayLay from the content layout, loading it on
 * start, on refresh and when the account changes, each time with loadData(true). Comment and
 * agree-or-combat broadcasts are passed on to the same layout, keyed by the source id they carry.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.wrap_lay.SeeEverydayLay;

public class SeeChoiceness extends BaseActivity {
    SeeEverydayLay everydayLayout;

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.m_lay_te_list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.m_header_activity;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.m_header_title_TextView)).setText(R.string.titlebar_te_everyday_choice);
        findViewById(R.id.m_header_back_TextView).setOnClickListener(new CloseClickListener(this));
        everydayLayout = (SeeEverydayLay) findViewById(R.id.MDelegatorsLayout);
    }

    @Override
    public void initData() {
        // Unlike onRefresh, this call has no null check, so it relies on initViews having set
        // everydayLayout first.
        everydayLayout.loadData(true);
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.WidgetNoContent).setVisibility(View.GONE);
    }

    @Override
    public void registerActions(IntentFilter filter) {
        filter.addAction("cn.ixletro.dig.action.ADD_COMMENT");
        filter.addAction("cn.ixletro.dig.action.AGREE_OR_COMBAT");
    }

    @Override
    public void onRefresh() {
        // The null checks here and in onBroadcast cover calls that arrive before initViews has
        // found the layout.
        if (everydayLayout != null) {
            everydayLayout.loadData(true);
        }
    }

    @Override
    public void onAccountChanged() {
        if (everydayLayout != null) {
            everydayLayout.loadData(true);
        }
    }

    @Override
    public void onBroadcast(String action, Bundle extras) {
        if ("cn.ixletro.dig.action.ADD_COMMENT".equals(action)) {
            if (extras != null) {
                String source = extras.getString("source");
                String sourceId = extras.getString("source_id");
                // Post comments go to showMessage, and article and live comments go to showTitle;
                // any other source, or a missing one, is ignored.
                if ("post".equals(source)) {
                    if (everydayLayout != null) {
                        everydayLayout.showMessage(sourceId);
                    }
                } else if ("article".equals(source) || "live".equals(source)) {
                    if (everydayLayout != null) {
                        everydayLayout.showTitle(sourceId);
                    }
                }
            }
        } else if ("cn.ixletro.dig.action.AGREE_OR_COMBAT".equals(action)) {
            if (extras != null) {
                String sourceId = extras.getString("agree_or_combat_id");
                String allType = extras.getString("all_type");
                String operateType = extras.getString("operate_type");
                if (everydayLayout != null) {
                    // The three extras are passed on as read, so any that are absent reach the
                    // layout as null.
                    everydayLayout.showDialog(sourceId, allType, operateType);
                }
            }
        }
    }
}
