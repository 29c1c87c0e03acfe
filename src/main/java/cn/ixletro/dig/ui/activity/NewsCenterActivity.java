/*
 * Hosts a message-tip list built in code. createContentView creates the MessageTipLay that later
 * calls rely on, and initViews sets the title text and binds the lay's views. Each onResume asks
 * the lay to load data again. A change of account simply closes the screen.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.wrap_lay.MessageTipLay;

/**
 * 消息中心
 */
public class NewsCenterActivity extends BaseActivity {

    private MessageTipLay messageTipLay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public View createContentView() {
        messageTipLay = new MessageTipLay(this);
        return messageTipLay;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title_txt)).setText(R.string.message_center);
        messageTipLay.bindViews();
    }

    @Override
    public void initData() {

    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.loading).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, rather than in the empty initData, refreshes the list each time the
        // screen returns to the foreground.
        messageTipLay.loadData();
    }

    @Override
    public void onAccountChanged() {
        finish();
    }

}
