package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.nineoldandroids.view.ViewHelper;

/**
 * A pager under a header that slides up as the page on screen scrolls, until it has moved by the
 * maximum header translation and sticks. The children given in the layout form the header; the
 * pages are shown behind it and start headerHeight below their top. When another page comes in,
 * every other page of a PageAdapter is told the header's place through its PageItem listener:
 * the distance from the header's bottom to the top, then the header's offset.
 */
public class StickyHeaderViewPager extends FrameLayout {
	private final ViewPager pager;
	private ViewPager.OnPageChangeListener pageChangeListener;
	private OnFloatChangedListener stickRatioListener;
	private int headerHeight;
	private int maxHeaderTranslation;
	/** How far the header has slid up, from 0 to maxHeaderTranslation. */
	private int curScrollY;

	public StickyHeaderViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (pageChangeListener != null) {
					pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position) {
				if (pageChangeListener != null) {
					pageChangeListener.onPageSelected(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (state == ViewPager.SCROLL_STATE_DRAGGING) {
					syncOtherPages();
				}
				if (pageChangeListener != null) {
					pageChangeListener.onPageScrollStateChanged(state);
				}
			}
		});
	}

	public void setAdapter(PagerAdapter adapter) {
		pager.setAdapter(adapter);
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	public int getCurrentItem() {
		return pager.getCurrentItem();
	}

	public void setCurrentItem(int item) {
		syncOtherPages();
		pager.setCurrentItem(item);
	}

	public void setHeaderHeight(int headerHeight) {
		this.headerHeight = headerHeight;
	}

	public void setMaxHeaderTranslation(int maxHeaderTranslation) {
		this.maxHeaderTranslation = maxHeaderTranslation;
	}

	public int getMaxHeaderTranslation() {
		return maxHeaderTranslation;
	}

	/**
	 * Gets the header's offset to 0 to 1 of the maximum each time it moves.
	 */
	public void setHeaderStickRatioListener(OnFloatChangedListener listener) {
		this.stickRatioListener = listener;
	}

	public int getCurScrollY() {
		return curScrollY;
	}

	public boolean isHeaderScrolled() {
		return curScrollY > 0;
	}

	public boolean isHeaderSticky() {
		return curScrollY >= maxHeaderTranslation;
	}

	/**
	 * The distance from the header's bottom to the top of the pager.
	 */
	public int getCurDistanceHeadToTop() {
		return headerHeight - curScrollY;
	}

	/**
	 * A list page scrolled; source tells which list it is (1 album, 2 rank). Only the page on
	 * screen moves the header.
	 */
	public void onListScrolled(AbsListView list, int source) {
		syncScroll(list, 0);
	}

	/**
	 * Moves the header by how far the list has scrolled from its top, plus offset. A list scrolled
	 * past its first row has taken the header all the way up.
	 */
	public void syncScroll(AbsListView list, int offset) {
		if (!isOnScreen(list) || list.getChildCount() == 0) {
			return;
		}
		int scrollY = list.getFirstVisiblePosition() > 0 ? maxHeaderTranslation : -list.getChildAt(0).getTop();
		moveHeader(scrollY + offset);
	}

	/**
	 * The page at position scrolled its content to scrollY.
	 */
	public void onScrollYChanged(int scrollY, int position) {
		if (position == pager.getCurrentItem()) {
			moveHeader(scrollY);
		}
	}

	private void moveHeader(int scrollY) {
		int offset = Math.max(0, Math.min(scrollY, maxHeaderTranslation));
		if (offset == curScrollY) {
			return;
		}
		curScrollY = offset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != pager) {
				ViewHelper.setTranslationY(child, -offset);
			}
		}
		if (stickRatioListener != null && maxHeaderTranslation > 0) {
			stickRatioListener.onFloatChanged(offset / (float) maxHeaderTranslation);
		}
	}

	private boolean isOnScreen(View view) {
		View page = currentPageView();
		if (page == null) {
			return true;
		}
		for (View v = view; v != null; ) {
			if (v == page) {
				return true;
			}
			ViewParent parent = v.getParent();
			v = parent instanceof View ? (View) parent : null;
		}
		return false;
	}

	private View currentPageView() {
		PagerAdapter adapter = pager.getAdapter();
		if (!(adapter instanceof PageAdapter)) {
			return null;
		}
		PageAdapter pages = (PageAdapter) adapter;
		int current = pager.getCurrentItem();
		return pages.items != null && current < pages.items.size() ? pages.items.get(current).view : null;
	}

	private void syncOtherPages() {
		PagerAdapter adapter = pager.getAdapter();
		if (!(adapter instanceof PageAdapter) || ((PageAdapter) adapter).items == null) {
			return;
		}
		int current = pager.getCurrentItem();
		int size = ((PageAdapter) adapter).items.size();
		for (int i = 0; i < size; i++) {
			PageItem item = ((PageAdapter) adapter).items.get(i);
			if (i != current && item.listener != null) {
				item.listener.onValueChanged(getCurDistanceHeadToTop(), curScrollY);
			}
		}
	}
}
