/*
 * Shows a banner carousel of focus images with a translucent info bar that holds the current
 * item's name and, when there is more than one item, a row of dots. setData builds one clickable
 * image page per item, plus one dot per item when there are several, hands the pages to the pager
 * and installs a FocusPageChangeListener holding the dots and the list. updateDots recolours the
 * dots and sets the title for a position. The banner stays hidden until setData receives a
 * non-empty list.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.data.model.SocialFocus;
import cn.ixletro.dig.ui.pager.ViewListPagerAdapter;
import cn.ixletro.dig.ui.view.JoyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加关注中焦点图展示
 *
 */
public class AddAttentionFocusLay extends LinearLayout {
	/** 上下文参数 */
	Context context;
	/** 标题文字 */
	private TextView title;
	/** 容器 */
	private RelativeLayout container;
	/** 焦点图展示 */
	private JoyViewPager pager;
	/** 小圆点容器 */
	private LinearLayout dotContainer;
	
	public AddAttentionFocusLay(Context context) {
		super(context);
		init(context);
	}
	
	public AddAttentionFocusLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private View.OnClickListener createClickListener(SocialFocus focus) {
		return new FocusClickListener(this, focus);
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews() {
		//容器
		container = new RelativeLayout(context);
		int width = UiHelper.getScreenWidth();
		// The banner height is the screen width divided by 2.4, so a 1080 px wide screen gives 450
		// px.
		int height = (int) (width / 2.4);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, height);
		container.setLayoutParams(lp);
		addView(container);
		// Stays hidden until setData has items to show.
		container.setVisibility(View.GONE);
		//焦点图展示
		pager = new JoyViewPager(context);
		container.addView(pager,new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		//有焦点图是的信息栏
		LinearLayout infoLay = new LinearLayout(context);
		infoLay.setOrientation(HORIZONTAL);
		RelativeLayout.LayoutParams infoLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,  getResources().getDimensionPixelSize(R.dimen.focus_info_bar_height));
		infoLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		infoLay.setLayoutParams(infoLp);
		infoLay.setBackgroundColor(getResources().getColor(R.color.focus_info_bar_bg));
		infoLay.setGravity(Gravity.CENTER_VERTICAL);
		int padding = getResources().getDimensionPixelSize(R.dimen.detail_content_margin);
		infoLay.setPadding(padding, 0, padding, 0);
		//焦点标题
		title = new TextView(context);
		LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		titleLp.weight = 1;
		title.setLayoutParams(titleLp);
		title.setSingleLine(true);
		// -1 is the ARGB value 0xFFFFFFFF, which is opaque white.
		title.setTextColor(-1);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		infoLay.addView(title);
		//焦点图导航
		dotContainer = new LinearLayout(context);
		dotContainer.setOrientation(HORIZONTAL);
		dotContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		infoLay.addView(dotContainer);
		container.addView(infoLay);
	}
	
	/**
	 * 更新选中的圆点和焦点图标题
	 * @param position
	 */
	final void updateDots(int position, SocialFocus focus, ArrayList<ImageView> dots) {
		if (dots != null && !dots.isEmpty()) {
			final int size = dots.size();
			for (int i = 0; i < size; i++) {
				// position % size maps any page position back onto a dot, so with 3 dots position
				// 4 highlights dot 1. A null or empty dot list only updates the title.
				dots.get(i).setImageResource((i == position % size) ? R.drawable.icon_record : R.drawable.icon_record_dot0);
			}
		}
		if (focus != null) {
			title.setText(focus.name == null?"":focus.name);
		}
	}

	/**
	 * 初始化数据
	 * @param context
	 */
	private void init(Context context) {
		this.context = context;
		setOrientation(VERTICAL);
		initViews();
	}
	/**
	 * 设置数据
	 * @param focusList 焦点图列表
	 */
	public void setData(List<SocialFocus> focusList){
		// A null or empty list hides the banner but leaves the previous pages and dots in place.
		if (focusList == null || focusList.isEmpty()) {
			container.setVisibility(View.GONE);
			return;
		}
		dotContainer.removeAllViews();
		ArrayList<ImageView> dots = new ArrayList<ImageView>();
		ArrayList<View> views = new ArrayList<View>();
		final int size = focusList.size();
		for (int i = 0; i < size; i++) {
			//焦点图
			ImageView iv = new ImageView(context);
			iv.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			SocialFocus focus = focusList.get(i);
			iv.setOnClickListener(createClickListener(focus));
			ImageLoader.displayImage(iv, focus.cover, -1);
			views.add(iv);
			//圆点
			if (size > 1) {
				ImageView dot = new ImageView(context);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// Every dot except the last gets a right margin, so spacing sits only between
				// dots.
				lp.rightMargin = i == size - 1?0:getResources().getDimensionPixelSize(R.dimen.detail_content_margin);
				dot.setLayoutParams(lp);
				dots.add(dot);
				dotContainer.addView(dot);
			}
		}
		//图片展示模式设置
		ViewListPagerAdapter adapter = new ViewListPagerAdapter(context, views);
		pager.setAdapter(adapter);
		//Page切换事件
		pager.setOnPageChangeListener(new FocusPageChangeListener(this, size, focusList, dots));
		//显示第一项
		updateDots(0, focusList.get(0), dots);
		container.setVisibility(View.VISIBLE);
	}
}
