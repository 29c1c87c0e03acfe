package cn.ixletro.dig.util;

import android.widget.RelativeLayout;

/**
 * One image of a guide overlay: a drawable placed by margins and one RelativeLayout rule.
 */
public class PositionedParams {

    /** Drawable resource; 0 or below shows no image. */
    public final int id;
    public final RelativeLayout.LayoutParams params;

    public PositionedParams(int id, int leftMargin, int topMargin, int rightMargin, int bottomMargin, int rule) {
        this.id = id;
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        params.addRule(rule);
    }
}
