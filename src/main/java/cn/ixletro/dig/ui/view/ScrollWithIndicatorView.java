/*
 * Builds a horizontally scrolling tab strip whose titles come from setData, with an indicator that
 * follows a bound ViewPager. rebuildTabs measures each title and records the cumulative right
 * edges in tabEnds, and tabWidth, clampScroll and computeScrollX derive every width, scroll target
 * and on-screen left edge from that list. Two kinds of indicator share the strip: one per tab,
 * shown for the settled selection, and a single floating one inside indicatorBackground that
 * updateIndicatorOffset resizes and slides while a page is between tabs. init needs an Activity
 * context, and configure must come before setData because it replaces the tab container that
 * setData fills.
 */
package cn.ixletro.dig.ui.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import cn.ixletro.dig.R;

public class ScrollWithIndicatorView extends FrameLayout {
	private Context context;
	//移动指针所在的Layout
	private RelativeLayout container;
	/**Tabs所在的ScrollView*/
	HorizontalScrollView scrollView;
	/**Tab的容器*/
	private LinearLayout tabContainer;
	/**指针背景*/
	private FrameLayout indicatorBackground;
	/**指针*/
	private FrameLayout indicator;
	/**
	 * Window width in pixels, read once in init; clampScroll divides it by tabsPerScreen to place
	 * a tab near the middle of the strip.
	 */
	private int screenWidth;
	private int indicatorHeight;
	/**
	 * Subtracted from screenWidth in rebuildTabs, where maxScroll = last tab end - (screenWidth -
	 * visibleWidth), then floored at 0. It stays 0 unless configure sets it.
	 */
	private int visibleWidth;
	/**Tab item 间隔*/
	private int tabPadding;
	/**同屏显示Tab的个数*/
	private int tabsPerScreen = 4;
	/**标题*/
	private ArrayList<String> titles = new ArrayList<>();
	/**Tab View*/
	private ArrayList<TextView> tabViews = new ArrayList<>();
	/**指针View*/
	private ArrayList<View> indicatorViews = new ArrayList<>();
	/**每个Tab的结束位置*/
	private ArrayList<Integer> tabEnds = new ArrayList<>();
	/**当前选择Tab*/
	private int currentIndex = 0;
	/**当前滚动的最大值*/
	private int maxScroll;
	//数据源
	ViewPager pager;
	//PageChange
	ViewPager.OnPageChangeListener pageChangeListener;
	
	/**
	 * 构造函数
	 * @param context
	 */
	public ScrollWithIndicatorView(Context context) {
		super(context);
		// 45 dp is the default strip and tab height; at density 3.0 dpToPx gives 135 px.
		init(context, dpToPx(45));
	}

