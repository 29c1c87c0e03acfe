/*
 * Shows a rating as five equal-width star images, each full, half or empty, in colour or in grey.
 * setLevel stores each star's state index as its view tag, and setUseGrayIcon reads the tag back
 * to redraw the same states with the other icon set.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ixletro.dig.R;

import java.util.ArrayList;

/**
 * 星级显示
 *
 */
public class StarLevel extends LinearLayout {

	//星级显示图标. 正常状态(三种状态), 灰色状态(三种状态)
	private final static int[] colorIcons = new int[] { R.drawable.star_level_full, R.drawable.star_level_half, R.drawable.star_level_empty };
	private final static int[] grayIcons = new int[] { R.drawable.star_level_full_gray, R.drawable.star_level_half_gray, R.drawable.star_level_empty_gray } ;

	private boolean useGrayIcon = false;
	
	//显示的星星
	private ArrayList<ImageView> stars;

	public StarLevel(Context context) {
		super(context);
		initStars(context);
	}
	
	public StarLevel(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStars(context);
	}
	
	//获取相应的图片.
	private int iconFor(int index) {
		// Negative indices fall back to 2, the empty star.
		if (index < 0) {
			index = 2;
		}
		return useGrayIcon ? grayIcons[index] : colorIcons[index];
	}
	
	//创建五个星星
	private void initStars(Context context) {
		stars = new ArrayList<ImageView>();
		for (int i = 0; i < 5; i++) {
			ImageView star = new ImageView(context);
			star.setImageResource(iconFor(2));
			stars.add(star);
			LayoutParams params = new LayoutParams(0,LayoutParams.WRAP_CONTENT);
			params.weight = 1;
			params.leftMargin = i == 0?0:getResources().getDimensionPixelSize(R.dimen.star_level_gap);
			star.setLayoutParams(params);
			this.addView(star);
		}
	}
	
	/**
	 * 设置星级
	 * @param level 最大为10
	 */
	public void setLevel(int level) {
		final int UNIT = 11;
		// Keeps the level in 0..10 for non-negative input, and each two points fill one star.
		// Level 7 gives 3 full stars, a half star 3 and an empty star 4. Level 10 has no star at
		// index 5, so all five are full.
		level %= UNIT;
		
		int odd = level % 2;
		int even = level / 2;
		
		for (int i = 0; i < 5; i++) {
			ImageView star = stars.get(i);
			if (i < even) { //选满状态
				star.setTag(0);
				star.setImageResource(iconFor(0));
			} else if (i == even) { //选中或者未选中
				int index = odd == 0 ? 2 : 1;
				star.setTag(index);
				star.setImageResource(iconFor(index));
			} else {
				star.setTag(2);
				star.setImageResource(iconFor(2));
			}
		}
	}
	
	/**
	 * 设置是否使用灰色图标
	 * @param isGray
	 */
	public void setUseGrayIcon(boolean isGray) {
		this.useGrayIcon = isGray;
		if (stars == null) {return;}
		for (ImageView view : stars) {
			Object tag = view.getTag();
			int index = 2;
			// A star without an Integer tag is redrawn as empty.
			if (tag != null && tag instanceof Integer) {
				index = (Integer) tag;
			}
			view.setImageResource(iconFor(index));
		}
	}
}
