/*
 * Shows a badge image for user types 2 and 3 and hides itself for any other type.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;

public class UserAuthorityLay extends ImageView {
	
	public UserAuthorityLay(Context context) {
		super(context);
	}

	public UserAuthorityLay(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Type 2 sets the default badge and type 3 the ok badge, both as the background. Every other
	 * value, including 0, hides the view.
	 */
	public void setAuthData(int userType) {
		if(2 == userType) {
			setBackgroundResource(R.drawable.user_slt_default);
			setVisibility(View.VISIBLE);
		} else if(3 == userType) {
			setBackgroundResource(R.drawable.user_slt_ok);
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}
	}
}
