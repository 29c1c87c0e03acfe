/*
 * ScrollView that hosts one WebContainerLayout filling its width and height, and forwards loading,
 * pausing, back handling and listener setup to it. Its own scroll changes go to an optional
 * ScrollChangeListener. This is separate from the inner web view's scroll callback, which is set
 * through setWebViewScrollCallback.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class WebScrollView extends ScrollView {

	// fields
	private WebContainerLayout webContainer;
	private ScrollChangeListener scrollListener;

	// constructors
	public WebScrollView(Context context) {
		super(context);
		initWebView();
	}

	// instance functions
	private void initWebView() {
		webContainer = new WebContainerLayout(getContext());
		// The container is focusable and takes focus before its children, so the web view is
		// offered focus only after it.
		webContainer.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		webContainer.setFocusable(true);
		webContainer.setFocusableInTouchMode(true);

		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		webContainer.setLayoutParams(lp);
		addView(webContainer);
	}

	// public methods
	public void reload() {
		if (webContainer != null) {
			webContainer.reload();
		}
	}

	public void setContentPadding(int left, int top, int right, int bottom) {
		if (webContainer != null) {
			webContainer.setPadding(left, top, right, bottom);
		}
	}

	/**
	 * Passes the URL to the container, which clears web history once the page finishes loading.
	 */
	public void loadUrlTracked(String url) {
		if (webContainer != null) {
			webContainer.loadUrlTracked(url);
		}
	}

	public void pauseWebView() {
		if (webContainer != null) {
			webContainer.onPause();
		}
	}

	public void resumeWebView() {
		if (webContainer != null) {
			webContainer.onResume();
		}
	}

	public boolean handleBackPressed() {
		return webContainer != null ? webContainer.handleBackPressed() : false;
	}

	public View getContentContainerLay() {
		return this.webContainer;
	}

	public ScrollCallbackWebView getInnerWebView() {
		return webContainer.getInnerWebView();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// 注意，scrollview的子view中，内容的高度必须大于scrollview高度
		// 否则scrollview不能滚动，该事件不能下发
		super.onScrollChanged(l, t, oldl, oldt);
		// The listener is optional; it is called after the superclass, so ScrollView's own
		// handling is done first.
		if (this.scrollListener != null) {
			this.scrollListener.onScrollChanged(l, t, oldl, oldt);
		}
	}

	/**
	 * 设置网页加载进度、标题监听接口
	 * 
	 * @param listener
	 *            网页标题和进度监听接口
	 */
	public void setOnLoadListener(WebLoadListener listener) {
		if (webContainer != null) {
			webContainer.setOnLoadListener(listener);
		}
	}

	public void setOnScrollChangeListener(ScrollChangeListener listener) {
		this.scrollListener = listener;
	}

	/**
	 * This listens to scrolling inside the web view, not to this ScrollView's own scrolling.
	 */
	public void setWebViewScrollCallback(WebScrollListener scrollCallback) {
		if (this.webContainer != null) {
			this.webContainer.setOnScrollChangedCallback(scrollCallback);
		}
	}
}
