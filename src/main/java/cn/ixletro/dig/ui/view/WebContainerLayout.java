/*
 * FrameLayout that builds and owns a ScrollCallbackWebView and a hidden black video container
 * layered beneath it. When a page requests full-screen video, the chrome client calls
 * showCustomView, which hides the web view and shows the video view; the back key or the page ends
 * this through hideCustomView. A load started with loadUrlTracked sets historyPending, and the web
 * client clears history once that page finishes.
 */
package cn.ixletro.dig.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.ixletro.dig.R;

@SuppressLint("SetJavaScriptEnabled")
public class WebContainerLayout extends FrameLayout {

	// fields
	private ScrollCallbackWebView webView;
	private Context context;
	private View customView;
	private FrameLayout videoContainer; // 视频的播放容器
	private WebChromeClient.CustomViewCallback customViewCallback;
	private Bitmap defaultVideoPoster;
	private View videoLoadingProgressView;
	/**
	 * Read directly by WebContainerChromeClient; when it is null, progress and titles are dropped.
	 */
	WebLoadListener loadListener;
	/**
	 * One params instance is shared by every addView call in buildLayout.
	 */
	private LayoutParams matchParentParams = new LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	private boolean historyPending = false;

	// constructors
	public WebContainerLayout(Context context) {
		super(context);
		initWebView();
	}

	// instance functions

	final void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		webView.setVisibility(View.GONE);

		// if a view already exists then immediately terminate the new one
		if (customView != null) {
			callback.onCustomViewHidden();
			return;
		}

		videoContainer.addView(view);
		customView = view;
		// The callback is kept so that hideCustomView can tell the page that full screen has
		// ended.
		customViewCallback = callback;
		videoContainer.setVisibility(View.VISIBLE);
	}

	private void buildLayout(WebView webView) {
		//视频 播放容器
		FrameLayout frameLayout = new FrameLayout(context);
		videoContainer = new FrameLayout(context);
		//这里设置背景色，为显示黑屏播放区域
		videoContainer.setBackgroundColor(0xff000000);
		// The video container is added first and the web container second, so the web view sits
		// above it and must be gone for the video to show.
		frameLayout.addView(videoContainer, matchParentParams);
		videoContainer.setVisibility(View.GONE); // 这里需要默认设置为gone,显示视频时才可见

		FrameLayout webContainer = new FrameLayout(context);
		webContainer.addView(webView, matchParentParams);
		frameLayout.addView(webContainer, matchParentParams);

		this.addView(frameLayout, matchParentParams);
	}

	/**
	 * Called by the web client after each page finishes; it clears history at most once per
	 * tracked load.
	 */
	final void clearHistoryIfPending() {
		if (historyPending) {
			historyPending = false;
			webView.clearHistory();
		}
	}

	private void initWebView() {
		context = getContext();
		webView = new ScrollCallbackWebView(context);

		// 对webview属性进行设置
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setLoadsImagesAutomatically(true);
		// Sets the scroll bar style on this layout itself, not on the web view.
		setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		webView.setWebViewClient(new WebContainerClient(this));
		webView.setWebChromeClient(new WebContainerChromeClient(this));

		buildLayout(webView);
	}

	final void hideCustomView() {
		if (customView != null) {
			customView.setVisibility(View.GONE);
			videoContainer.removeView(customView);
			customView = null;
			videoContainer.setVisibility(View.GONE);
			// The callback is notified only after the view is removed and the container is hidden,
			// and the web view reappears last.
			customViewCallback.onCustomViewHidden();

			webView.setVisibility(View.VISIBLE);
		}
	}

	final Bitmap getDefaultVideoPoster() {

		// Decoded on first request and cached for later calls.
		if (defaultVideoPoster == null) {
			defaultVideoPoster = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.default_video_poster);
		}
		return defaultVideoPoster;
	}

	final View getVideoLoadingProgressView() {

		// Inflated without a parent on first request and reused afterwards.
		if (videoLoadingProgressView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			videoLoadingProgressView = inflater.inflate(
					R.layout.video_loading_progress, null);
		}

		return videoLoadingProgressView;
	}

	// public methods
	public void reload() {
		if (webView != null) {
			webView.reload();
		}
	}

	public void loadUrl(String url) {
		this.webView.loadUrl(url);
	}

	public void onPause() {
		webView.onPause();
	}

	public void onResume() {
		webView.onResume();
	}

	// 加载完成后清除历史记录
	public void loadUrlTracked(String url) {
		// Set before the load so that onPageFinished sees it and clears history.
		historyPending = true;
		loadUrl(url);
	}

	// public functions
	public boolean handleBackPressed() {

		// Leaving full-screen video takes priority over web history; false tells the caller that
		// nothing was handled.
		if (isCustomViewShowing()) {
			hideCustomView();
			return true;
		} else if (webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return false;
	}

	public boolean isCustomViewShowing() {
		return customView != null;
	}

	public ScrollCallbackWebView getInnerWebView() {
		return this.webView;
	}

	public void setOnLoadListener(WebLoadListener listener) {
		this.loadListener = listener;
	}

	public void setOnScrollChangedCallback(WebScrollListener scrollCallback) {
		if (this.webView != null) {
			this.webView.setOnScrollChangedCallback(scrollCallback);
		}
	}

}
