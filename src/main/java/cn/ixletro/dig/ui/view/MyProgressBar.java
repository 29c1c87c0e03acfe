/*
 * A ProgressBar with a helper that sizes its layout params to a drawable's intrinsic size.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import cn.ixletro.dig.util.DebugLog;

public class MyProgressBar extends ProgressBar {

    public MyProgressBar(Context context) {
        super(context);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Ids of 0 or below are ignored. Existing layout params are changed in place, and a view
     * without params gets new ViewGroup.LayoutParams first. A drawable with no intrinsic size
     * reports -1, which the params read as MATCH_PARENT.
     */
    public void setSizeByDrawable(int drawableId) {
        if (drawableId > 0) {
            Drawable drawable = getResources().getDrawable(drawableId);
            if (drawable != null) {
                int w = drawable.getIntrinsicWidth();
                int h = drawable.getIntrinsicHeight();
                DebugLog.traceFormat("w=%s,h=%s", w, h);
                ViewGroup.LayoutParams lp = getLayoutParams();
                if (lp == null) {
                    lp = new ViewGroup.LayoutParams(0, 0);
                    setLayoutParams(lp);
                }
                lp.width = w;
                lp.height = h;
            }
        }
    }
}
