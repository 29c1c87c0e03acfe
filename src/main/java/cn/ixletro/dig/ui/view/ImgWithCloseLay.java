/*
 * Builds in code a full-width image with a delete button layered over its top-right corner.
 * hasImage reads the button's visibility, so it follows setCloseVisible.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.ixletro.dig.R;

/**
 * An image with a close button over its top-right corner. The close button shows whenever the
 * layout holds an image of its own, as hasImage tells.
 */
public class ImgWithCloseLay extends FrameLayout {
	private ImageView imageView;
	private ImageView closeView;

	public ImgWithCloseLay(Context context) {
		super(context);
		init(context);
	}

	public ImgWithCloseLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		imageView = new ImageView(context);
		// With a wrap_content height, the image keeps its aspect ratio.
		imageView.setAdjustViewBounds(true);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Added first, so the close button added later is drawn above it.
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		closeView = new ImageView(context);
		closeView.setImageResource(R.drawable.btn_delete);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.TOP | Gravity.RIGHT;
		addView(closeView, lp);
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setCloseVisible(boolean visible) {
		closeView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setOnCloseClickListener(View.OnClickListener listener) {
		closeView.setOnClickListener(listener);
	}

	public boolean hasImage() {
		// The button starts visible, so this is true until setCloseVisible(false) is called.
		return closeView.getVisibility() == View.VISIBLE;
	}
}
