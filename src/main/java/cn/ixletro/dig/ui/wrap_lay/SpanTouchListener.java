/*
 * Touch listener for a TextView that maps the touch point to a character offset and, on finger up,
 * runs the first ClickableSpan at that offset.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 根据接触点坐标找到文本中的链接并响应点击
 */
class SpanTouchListener implements View.OnTouchListener {
    final PerformTagTxt owner;

    SpanTouchListener(PerformTagTxt performTagTxt) {
        this.owner = performTagTxt;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        CharSequence text = ((TextView) view).getText();
        Spannable stext = Spannable.Factory.getInstance().newSpannable(text);
        TextView widget = (TextView) view;
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the raw touch point into layout coordinates by subtracting padding and
            // adding scroll. For example, x 50 with 10 px left padding and no scroll becomes 40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = stext.getSpans(off, off, ClickableSpan.class);

            // Only ACTION_UP over a span consumes the event. ACTION_DOWN and touches away from any
            // span return false, so the TextView still handles them itself.
            if (link.length != 0 && action == MotionEvent.ACTION_UP) {
                link[0].onClick(widget);
                return true;
            }
        }

        return false;
    }
}
