/*
 * An ImageView whose measured height is its width divided by a ratio. The ratio comes from the
 * ratio attribute or from setRatio and defaults to 1.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.ixletro.dig.R;

public class RatioImageView extends ImageView {

    private float ratio = 1.0f;

    public RatioImageView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = null;
            try {
                attributes = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
                ratio = attributes.getFloat(R.styleable.RatioImageView_ratio, 1.0f);
            } finally {
                if (attributes != null) {
                    attributes.recycle();
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Uses the width spec size whatever its mode. With zero width or a ratio not above 0, the
        // superclass result stands. Width 300 with ratio 1.5 gives height 200.
        if (w > 0 && !(ratio <= 0)) {
            int h = (int) (w / ratio);
            setMeasuredDimension(w, h);
        }
    }

    /**
     * Ratios of 0 or below are ignored.
     */
    public void setRatio(float ratio) {
        if (ratio > 0) {
            this.ratio = ratio;
        }
    }
}
