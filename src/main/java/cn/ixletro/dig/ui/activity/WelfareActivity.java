/*
 * Welfare list screen whose content is a MessageListLay built in code: getContentLayoutId returns
 * 0 and createContentView supplies the view instead. The list is initialised in initViews, loaded
 * in initData, reloaded on refresh or account change, and fed from the extras of an
 * activity-joined broadcast.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.wrap_lay.MessageListLay;

public class WelfareActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public View createContentView() {
        welfareView = new MessageListLay(this);
        return welfareView;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tv_middle_title)).setText(R.string.welfare_list_title);
        // Used without a null check, unlike the refresh handlers, so createContentView must
        // already have run.
        welfareView.initList();
    }

    @Override
    public void initData() {
        welfareView.refreshList();
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.img_return).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        if (welfareView != null){
            welfareView.refreshList();
        }
    }

    @Override
    public void onAccountChanged() {
        if (welfareView != null){
            welfareView.refreshList();
        }
    }

    @Override
    public void registerActions(IntentFilter kFilter) {
        kFilter.addAction("cn.ixletro.dig.action.ACTIVITY_JOINED");
    }

    @Override
    public void onBroadcast(String act, Bundle extras) {
        // Broadcasts without extras are ignored, as are those arriving before the view exists.
        if ("cn.ixletro.dig.action.ACTIVITY_JOINED".equals(act) && extras != null){
            if (welfareView != null){
                welfareView.loadFromBundle(extras);
            }
        }
    }

    private MessageListLay welfareView;
}
