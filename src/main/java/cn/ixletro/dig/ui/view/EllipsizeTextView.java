/*
 * TextView that shortens its own text during measurement. A single-line view is cut to the
 * available width with a trailing ellipsis. A view limited to 2 to 30 lines is cut after its last
 * allowed line, and "..." is appended. Both paths run only on SDK 16 or later, where getMaxLines
 * exists.
 */
package cn.ixletro.dig.ui.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 自己做的判断TextView文字是否需要省略，如果需要，在后面追加
 * "..."
 * 
 */
public class EllipsizeTextView extends PatchedTextView {

	// constructors
	public EllipsizeTextView(Context context) {
		super(context);
	}

	public EllipsizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EllipsizeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// instance functions
	private void setEllipsizedText(CharSequence text, int maxWidth) {
		// Null text or a width of zero or less leaves the current text unchanged.
		if (text == null || maxWidth <= 0) {
			return;
		}

		CharSequence temp = ellipsize(text, maxWidth);
		this.setText(temp);
	}

	/**
	 * 省略多余的文字，在末尾显示为"..."
	 * 
	 * @param text
	 *            原始显示的字符串
	 * @param maxWidth
	 *            最大显示的宽度
	 * @return 经过处理后的字符串
	 */
	private CharSequence ellipsize(CharSequence text, int maxWidth) {
		if (text != null && maxWidth > 0) {
			Paint p = this.getPaint();
			// The paint's size is matched to the view's text size so the width is measured as
			// drawn; if TextUtils.ellipsize throws, the text is returned uncut.
			p.setTextSize(this.getTextSize());
			try {
				text = TextUtils.ellipsize(text, (TextPaint) p, maxWidth,
						TextUtils.TruncateAt.END);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return text;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@SuppressLint("NewApi")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (Build.VERSION.SDK_INT >= 16) {
			int limitLine = this.getMaxLines();
			if (limitLine == 1) {
				// Cut to the measured width less padding after measuring; setText then lays the view out again.
				this.setEllipsizedText(this.getText(), this.getMeasuredWidth()
						- this.getCompoundPaddingLeft() - this.getCompoundPaddingRight());

			} else if (limitLine > 1 && limitLine <= 30) {
				int lineCount = this.getLineCount();
				if (lineCount > limitLine) {
					Layout layout = this.getLayout();
					if (layout != null) {
						// Example: with a limit of 2 and the second line ending at offset 40, the
						// text keeps 37 characters plus "..."; a position of zero or less leaves
						// the text as it is.
						int position = layout.getLineEnd(limitLine - 1) - 3; // 为末尾的"..."留出3个字符
						if (position > 0) {
							CharSequence textBefore = this.getText().subSequence(
									0, position);
							this.setText(textBefore);
							this.append("...");

							// 文字改变后重新测量
							this.measure(widthMeasureSpec, heightMeasureSpec);
						}
					}
				}
			}
		}
	}
}
