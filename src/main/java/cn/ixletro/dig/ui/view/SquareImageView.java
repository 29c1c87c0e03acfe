/*
 * An ImageView measured square, using the width spec size for both sides, with center-crop scaling
 * so the image fills the square.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
        setupView();
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    private void setupView() {
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size is taken whatever the spec mode, replacing the superclass measurement.
        final int w = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(w, w); // 根据宽度设置高度
    }
}
