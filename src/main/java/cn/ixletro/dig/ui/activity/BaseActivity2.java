package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import cn.ixletro.dig.ui.BaseActivityDelegate;

import com.youku.player.base.YoukuBasePlayerActivity;

/**
 * The older base of the Youku player screens: the player activity of the SDK with the page of
 * BaseActivity. onCreate runs parseIntent, builds the page, then runs initViews and initData; a
 * click on the failure page calls onRefresh, a login or logout broadcast calls onAccountChanged.
 */
public abstract class BaseActivity2 extends YoukuBasePlayerActivity {

    private BaseActivityDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!parseIntent()) {
            finish();
            return;
        }
        Host host = new Host();
        delegate = new BaseActivityDelegate(this, host);
        delegate.create();
        delegate.setFailClickListener(host);
        initViews();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (delegate != null) {
            delegate.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        if (delegate != null) {
            delegate.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Title bar layout, outside the page's state layout. 0 means none.
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * Page body layout. 0 leaves the body empty.
     */
    public int getContentLayoutId() {
        return 0;
    }

    /**
     * Returning false closes the screen before it is built.
     */
    public boolean parseIntent() {
        return true;
    }

    public void initViews() {
    }

    public void initData() {
    }

    /**
     * Hides the title bar's loading part.
     */
    public void hideTitleProgress() {
    }

    /**
     * Runs when the failure page is clicked, unless setPageListener gave it another listener.
     */
    public void onRefresh() {
    }

    /**
     * Runs when a login or logout broadcast arrives.
     */
    public void onAccountChanged() {
    }

    /**
     * False keeps the night overlay off this screen.
     */
    public boolean hasTitleBar() {
        return true;
    }

    public void registerActions(IntentFilter filter) {
    }

    public void onBroadcast(String action, Bundle extras) {
    }

    /**
     * Replaces the failure page's click action.
     */
    public void setPageListener(View.OnClickListener listener) {
        delegate.setFailClickListener(listener);
    }

    public void setPageBackgroundColor(int color) {
        delegate.setBackgroundColor(color);
    }

    /**
     * Answers the delegate from the hooks.
     */
    private final class Host extends PageHost {
        @Override
        public void registerFilters(IntentFilter filter) {
            registerActions(filter);
        }

        @Override
        public void onBroadcast(String action, Bundle extras) {
            BaseActivity2.this.onBroadcast(action, extras);
        }

        @Override
        public int getContentLayoutId() {
            return getLayoutId();
        }

        @Override
        public int getTopLayoutId() {
            return BaseActivity2.this.getContentLayoutId();
        }

        @Override
        public void onRefresh() {
            BaseActivity2.this.onRefresh();
        }

        @Override
        public boolean isNightEnabled() {
            return hasTitleBar();
        }

        @Override
        public void onLogin() {
            onAccountChanged();
        }
    }
}
