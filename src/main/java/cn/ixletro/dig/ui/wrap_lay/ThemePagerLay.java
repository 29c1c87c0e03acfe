/*
 * Shows a post template row above a hidden block that holds an indicator, a fixed-height pager of
 * theme rows and a divider. setThemes splits the themes into pages, fills or refreshes the
 * adapter, rebuilds the dots and restarts auto-scroll. When the list is empty, it hides the block
 * and pauses scrolling instead. pageCount is shared with ThemePageListener for dot selection.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialPostTemplateInterface;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.ui.adapter.ListItemConfig;
import cn.ixletro.dig.ui.pager.SocialThemeRowAdapter;
import cn.ixletro.dig.ui.view.JoyViewPager;
import cn.ixletro.dig.util.UiHelper;

import java.util.List;

public class ThemePagerLay<T extends SocialPostTemplateInterface> extends LinearLayout {

	private SocialPostItemLay templateView;
	private LinearLayout container;

	private Context context;
	IndicatorLay indicatorLay;

	private JoyViewPager viewPager;
	private SocialThemeRowAdapter adapter;
	/**
	 * Number of theme pages last computed, and zero while none are shown; the listener reads it
	 * for the modulo and auto-scroll uses it as its page range.
	 */
	int pageCount = 0;

	public ThemePagerLay(final Context context) {
		super(context);
		init(context);
	}

	private void init(final Context context) {
		this.context = context;
		setOrientation(VERTICAL);

		templateView = new SocialPostItemLay<T>(this.context);
		addView(templateView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		// 包含 Header 和 viewpager 的容器
		container = new LinearLayout(this.context);
		container.setOrientation(VERTICAL);
		container.setBackgroundColor(getResources().getColor(R.color.white));
		LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.bottomMargin = UiHelper.dpToPx(this.context, 10);
		addView(container, layoutParams);
		// Stays hidden until setThemes receives a non-empty list.
		container.setVisibility(GONE);

		indicatorLay = new IndicatorLay(this.context);
		container.addView(indicatorLay, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		// 初始化viewpager
		viewPager = new JoyViewPager(context);
		// The pager height is fixed at 84 dp, with 5 dp margins on the sides and 13 dp below.
		LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				UiHelper.dpToPx(this.context, 84));
		int sidesMargin = UiHelper.dpToPx(this.context, 5);
		params.setMargins(sidesMargin, 0, sidesMargin, UiHelper.dpToPx(this.context, 13));
		container.addView(viewPager, params);

		final View line = new View(this.context);
		line.setBackgroundColor(getResources().getColor(R.color.divider_color));
		container.addView(line, new LayoutParams(LayoutParams.FILL_PARENT, UiHelper.dpToPx(this.context, 1)));
	}

	/**
	 * Restarts the loop over pageCount pages only while this view is visible, and pauses it
	 * otherwise.
	 */
	public void refreshPage() {
		if (getVisibility() != View.VISIBLE) {
			stopLoop();
		} else {
			viewPager.restartAutoScroll(pageCount);
		}
	}

	public void bindTemplate(final T item, final int position, final ListItemConfig config) {
		templateView.bind(item, position, config);
	}

	public boolean setThemes(final List<SocialTheme> themes) {
		boolean show = false;

		if (themes != null && !themes.isEmpty()) {
			// 话题不为空，则显示话题所在的容器
			container.setVisibility(View.VISIBLE);

			// 计算话题共多少页
			pageCount = SocialThemeRowAdapter.rowCountFor(themes.size());
			// The listener is attached after pageCount holds the new page count and before the
			// adapter is set, so selections during setup map onto the new dots.
			viewPager.setOnPageChangeListener(new ThemePageListener(this));
			// The rows are split using the same count that sizes the dots, so the number of dots
			// and the number of pages stay equal.
			List<List<SocialTheme>> rows = SocialThemeRowAdapter.splitIntoRows(themes, pageCount);
			if (adapter == null) {
				adapter = new SocialThemeRowAdapter(context, rows);
			} else {
				adapter.a(rows); // 数据变化，更新adapter
			}
			viewPager.setAdapter(adapter);

			// 设置标题和点的数量
			indicatorLay.setTitleAndDots(R.string.post_topic_title, pageCount);

			refreshPage();
			// setCurrentItemForLoop gets the page count only when adapter.d() returns true;
			// otherwise the pager stays where setAdapter leaves it.
			if (adapter.d()) {
				viewPager.setCurrentItemForLoop(pageCount);
			}
			show = true;
		} else {
			// 没有话题，则不显示话题
			pageCount = 0;
			// Pausing here also stops a loop started by an earlier call that had themes.
			stopLoop();

			container.setVisibility(View.GONE);
		}
		// true tells the caller that the theme block is shown.
		return show;
	}

	public void stopLoop() {
		viewPager.pauseAutoScroll();
	}

}
