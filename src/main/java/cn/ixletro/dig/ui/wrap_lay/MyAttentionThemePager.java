/*
 * Shows the followed themes as a paged grid with dot indicators beneath. setData copies the list
 * and appends the add-theme entry. It then splits the result into pages of six, rebuilds the dots,
 * sizes the pager and restores the page shown before when that page still exists. A
 * PagerChangeListener calls back into updateDots as pages change, and a null or empty list hides
 * the whole view.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.ui.pager.SocialThemeGridAdapter;
import cn.ixletro.dig.ui.view.JoyViewPager;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

//分页网格显示关注的主题
public class MyAttentionThemePager extends LinearLayout {

	private Context context;
	private JoyViewPager viewPager;
	private SocialThemeGridAdapter pagerAdapter;
	private LinearLayout indicatorLay;
	
	/**
	 * Page count from the last buildAdapter call. rebuildDots, sizeViewPager and the index check
	 * in setData all read it, so it must be set before they run.
	 */
	int pageCount;
	/**
	 * Each page is a subList view over themes, so it is valid only until themes next changes;
	 * setData rebuilds the pages after every change.
	 */
	private ArrayList<List<SocialTheme>> pages = new ArrayList<List<SocialTheme>>();
	private ArrayList<ImageView> dots = new ArrayList<ImageView>();
	private List<SocialTheme> themes = new ArrayList<SocialTheme>();
	
	public MyAttentionThemePager(Context context) {
		super(context);
		init(context);
	}

	public MyAttentionThemePager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void initViews(){
		viewPager = new JoyViewPager(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
		addView(viewPager, params);
		
		indicatorLay = new LinearLayout(context);
		indicatorLay.setOrientation(LinearLayout.HORIZONTAL);
		params = new LinearLayout.LayoutParams(-1, -2);
		params.bottomMargin = UiHelper.dpToPx(context, 9);
		params.topMargin = UiHelper.dpToPx(context, 3);
		indicatorLay.setLayoutParams(params);
		indicatorLay.setGravity(Gravity.CENTER);
		addView(indicatorLay);
	}
	
	//轮播指示器的高亮状态
	void updateDots(int highlightIndex){
		int size = dots.size();
		for(int i = 0; i < size; i++){
			// The modulo wraps large indexes: index 7 with 3 dots lights dot 1. With no dots the
			// loop never runs, so there is no division by zero.
			dots.get(i).setBackgroundResource(i == highlightIndex % size ? R.drawable.indicator_current : R.drawable.indicator_normal);
		}
	}
	
	private void init(Context context){
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
		initViews();
	}
	
	//生成网格及指示器
	private SocialThemeGridAdapter buildAdapter(){
		
		// The add entry is appended last and counts toward paging: 11 themes plus it make 12 items
		// on 2 full pages.
		themes.add(ThemeGridLay.ADD_THEME);
		
		int total = themes.size();
		int perPage = 6;
		// Example: 7 items at 6 per page give ceil(1.17) = 2 pages; the clamp below leaves the
		// second page holding only item 6.
		pageCount = (int)Math.ceil(total * 1.0 / perPage);
		rebuildDots();
		pages.clear();
		for(int i = 0; i < pageCount; i++){
			int sub_begin = i * perPage;
			int sub_end = sub_begin + perPage;
			if(sub_end > total){
				sub_end = total;
			}
			pages.add(themes.subList(sub_begin, sub_end));
		}
		if(null == pagerAdapter){
			pagerAdapter = new SocialThemeGridAdapter(context, pages);
		}else{
			pagerAdapter.a(pages);
		}
		
		return pagerAdapter;
	}
	
	//重设网格高度
	private void sizeViewPager(int total){
		int gap = getResources().getDimensionPixelSize(R.dimen.theme_grid_margin);
		int item_height = getResources().getDimensionPixelSize(R.dimen.theme_grid_item_height);
		// A single page gets ceil(total/2) rows, so 5 items give 3 rows; any multi-page grid is
		// fixed at 3 rows. Each row is gap plus item height.
		int height = (pageCount == 1 ? (int)Math.ceil(total * 1.0 / 2) : 3) * (gap + item_height);
		viewPager.getLayoutParams().height = height;
	}
	
	//重新生成轮播的指示器
	private void rebuildDots(){
		indicatorLay.removeAllViews();
		dots.clear();
		// Dots are made only for 2 to 25 pages; one page, or more than 25, leaves the indicator
		// empty.
		if(pageCount > 1 && pageCount <= 25){
			for(int i = 0; i < pageCount; i++){
				ImageView dot = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
				// Every dot except the last gets a 4 dp right gap.
				params.rightMargin = (i == pageCount - 1 ? 0 : UiHelper.dpToPx(context, 4));
				dot.setLayoutParams(params);
				dots.add(dot);
				indicatorLay.addView(dot);
			}
		}
	}
	
	//加载数据
	public void setData(List<SocialTheme> list){
		themes.clear();
		
		//有数据 轮播 关注的主题
		if(list != null && !list.isEmpty()){
			// Read before the adapter is replaced, so the same page can be reopened if it still
			// exists.
			int preIndex = viewPager.getCurrentItem();//首先获取切换之前网格的坐标
			themes.addAll(list); //添加到网格的数据源
			SocialThemeGridAdapter adapter = this.buildAdapter();
			viewPager.setAdapter(adapter);
			sizeViewPager(themes.size());
			viewPager.setOnPageChangeListener(new PagerChangeListener(this));
			// An index beyond the new page count falls back to page 0.
			if(preIndex < 0 || preIndex >= pageCount){
				preIndex = 0;
			}
			this.updateDots(preIndex);
			// Only a non-zero page is set explicitly.
			if(preIndex > 0){
				viewPager.setCurrentItem(preIndex);
			}
			setVisibility(View.VISIBLE);
			
		}else{
			setVisibility(View.GONE);
		}
	}
}
