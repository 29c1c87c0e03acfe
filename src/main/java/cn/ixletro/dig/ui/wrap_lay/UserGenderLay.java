/*
 * Gender icon view that shows the male icon by default and switches through setData. Only the
 * exact string "m" gives male; null, "f" and any other value, including "M", give the female icon.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.ixletro.dig.R;

public class UserGenderLay extends ImageView {

	public UserGenderLay(Context context) {
		super(context);
		setDefaultBackground();
	}

	public UserGenderLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDefaultBackground();
	}

	private void setDefaultBackground() {
		setBackgroundResource(R.drawable.icon_user_male);
	}

	public void setData(String sex) {
		if ("m".equals(sex)) {
			setBackgroundResource(R.drawable.icon_user_male);
		} else {
			setBackgroundResource(R.drawable.icon_user_female);
		}
	}
}
