/*
 * Builds the home tab: a two-page ViewPager holding the hot-post list and the attention panel,
 * with an advert strip drawn over it at the bottom. The host calls onTabVisible with a header view
 * to wire the two tab labels, and their clicks and page changes lead into selectTab. selectTab
 * highlights the label and then either refreshes the attention panel or decides whether the hot
 * list needs an auto refresh or a fresh load. Loaders are created by ensureLoaders before any
 * request. Post events (comments, agrees, collects, scores, removals) are forwarded to both the
 * hot adapter and the attention panel.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.api.ServerApi;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.adapter.SocialPostAdapter;
import cn.ixletro.dig.ui.adapter.SocialPostTemplateAdapter;
import cn.ixletro.dig.ui.pager.ViewListPagerAdapter;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.NetworkUtils;
import cn.ixletro.dig.util.PositionedParams;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class MainTabHomeLay extends RelativeLayout {

	Activity activity;
	ViewPager viewPager;
	ListViewFriendly listView;
	SocialPostAdapter<SocialPost> adapter;
	AdvertLay advertLay;
	FloatWrapLay attentionLay;
	private ServerApi themeLoader;
	private ThemeService homeLoader;
	/**
	 * When true, refreshAdvert returns at once, without hiding or reloading the advert.
	 */
	boolean suspended = false;
	
	/**
	 * Filled by bindTabs in page order: index 0 is the hot label and index 1 the attention label.
	 * It stays empty until a non-null header has been bound.
	 */
	private ArrayList<TextView> tabViews = new ArrayList<TextView>();
	
	public MainTabHomeLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public MainTabHomeLay(Context context){
		super(context);
		initViews(context);
	}
	
	private void initViews(Context context){
		// The cast requires the context to be an Activity; any other context throws
		// ClassCastException here.
		activity = (Activity)context;
		viewPager = new ViewPager(context);
		viewPager.setLayoutParams(new LayoutParams(-1, -1));
		addView(viewPager);
		
		// Both pages must exist before the list below is built, since the pager adapter takes them
		// in this order: page 0 the hot list, page 1 the attention panel.
		initListView();
		initAttentionLay();
		
		ArrayList<View> views = new ArrayList<View>();
		views.add(listView);
		views.add(attentionLay);
		
		ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(context, views);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
		
		initAdvert();
		// Added after the pager, so the RelativeLayout draws the advert on top of the pages.
		addView(advertLay);
	}
	
	public void onTabVisible(int height, View head){
		bindTabs(head);
		// Both pages are inset by the given height. The advert's bottom margin becomes that height
		// less 3 dp; with height 159 at density 3.0 that is 159 - 9 = 150 px.
		listView.getListViewInner().setFooterPadding(0, height);
		attentionLay.setGuideMargin(height);
		
		LayoutParams params = (LayoutParams)advertLay.getLayoutParams();
		int top_margin = height - UiHelper.dpToPx(activity, 3);
		params.bottomMargin = top_margin;
	}
	
	private void bindTabs(View head){
		if(head != null){
			tabViews.clear();
			tabViews.add((TextView)head.findViewById(R.id.home_tab_hot));
			tabViews.add((TextView)head.findViewById(R.id.home_tab_attention));
			int size = tabViews.size();
			for(int i = 0; i < size; i++){
				tabViews.get(i).setOnClickListener(new TabClickListener2(this, i));
			}
		}
	}
	
	void selectTab(int index){
		highlightTab(index);
		// Index 1 is the attention page: it only refreshes its visibility and records the view
		// statistic, with no network load.
		if(1 == index){
			attentionLay.updateVisibility();
			StatTracker.recordViewMyAttention(activity);
		}else{
			long lastTime = AppSettings.getHomeTabRefreshTime(index);

			long intervalTime = System.currentTimeMillis() - lastTime;
			// 300000 ms is five minutes. Example: a hot tab last refreshed 6 minutes ago, with
			// network and a non-empty list, triggers autoRefresh. A lastTime of 0 skips that
			// branch and only loads if the adapter is empty.
			boolean forceRefresh = intervalTime >= 300000;
			DebugLog.traceFormat("tab forceRefresh --> home tab = %s, intervalTime = %ss, force = %s", index, intervalTime/1000, forceRefresh);
			
			if(lastTime > 0 && forceRefresh && NetworkUtils.isNetworkAvailable(JoyApp.getInstance()) && !listView.isEmpty()){
				listView.getListViewInner().autoRefresh();
			}else if(null != adapter && adapter.isEmpty()){
				this.loadHomeData(true);
			}
		}
	}
	
	void loadHomeData(boolean force){
		ensureLoaders();
		// Request mode passed to loadHotPosts: 2 for a forced load, 1 otherwise. Only forced loads
		// also fetch hot themes and activities.
		int forceRefresh = force ? 2 : 1;
		this.homeLoader.loadHotPosts(forceRefresh, new HomeLoadCallback(this));
		if(force){
			this.getHotThemeAndAdList();
		}
	}
	
	private void highlightTab(int home_tab_index){
		int size = tabViews.size();
		// Out-of-range indexes are ignored. Before bindTabs has run the list is empty, so every
		// index returns here.
		if(home_tab_index < 0 || home_tab_index > size - 1){
			return;
		}
		for(int i = 0; i < size; i++){
			TextView tab = tabViews.get(i);
			if(i == home_tab_index){
				tab.setTextColor(getResources().getColor(R.color.tab_selected_text));
				// The selected label at index 0 gets the left-selected drawable and any other
				// selected label the right one; unselected labels turn transparent with the
				// default text color.
				tab.setBackgroundResource(i == 0 ? R.drawable.leftselectedtab : R.drawable.rightselectedtab);
			}else{
				tab.setTextColor(getResources().getColor(R.color.tab_default_text));
				tab.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}
	
	public void onResume(){
		advertLay.updatePager();
		adapter.resumeMedia();
	}
	
	public void onPause(){
		advertLay.stopPager();
		adapter.pauseMedia();
	}
	
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Hiding pauses the advert pager and media, but showing the view again does not resume
		// them; onResume has to be called for that.
		if(visibility != View.VISIBLE){
			onPause();
		}
	}
	
	public void showGuide(){
		// The guide overlay is shown first; the current page is then reselected so its refresh
		// rules run, playback resumes and the advert list is reloaded.
		List<PositionedParams> items = c.a.a.b.e.a(new PositionedParams[]{
				new PositionedParams(R.drawable.guide_post_top_arrow, UiHelper.dpToPx(activity, 117.5f), UiHelper.dpToPx(activity, 9), 0, 0, RelativeLayout.ALIGN_PARENT_LEFT),
				new PositionedParams(R.drawable.guide_post, UiHelper.dpToPx(activity, 62), 0, 0, UiHelper.dpToPx(activity, 7.5f), RelativeLayout.ALIGN_PARENT_BOTTOM)
			});
		UiHelper.showOverlayWithItems(activity, "guide_main_home_v4.1.0", items);
		selectTab(viewPager.getCurrentItem());
		onResume();
		
		//重新获取广告列表
		refreshAdvert();
	}
	
	public void addFloatPost(String postId){
		if(adapter != null){
			// The item is removed from the hot list through a SocialPost that carries only the id,
			// then handed to the attention panel.
			adapter.removeItem(new SocialPost(postId), listView);
		}
		attentionLay.addFloatPost(postId);
	}

	public void addFloatItem(String post_id){
		if(adapter != null){
			adapter.onCommentAdded(post_id);
		}
		attentionLay.addFloatItem(post_id);
	}
	
	public void updateItemAgree(String action, String post_id){
		if(adapter != null){
			adapter.onAgreeChanged(action, post_id);
		}
		attentionLay.updateFloatData(action, post_id);
	}
	
	public void updateFloatItem(String activity_id, boolean keep_status){
		if(adapter != null){
			adapter.onCollectChanged(activity_id, keep_status);
		}
		attentionLay.updateFloatState(activity_id, keep_status);
	}
	
	public void updateScoredPanel(String post_id){
		if(adapter != null){
			adapter.onShootScoreChanged(post_id);
		}
		
		// Unlike the other sync methods, a score change removes the post from the attention panel
		// rather than updating it.
		attentionLay.removeFloatItem(post_id);
	}

	public void refreshList() {
		if(null != listView){
			listView.reload();
		}
	}
	
	public void setAttentionText(String text){
		attentionLay.setFloatText(text);
	}
	
	private void initAdvert(){
		advertLay = new AdvertLay(activity);
		advertLay.setOnVisibleListener(new HomeHeightListener(this));
		LayoutParams params = new LayoutParams(-1, -2);
		params.addRule(ALIGN_PARENT_BOTTOM);
		advertLay.setLayoutParams(params);
		advertLay.setOnAdClickListener(new HomeAdvertListener(this));
		// Starts hidden; refreshAdvert also hides it again before each load.
		advertLay.setVisibility(GONE);
	}
	
	private void refreshAdvert(){
		if(suspended) return;
		
		// Hidden before the request, so it stays hidden when ads are disabled.
		advertLay.setVisibility(View.GONE);
		if(AppSettings.isAdEnabled()){
			ensureLoaders();
			this.themeLoader.loadAds("home", new HomeAdvertLoadCallback(this));
		}
	}
	
	public void setAttAndRefreshForThemePos(boolean isVisible){
		attentionLay.setHasAttentionAndRefresh(isVisible);
	}
	
	public void onHidden(){
		attentionLay.showFloatPanel();
	}
	
	private void getHotThemeAndAdList(){
		ensureLoaders();
		themeLoader.loadHotThemes(new HomeDataCallback(this));
		themeLoader.loadActivities(new HomeRecommendCallback(this));
	}
	
	private void initListView(){
		listView = new HomeListView(this, activity);
		listView.setLayoutParams(new LayoutParams(-1, -1));
		listView.setRefreshListener(new HomeScrollListener(this), 0);
		
		listView.getListViewInner().setTipsNoMore(R.string.no_more);
		listView.setErrorViewClickListner(new HomeMoreClickListener(this));
		listView.setRefreshTimeListener(new HomeTimestampRecorder(this));

		adapter = new SocialPostTemplateAdapter(activity, false);
		adapter.updateEmptyView(false).setShowThemeTag(true);
		listView.setAdapter(adapter);
	}
	
	private void initAttentionLay(){
		attentionLay = new FloatWrapLay(activity);
		LayoutParams params = new LayoutParams(-1, -1);
		attentionLay.setLayoutParams(params);
	}
	
	private void ensureLoaders(){
		// Both loaders are created on first use and then reused for every later request.
		if(homeLoader == null){
			homeLoader = new ThemeService();
		}
		if(themeLoader == null){
			themeLoader = new ServerApi();
		}
	}
}
