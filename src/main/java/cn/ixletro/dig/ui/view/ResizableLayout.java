package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A LinearLayout that reports each change of its size, e.g. when the soft keyboard shrinks it, as
 * (new width, new height, old width, old height).
 */
public class ResizableLayout extends LinearLayout {
	private OffsetListener resizeListener;

	public ResizableLayout(Context context) {
		super(context);
	}

	public void setOnResizeListener(OffsetListener listener) {
		this.resizeListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (resizeListener != null) {
			resizeListener.onOffsetChanged(w, h, oldw, oldh);
		}
	}
}
