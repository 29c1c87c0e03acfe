/*
 * WebView client for WebContainerLayout. After each page load it re-enables JavaScript and clears
 * any pending history; it cancels loads with certificate errors and logs each URL before default
 * handling.
 */
package cn.ixletro.dig.ui.view;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ixletro.dig.util.DebugLog;

@SuppressLint("SetJavaScriptEnabled")
class WebContainerClient extends WebViewClient {

	// fields
	final WebContainerLayout container;

	// constructors
	WebContainerClient(WebContainerLayout container) {
		super();
		this.container = container;
	}

	// instance functions
	@Override
	public void onPageFinished(WebView view, String url) {
		WebSettings webSettings = view.getSettings();
		webSettings.setJavaScriptEnabled(true);

		// After a tracked load, this clears history so the loaded page becomes the start of back
		// navigation.
		this.container.clearHistoryIfPending();
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError err) {
		// 证书无效时不继续加载
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		DebugLog.traceMessage("url: " + url);
		return super.shouldOverrideUrlLoading(view, url);
	}
}
