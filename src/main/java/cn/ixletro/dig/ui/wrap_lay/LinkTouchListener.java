/*
 * Makes clickable spans in a text view respond to touch. It maps the touch point to a character
 * offset and fires the first span found there when the finger lifts.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.util.DebugLog;

class LinkTouchListener implements View.OnTouchListener {
	final JoyContentTxt contentTxt;

	LinkTouchListener(JoyContentTxt contentTxt) {
		super();
		this.contentTxt = contentTxt;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final TextView widget = (TextView) v;
		final Object text = widget.getText();
		// A spannable copy is built from the text so getSpans can run even if the view's text is
		// not spannable itself.
		final Spannable buffer = Spannable.Factory.getInstance().newSpannable((CharSequence) text);
		boolean rtn = false;
		int action = event.getAction();

		// Down and up both locate the span, but only up fires it and returns true; every other
		// case returns false, so the view still handles the event itself.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Moves the point from view to layout coordinates by removing padding and adding
			// scroll; for example, x 50 with 10 px of left padding and no scroll becomes layout x
			// 40.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			final Layout layout = widget.getLayout();
			final int line = layout.getLineForVertical(y);
			final int off = layout.getOffsetForHorizontal(line, x);
			final ClickableSpan[] links = (ClickableSpan[]) buffer.getSpans(off, off, ClickableSpan.class);

			if (links.length != 0) {
				if (action == MotionEvent.ACTION_UP) {
					final ClickableSpan link = links[0];
					link.onClick(widget);
					rtn = true;
				}
			}
		}
		DebugLog.traceFormat("action = %s, rtn = %s", action, rtn);
		return rtn;
	}
}
