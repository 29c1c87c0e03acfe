/*
 * Shows one web page with a title bar. parseIntent reads the url and title extras and returns
 * false when the url is null or empty. createContentView builds the WebContainerLayout and
 * registers a JoyWebChromeClient with it as its load listener. initData loads the url. Both the
 * back button and the back key first let the web container go back, and only otherwise leave the
 * page.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.WebContainerLayout;

public class JoyWebActivity extends BaseActivity implements View.OnClickListener {

    private String url;
    String title;
    private WebContainerLayout webView;
    private TextView titleView;
    View contentView;

    final void updateTitle(){
        // A null title is shown as an empty string.
        titleView.setText(title == null ? "" : title);
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public View createContentView() {
        webView = new WebContainerLayout(JoyWebActivity.this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        		ViewGroup.LayoutParams.MATCH_PARENT));
        JoyWebChromeClient cl = new JoyWebChromeClient(this);
        webView.setOnLoadListener(cl);
        return webView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_web;
    }

    @Override
    public boolean parseIntent() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        return !TextUtils.isEmpty(url);
    }

    @Override
    public void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        updateTitle();
        findViewById(R.id.back).setOnClickListener(this);
        contentView = findViewById(R.id.content_layout);
    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public void initData() {
        webView.loadUrl(url);
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.back).setVisibility(View.GONE);
    }

    @Override
    public void onAccountChanged() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The page finishes only when the web container did not consume the back action.
                if (!webView.handleBackPressed()) {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If the container consumes the back key, the event stops here; otherwise the
            // superclass handles it.
            if (webView.handleBackPressed()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are forwarded to the web container, guarded in case it was never
        // created.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