	public ScrollWithIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, dpToPx(45));
	}
	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating: 15 dp at density 1.5 is 22.5 +
	 * 0.5, which gives 23 px.
	 */
	private int dpToPx(float dp) {
		float scale = getResources().getDisplayMetrics().density;
	    return (int) (dp * scale + 0.5f);
	}
	/**
	 * 取tab的起始位置
	 * @param idx
	 * @param clampedScroll
	 * @return
	 */
	private int computeScrollX(int idx, int clampedScroll) {
		// Gives the left edge of tab idx relative to the visible strip once it is scrolled by
		// clampedScroll, and tab 0 always starts at 0. With tabEnds 120, 300, 450 and a scroll of
		// 50, tab 2 starts at 300 - 50 = 250.
		int left = idx <= 0 ? 0 : tabEnds.get(idx - 1) - clampedScroll;
		return left;
	}

	/**
	 * 选中第一项
	 */
	private void selectFirst() {
		// Index 0 goes through the normal selection and then notifies the external listener by
		// hand, because setData does not call setCurItem for index 0.
		selectTab(0, true);
		//手动调用PageChange
		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(0);
		}	
	}
	/**
	 * 更新Tab选中状态
	 * @param idx
	 */
	private void updateTabStates(int idx) {
		// An out-of-range index changes nothing, instead of drawing every tab as unselected.
		if (!isValidIndex(idx)) {
			return;
		}
		final int tabSize = tabViews.size();
		for (int i = 0; i < tabSize; i++) {
			setTabSelected(tabViews.get(i), i == idx);
		}
	}
	/**
	 * 根据position更新指针位置和宽度
	 * @param position 索引
	 * @param positionOffset Tab偏移量
	 */
	final void updateIndicatorOffset(int position, float positionOffset,
			boolean showBackgroundColor, boolean showForegroundColor) {
		// An invalid position moves nothing. Only a positive positionOffset with a following tab
		// changes the width or position, so an offset of 0 only makes the floating indicator
		// visible.
		if (!isValidIndex(position)) {
			return;
		}
		FrameLayout indicator = this.indicator;
		if (indicator.getVisibility() != View.VISIBLE) {
			indicator.setVisibility(View.VISIBLE);
		}
		//获得指针的布局参数
		FrameLayout.LayoutParams ilp = (FrameLayout.LayoutParams) indicator.getLayoutParams();
		
		if (positionOffset > 0) {
			if (showBackgroundColor) {
				if (position + 1 < titles.size()) {
					int left;
					int right;
					int width;
					int clampedLeftScroll;
					int clampedRightScroll;
					
					// Both tabs' scroll targets and scrolled left edges are computed so that the
					// strip and the indicator can be blended between the current and the next tab
					// by positionOffset.
					int nextTabWidth = tabWidth(position + 1);
					clampedRightScroll = clampScroll(position + 1, nextTabWidth);
					right = computeScrollX(position + 1, clampedRightScroll);
						  
					int curTabWidth = tabWidth(position);
					clampedLeftScroll = clampScroll(position, curTabWidth);
					left = computeScrollX(position, clampedLeftScroll);
					//设置滚动
					scrollView.smoothScrollTo((int) ((clampedLeftScroll - clampedRightScroll) * (1 - positionOffset) + clampedRightScroll), 0);
					//设置指针宽度
					width = (int) ((curTabWidth - nextTabWidth) * (1 - positionOffset) + nextTabWidth);
					// Width blends from the current tab to the next: (cur - next)(1 - t) + next
					// equals cur(1 - t) + next*t, so widths 200 and 250 at offset 0.4 give 220.
					// The scroll target above is blended the same way.
					ilp.width = width;
					// Passing -1 hides every per-tab indicator and leaves only the floating one
					// showing while the page is between tabs.
					updateIndicatorVisibility(-1);
					indicator.setLayoutParams(ilp);
					//设置指针位置
					position = (int) (left + (right - left) * positionOffset);
					// The floating indicator moves by left-padding its background container. A
					// left edge of 100 and a right edge of 250 at offset 0.4 give a padding of
					// 160.
					indicatorBackground.setPadding(position, 0, 0, 0);
				}
			}else if(showForegroundColor){
				if (position + 1 < titles.size()) {
					int nextTabWidth;
					int clampedLeftScroll;
					int right;
					int width;
					
					int curTabWidth = tabWidth(position);
					clampedLeftScroll = clampScroll(position, curTabWidth);
					int left = computeScrollX(position, clampedLeftScroll);
					nextTabWidth = tabWidth(position + 1);
					int clampedRightScroll = clampScroll(position + 1, nextTabWidth);
					right = computeScrollX(position + 1, clampedRightScroll);
					
					// Uses the same interpolation written directly as start + (end - start) *
					// offset, for the scroll, the width and the left edge.
					scrollView.smoothScrollTo((int) (clampedLeftScroll + (clampedRightScroll - clampedLeftScroll) * positionOffset), 0);
					
					width = (int) (curTabWidth + (nextTabWidth - curTabWidth) * positionOffset);
					ilp.width = width;
					updateIndicatorVisibility(-1);
					indicator.setLayoutParams(ilp);
					
					left = (int) (left + (right - left) * positionOffset);
					indicatorBackground.setPadding(left, 0, 0, 0);
				}
			}
		}
	}
	/**
	 * 选中Tab, 可选择是否滚动到该Tab
	 * @param index
	 * @param withScroll
	 */
	private void selectTab(int index, boolean withScroll) {
		if (!isValidIndex(index)) {
			return;
		}
		// rebuildTabs also reads currentIndex to colour and show the selected tab when the tabs
		// are rebuilt.
		currentIndex = index;
		//显示相应的Tab item
		updateTabStates(index);
		// Shows only this tab's own indicator and hides the floating one.
		updateIndicatorVisibility(index);
		if (withScroll) {
			final int scroll = computeScrollFor(index);
			// The scroll is posted, so it runs on a later turn of the UI thread's message queue
			// rather than inside this call.
			post(new ScrollRunnable(this, scroll));
		}
	}
	/**
	 * 初始化变量
	 */
	private void init(Context context, int height) {
		this.context = context;
		//得到屏幕大小
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		indicatorHeight = height;
		tabPadding = dpToPx(15);
		//创建移动指针的容器
		container = new RelativeLayout(this.context);
		// The container height equals indicatorHeight, which is also the height of every tab row
		// built later.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				indicatorHeight);
		container.setLayoutParams(lp);
		this.addView(container);
		initIndicator();
	}
	/**
	 * 供其他类更新Tab选中状态
	 */
	static void accessUpdateTabStates(ScrollWithIndicatorView view, int idx) {
		view.updateTabStates(idx);
	}
	/**
	 * 供其他类选中Tab
	 */
	static void accessSelectTab(ScrollWithIndicatorView view, int index, boolean withScroll) {
		view.selectTab(index, withScroll);
	}
	/**
	 * 计算滚动位置
	 * @param idx
	 * @param tabWidth
	 * @return
	 */
	private int clampScroll(int idx, int tabWidth) {
		if (idx <= 0) {
			return 0;
		}
		//设置滚动接近居中
		int clampedScroll = tabEnds.get(idx - 1) - screenWidth / tabsPerScreen + (tabWidth / 2);
		if (clampedScroll > maxScroll) {
			clampedScroll = maxScroll;
		} else if (clampedScroll < 0) {
			clampedScroll = 0;
		}
		return clampedScroll;
	}
	/**
	 * 创建指针
	 * @param width
	 * @param margin
	 * @return
	 */
	private FrameLayout createIndicatorItem(int width, boolean margin) {
		FrameLayout fl = new FrameLayout(context);
		//设置指针位置上
		if (margin) {
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			fl.setLayoutParams(rlp);
		}else {
			LayoutParams lp = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
			fl.setLayoutParams(lp);
		}
		// 指针边距
		fl.setPadding(dpToPx(10), 0, dpToPx(10), 0);
		
		ImageView view = new ImageView(context);
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		int drawableId = getIndicatorIcon();
		// A drawable id of 0 or less leaves the icon without a background.
		if (drawableId > 0) {
			view.setBackgroundResource(drawableId);
		}
		fl.addView(view);
		return fl;
	}
	/**
	 * 重建Tab
	 */
	private void rebuildTabs() {
		// All four lists are cleared together, so index i in titles, tabViews, indicatorViews and
		// tabEnds always refers to the same tab.
		tabContainer.removeAllViews();
		tabEnds.clear();
		tabViews.clear();
		indicatorViews.clear();
		//标题大小
		final int size = titles.size();
		int left = 0;
		for (int i = 0; i < size; i++) {
			RelativeLayout rl = new RelativeLayout(context);
			rl.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, indicatorHeight));
			//创建tab item
			TextView tab = new TextView(context);
			tab.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, indicatorHeight));
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setGravity(Gravity.CENTER_VERTICAL);
			tab.setClickable(true);
			styleTab(tab);
			setTabSelected(tab, i == currentIndex);
			//设置Text
			String title = titles.get(i);
			if (title == null) {
				title = "";
			}
			tab.setText(title);
			tabViews.add(tab);
			//测量tab item得到宽度
			tab.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),  
	    			View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			// Measuring with UNSPECIFIED specs gives the title's natural width, including
			// tabPadding. Widths of 120, 180 and 150 give tabEnds of 120, 300 and 450.
			int curWidth = tab.getMeasuredWidth();
			//算出tab item结束位置
			left += curWidth;
			tabEnds.add(left);
			//创建指针
			View indicator = createIndicatorItem(curWidth, true);
			indicatorViews.add(indicator);
			//添加到item中
			rl.addView(tab);
			rl.addView(indicator);
			//添加到tab容器中;
			tabContainer.addView(rl);
			indicator.setVisibility((i == currentIndex) ? VISIBLE : GONE);
			//item的点击事件
			tab.setOnClickListener(new TabClickListener(this, i));
		}
		//根据tab的结束位置得到最大滚动的位置
		maxScroll = size > 0 ? tabEnds.get(size - 1) - (screenWidth - visibleWidth) : 0;
		//为负则设置为0
		maxScroll = Math.max(maxScroll, 0);
	}
	/**
	 * 显示指针
	 * @param idx
	 */
	private void updateIndicatorVisibility(int idx) {
		// An index of -1 keeps the floating indicator's current visibility and hides all per-tab
		// indicators. Any other index hides the floating indicator and shows at most that tab's
		// own.
		if (idx != -1) {
			indicator.setVisibility(GONE);
		}
		final int size = indicatorViews.size();
		for (int i = 0; i < size; i++) {
			indicatorViews.get(i).setVisibility((idx == i) ? VISIBLE : GONE);
		}
	}
	/**
	 * 计算选中某个Tab时的滚动位置
	 */
	private int computeScrollFor(int index) {
		// This is the scroll target used whenever a tab is selected with scrolling.
		return clampScroll(index, tabWidth(index));
	}
	/**
	 * Stacks indicatorBackground and then the HorizontalScrollView in one RelativeLayout, so the
	 * tabs draw over the floating indicator along the bottom edge.
	 */
	private void initIndicator() {
		//指针容器
		RelativeLayout rl = new RelativeLayout(context);
		rl.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		container.addView(rl);
		indicatorBackground = new FrameLayout(context);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		indicatorBackground.setLayoutParams(rlp);
		int drawableId = getIndicatorBg();
		if (drawableId > 0) {
			indicatorBackground.setBackgroundResource(drawableId);
		}
		//指针
		indicator = createIndicatorItem(LayoutParams.WRAP_CONTENT, false);
		indicatorBackground.addView(indicator);
		rl.addView(indicatorBackground);
		//tab容器
		scrollView = new HorizontalScrollView(context);
		scrollView.setHorizontalScrollBarEnabled(false);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		scrollView.setLayoutParams(lp);
		tabContainer = new LinearLayout(context);
		tabContainer.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		tabContainer.setOrientation(LinearLayout.HORIZONTAL);
		scrollView.addView(tabContainer);
		rl.addView(scrollView);
	}
	/**
	 * 样式
	 * @param tab
	 */
	protected void styleTab(TextView tab) {
		// This overridable hook runs on every tab before its width is measured, so changing the
		// text size here changes tabEnds.
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
	}
	/**
	 * 设置Tab
	 * @param tab
	 * @param isSelected
	 */
	protected void setTabSelected(TextView tab, boolean isSelected) {
		if (isSelected) {
			// The colours are ARGB ints, and subclasses can override this method to change the
			// selected and normal look.
			tab.setTextColor(0xffed591a);
		} else {
			tab.setTextColor(0xff555555);
		}
	}
	
	/**
	 * 返回Tab的宽度
	 * @param index
	 * @return
	 */
	private int tabWidth(int index) {
		int width = 0;
		if (isValidIndex(index)) {
			//第一个的宽度
			if (index <= 0) {
				// Returns 0 for an invalid index. Tab 0's width is its end, and each later tab's
				// width is the difference between consecutive ends.
				width = tabEnds.get(0);
			} else {
			//之后Tab的宽度
				width = tabEnds.get(index) - tabEnds.get(index - 1);
			}
		}	
		return width;
	}
	/**
	 * 索引是否在有效范围中
	 * @param index
	 * @return
	 */
	private boolean isValidIndex(int index) {
		return !(titles == null || titles.isEmpty() || index < 0 || index >= titles.size());
	}
	/**
	 * 配制
	 * @param indicatorHeight
	 * @param visibleWidth
	 * @param tabsPerScreen
	 */
	public void configure(int indicatorHeight, int visibleWidth, int tabsPerScreen) {
		// Discards the whole child tree and builds a new container, so earlier tabs are gone until
		// setData runs again. A non-positive tabsPerScreen keeps the old value.
		removeAllViews();
		this.visibleWidth = visibleWidth;
		if (tabsPerScreen > 0) {
			this.tabsPerScreen = tabsPerScreen;
		}
		init(context, indicatorHeight);
	}
	/**
	 * 绑定ViewPager
	 * @param viewPager
	 * @param pageChangeListener
	 */
	public void bindViewPager(ViewPager viewPager, ViewPager.OnPageChangeListener pageChangeListener) {
		if (viewPager != null) {
			this.pager = viewPager;
			this.pageChangeListener = pageChangeListener;
			// A null pager is ignored. The given listener is only stored, and the pager instead
			// gets a PageChangeListener built on this view.
			this.pager.setOnPageChangeListener(new PageChangeListener(this));
		}
		
	}
	/**
	 * 设置标题数据
	 * @param titles
	 * @param initialIndex
	 */
	public void setData(List<String> titles, int initialIndex) {
		// currentIndex is reset before rebuildTabs so that tab 0 is drawn selected at first, and
		// an out-of-range initialIndex falls back to 0.
		currentIndex = 0;
		this.titles.clear();
		if (titles != null) {
			this.titles.addAll(titles);
		}
		rebuildTabs();
		if (!this.titles.isEmpty()) {
			if (initialIndex < 0 || initialIndex >= this.titles.size()) {
				initialIndex = 0;
			}
			if (initialIndex == 0) {
				selectFirst();
			} else {
				selectTab(initialIndex, true);
				setCurItem(initialIndex);
			}
		}
	}
	/**
	 * 设置指针背景图片
	 * @return
	 */
	protected int getIndicatorBg() {
		// -1 means no background image; override this to return a drawable id.
		return -1;
	}
	/**
	 * 设置指针图标
	 * @return
	 */
	protected int getIndicatorIcon() {
		return R.drawable.tab_indicator_icon;
	}
	/***
	 * 设置当前项
	 * @param index
	 */
	public void setCurItem(int index) {
		if (!isValidIndex(index) || pager == null) {
			return;
		}
		//当前页和要设置的页相等是直接返回
		if (pager.getCurrentItem() == index) {
			return;
		}
		selectTab(index, true);
		//设置当前页
		pager.setCurrentItem(index,false);
		indicator.setVisibility(View.GONE);
	}
}
