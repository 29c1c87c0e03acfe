/*
 * An ImageSpan that draws its drawable vertically centred in the line, with an optional scale
 * factor folded into the centring offset. getSize reports the drawable's right bound as the span
 * width. When it is given metrics, it also rewrites ascent, top, descent and bottom so the line is
 * tall enough for the image.
 */
package cn.ixletro.dig.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class ScaleImageSpan extends ImageSpan {
	private float scale = 1f;

	public ScaleImageSpan(Drawable b) {
		super(b);
	}

	public void setScale(float scale) {
		// Zero or negative values are ignored and the previous scale is kept, which also keeps
		// draw from dividing by zero.
		if (scale > 0)
			this.scale = scale;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		Drawable b = getDrawable();
		canvas.save();
		int transY = 0;
		// At scale 1 the middle term is zero, so the offset is half the gap between line height
		// and drawable height; e.g. top 0, bottom 40 and drawable bottom 20 give 10. At scale 2
		// the same numbers give (40 - 20 - 20) / 2 = 0.
		transY = ((int) ((bottom - top) - ((bottom - top) / (float) this.scale) * (this.scale - 1)) - b.getBounds().bottom) / 2;
		// Adds top because the value computed above is relative to the line's top.
		transY += top;
		canvas.translate(x, transY);
		b.draw(canvas);
		canvas.restore();
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		Drawable b = getDrawable();
		Rect rect = b.getBounds();
		if (fm != null) {
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			int fontHeight = fmPaint.bottom - fmPaint.top;
			int drHeight = rect.bottom - rect.top;
			// The line then spans from -(fontHeight/4 + drHeight/2) to drHeight/2 - fontHeight/4,
			// which is the drawable's height shifted up by a quarter of the font height; e.g. font
			// 40 and drawable 30 give ascent -25 and descent 5.
			int centerY = drHeight / 2 - fontHeight / 4;
			int halfText = fontHeight / 4 + drHeight / 2;
			fm.ascent = -halfText;
			fm.top = -halfText;
			fm.bottom = centerY;
			fm.descent = centerY;
		}

		return rect.right;
	}
}
