package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.webkit.WebView;

/**
 * A WebView that passes each scroll of its content on to a WebScrollListener.
 */
public class ScrollCallbackWebView extends WebView {
	private WebScrollListener scrollCallback;

	public ScrollCallbackWebView(Context context) {
		super(context);
	}

	public void setOnScrollChangedCallback(WebScrollListener scrollCallback) {
		this.scrollCallback = scrollCallback;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollCallback != null) {
			scrollCallback.onWebViewScrolled(l, t, oldl, oldt);
		}
	}
}
