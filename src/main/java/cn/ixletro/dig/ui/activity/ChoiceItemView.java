/*
 * Builds one tile of the user-background picker in code: a square image above a title strip that
 * holds a centered label and a right-aligned check mark, all sized from item.size. The constructor
 * builds the views before binding the item, so bindItem can rely on iconView, titleView and
 * checkIcon existing. Touches highlight the strip through ChoiceItemBgListener, and clicks reach
 * the ChoiceListener through ChoiceItemClickListener. That listener reads the field at click time,
 * so setListener may be called after construction.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

/** 用户背景图片选择项 */
class ChoiceItemView extends LinearLayout {
	
	private Context context;
	/** 当前项被点击时的回调 */
	ChoiceListener listener;
	/** 当前项的内容 */
	ChoiceItem item;
	
	private ImageView iconView;
	private ImageView checkIcon;
	private TextView titleView;
	
	public ChoiceItemView(Context context, ChoiceItem item) {
		super(context);
		this.context = context;
		this.item = item;
		
		initViews();
		bindItem();
	}
	
	/** 显示要显示的项目 */
	private void bindItem() {
		// Item type picks the look: 1 and 2 are fixed action tiles with no check mark, 3 shows the
		// default background, and 4 loads a remote image from item.value. Any other type leaves
		// the icon and title unset.
		switch (item.type) {
		case 3:
			iconView.setImageResource(R.drawable.bg_user_default);
			// The default tile counts as in use when selectedValue is null or empty, meaning no
			// custom background is selected.
			setChecked(TextUtils.isEmpty(item.selectedValue));
			break;
			
		case 1:
			iconView.setImageResource(R.drawable.bg_take_photo);
			titleView.setText(R.string.choice_take_photo);
			// Action tiles skip setChecked, so their title is set here and the check mark is
			// hidden directly.
			checkIcon.setVisibility(View.GONE);
			break;
			
		case 2:
			iconView.setImageResource(R.drawable.bg_local_photo);
			titleView.setText(R.string.choice_from_album);
			checkIcon.setVisibility(View.GONE);
			break;
			
		case 4:
			ImageLoader.loadImage(context, item.value, R.drawable.bg_loading)
				.into(iconView);
			// Checked only when this image's value equals the selected one; a null value is never
			// checked, even when selectedValue is also null.
			setChecked(item.value != null 
					&& item.value.equals(item.selectedValue));
			break;
		}
	}
	
	/** @param checked true-被选着  false-不是选中的 */
	public void setChecked(boolean checked) {		
		// One call keeps the label and the check mark consistent: checked shows the in-use text
		// with the mark, unchecked shows the use text and hides it.
		titleView.setText(
				checked ? R.string.choice_in_use : R.string.choice_use);
		checkIcon.setVisibility(checked ? View.VISIBLE : View.GONE);
	}
	
	//---------------------------------组件化 Views---------------------------------
	
	/** 初始化界面布局 */
	private void initViews() {
		// The tile width comes from item.size, and the icon below uses item.size for both sides to
		// stay square; for example, size 200 gives a 200 by 200 image over a strip 200 wide.
		setLayoutParams(new LayoutParams(item.size, LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.VERTICAL);
		//图片
		iconView = new ImageView(context);
		iconView.setLayoutParams(new LayoutParams(item.size, item.size));
		iconView.setScaleType(ScaleType.CENTER_CROP);
		addView(iconView);
		//图标下面的空间
		RelativeLayout titleLayout = new RelativeLayout(context);
		titleLayout.setLayoutParams(
				new LayoutParams(item.size, LayoutParams.WRAP_CONTENT));
		// The strip starts with the normal background so that ChoiceItemBgListener only has to
		// toggle it while the tile is touched.
		titleLayout.setBackgroundResource(R.drawable.bg_photo_normal);
		addView(titleLayout);
		//标题
		titleView = new PatchedTextView(context);
		RelativeLayout.LayoutParams titleLParams = 
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, 
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleLParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleView.setLayoutParams(titleLParams);
		titleView.setTextColor(Color.DKGRAY);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
		titleLayout.addView(titleView);
		//已选标记
		checkIcon = new ImageView(context);
		RelativeLayout.LayoutParams checkLParams = 
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, 
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		checkLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		checkLParams.addRule(RelativeLayout.CENTER_VERTICAL);
		checkLParams.rightMargin = UiHelper.dpToPx(context, 6.0F);
		checkIcon.setLayoutParams(checkLParams);
		checkIcon.setImageResource(R.drawable.icon_photo_choosed);
		titleLayout.addView(checkIcon);
	
		UiHelper.setTouchCallback(this, new ChoiceItemBgListener(this, titleLayout));
		setOnClickListener(new ChoiceItemClickListener(this));
	}
	
	public void setListener(ChoiceListener listener) {
		this.listener = listener;
	}
}
