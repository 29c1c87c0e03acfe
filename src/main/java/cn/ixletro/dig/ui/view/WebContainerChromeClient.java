/*
 * Chrome client that hands full-screen video requests, the default poster and the loading view to
 * its WebContainerLayout. It also reports load progress and page titles to the layout's optional
 * load listener.
 */
package cn.ixletro.dig.ui.view;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebContainerChromeClient extends WebChromeClient {

	// fields
	final WebContainerLayout container;

	// constructors
	WebContainerChromeClient(WebContainerLayout container) {
		super();
		this.container = container;
	}

	// instance functions
	@Override
	public Bitmap getDefaultVideoPoster() {
		return container.getDefaultVideoPoster();
	}

	@Override
	public View getVideoLoadingProgressView() {
		return container.getVideoLoadingProgressView();
	}

	@Override
	public void onHideCustomView() {
		container.hideCustomView();
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Progress of 100 is reported as complete; the listener is notified before the superclass
		// runs.
		boolean complete = (newProgress == 100);
		if (container.loadListener != null) {
			container.loadListener.onProgressChanged(newProgress, complete);
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		// Here the superclass runs first, and then the listener receives the title.
		super.onReceivedTitle(view, title);
		if (container.loadListener != null) {
			container.loadListener.onTitleReceived(title);
		}
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		container.showCustomView(view, callback);
	}
}
