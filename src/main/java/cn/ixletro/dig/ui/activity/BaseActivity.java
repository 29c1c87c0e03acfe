package cn.ixletro.dig.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.BaseActivityDelegate;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.UiHelper;

/**
 * Base of the app's screens. The page is built by a BaseActivityDelegate: the title layout
 * (getLayoutId) sits outside the page's StateLayout, the body (getContentLayoutId, or
 * createContentView when that id is 0) inside it. onCreate runs parseIntent, then builds the page
 * and runs initViews and initData. A click on the failure page calls onRefresh, a login or logout
 * broadcast calls onAccountChanged, and back leaves the screen with the exit animation.
 */
public class BaseActivity extends FragmentActivity {

    private BaseActivityDelegate delegate;
    private ProgressDialog loadingDialog;
    /**
     * True from showLoadingView until the loading state ends.
     */
    private boolean loadingViewShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent the screen cannot use closes it before anything is built.
        if (!parseIntent()) {
            finish();
            return;
        }
        Host host = new Host();
        delegate = new BaseActivityDelegate(this, host);
        delegate.create();
        delegate.setFailClickListener(host);
        initViews();
        showTitleButton();
        initData();
    }

    /**
     * The title's button (btn_submit), which the shared title keeps hidden, shows on a screen that
     * listens on it.
     */
    private void showTitleButton() {
        View button = findViewById(R.id.btn_submit);
        if (button != null && button.hasOnClickListeners()) {
            button.setVisibility(View.VISIBLE);
        }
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
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // A screen closed by parseIntent never registered anything.
        if (delegate != null) {
            delegate.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Runs onBackPressedCustom, then leaves the screen with the exit animation whatever the hook
     * did.
     */
    @Override
    public void onBackPressed() {
        onBackPressedCustom();
        closePage();
    }

    /**
     * Closes the screen through the router with the exit animation.
     */
    public void closePage() {
        delegate.exit(true);
    }

    // ---------------------------------------------------------------------------//
    // Hooks
    // ---------------------------------------------------------------------------//

    /**
     * Layout of the title bar, inflated outside the page's state layout. 0 means none.
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * Layout of the page body, inflated into the state layout. 0 means createContentView supplies
     * the body.
     */
    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * The page body when getContentLayoutId is 0. Null leaves the body empty.
     */
    public View createContentView() {
        return null;
    }

    /**
     * Reads the launch intent. Returning false closes the screen before it is built.
     */
    public boolean parseIntent() {
        return true;
    }

    /**
     * Finds and sets up the views, right after the page is built.
     */
    public void initViews() {
    }

    /**
     * Starts the screen's work, right after initViews.
     */
    public void initData() {
    }

    /**
     * Hides the title bar's loading part once the page's loading state ends.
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
     * Runs on back before the screen closes.
     */
    protected void onBackPressedCustom() {
    }

    /**
     * False keeps the night overlay off this screen, for screens that dim their own frame.
     */
    public boolean hasTitleBar() {
        return true;
    }

    public boolean isFullScreen() {
        return false;
    }

    /**
     * False lays the title bar over the top of the page instead of above it, for screens whose
     * body leaves room for it.
     */
    public boolean isVertical() {
        return true;
    }

    /**
     * Animations closePage applies: the one for the screen coming back, then the one for this
     * screen leaving. 0 means none.
     */
    public int getEnterAnimId() {
        return 0;
    }

    public int getExitAnimId() {
        return 0;
    }

    /**
     * Adds the actions the screen listens for, besides theme, login and logout.
     */
    public void registerActions(IntentFilter filter) {
    }

    /**
     * Receives every action the screen listens for, including theme, login and logout.
     */
    public void onBroadcast(String action, Bundle extras) {
    }

    // ---------------------------------------------------------------------------//
    // Page states and loading
    // ---------------------------------------------------------------------------//

    /**
     * Shows the page's loading state in place of the body.
     */
    public void showLoadingView() {
        loadingViewShown = true;
        delegate.setLoading(true);
    }

    public boolean isLoadingViewShown() {
        return loadingViewShown;
    }

    /**
     * Closes the loading dialog. If the page is loading, shows the body again and runs
     * hideTitleProgress.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (loadingViewShown) {
            delegate.setLoading(false);
            endLoading();
        }
    }

    /**
     * Shows the failure page; a click on it retries.
     */
    public void showErrorView() {
        delegate.showError();
        endLoading();
    }

    /**
     * True while the failure page shows.
     */
    public boolean isErrorViewShown() {
        return delegate.isErrorShown();
    }

    /**
     * Shows the empty page, or the body when empty is false.
     */
    public void showEmptyView(boolean empty) {
        if (empty) {
            delegate.showEmpty();
        } else {
            delegate.setLoading(false);
        }
        endLoading();
    }

    private void endLoading() {
        if (loadingViewShown) {
            loadingViewShown = false;
            hideTitleProgress();
        }
    }

    /**
     * Shows a modal loading dialog with the message, or a default one when it is null. hideLoading
     * closes it.
     */
    public void showLoading(String message) {
        showLoading(message, null);
    }

    /**
     * As showLoading(message); cancelling the dialog also calls the listener.
     */
    public void showLoading(String message, DialogInterface.OnCancelListener cancelListener) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage(message != null ? message : getString(R.string.loading));
        loadingDialog.setOnCancelListener(cancelListener);
        loadingDialog.show();
    }

    /**
     * Tells the user a load failed; tapping the page tries again.
     */
    public void showRefreshBar(String message) {
        UiHelper.showMessage(message);
    }

    /**
     * Sends the action to every screen and receiver of the app.
     */
    public void sendBroadcastAction(String action, Bundle extras) {
        JoyApp.getInstance().sendBroadcastAction(action, extras);
    }

    /**
     * Replaces the failure page's click action.
     */
    public void setPageListener(View.OnClickListener listener) {
        delegate.setFailClickListener(listener);
    }

    // ---------------------------------------------------------------------------//
    // Window
    // ---------------------------------------------------------------------------//

    /**
     * Colours the status bar, where the system allows it.
     */
    public void setTitleBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    public void setPageBackgroundColor(int color) {
        delegate.setBackgroundColor(color);
    }

    /**
     * Makes the page background transparent, for screens shown as a sheet over the one below.
     */
    public void setupWindow() {
        delegate.clearBackground();
    }

    /**
     * Hides the status bar for a full-screen page, or shows it again.
     */
    public void setToolbarVisible(boolean visible) {
        if (visible) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Answers the delegate from the hooks. It is a separate object because Activity's onResume
     * is protected, while ActivityHost's is public.
     */
    private final class Host extends PageHost {
        @Override
        public void registerFilters(IntentFilter filter) {
            registerActions(filter);
        }

        @Override
        public void onBroadcast(String action, Bundle extras) {
            BaseActivity.this.onBroadcast(action, extras);
        }

        @Override
        public boolean isVertical() {
            return BaseActivity.this.isVertical();
        }

        @Override
        public boolean isFullScreen() {
            return BaseActivity.this.isFullScreen();
        }

        @Override
        public int getEnterAnim() {
            return getEnterAnimId();
        }

        @Override
        public int getExitAnim() {
            return getExitAnimId();
        }

        @Override
        public int getContentLayoutId() {
            return getLayoutId();
        }

        @Override
        public int getTopLayoutId() {
            return BaseActivity.this.getContentLayoutId();
        }

        @Override
        public View createTopView() {
            return createContentView();
        }

        @Override
        public void onRefresh() {
            BaseActivity.this.onRefresh();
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
