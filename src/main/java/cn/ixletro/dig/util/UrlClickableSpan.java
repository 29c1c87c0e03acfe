/*
 * Replaces a URLSpan's default click with opening its link through ActivityRouter.openWeb, using
 * the context of the view that was clicked.
 */
package cn.ixletro.dig.util;

import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

final class UrlClickableSpan extends ClickableSpan {

	final URLSpan span;
	
	UrlClickableSpan(URLSpan s) {
		super();
		span = s;
	}
	
	@Override
    public void onClick(View widget) {
		String url = span.getURL();
        // Null or empty URLs are ignored.
        if (!TextUtils.isEmpty(url)) {
        	ActivityRouter.getInstance().openWeb(widget.getContext(), url, null);
        }
    }
	
}
