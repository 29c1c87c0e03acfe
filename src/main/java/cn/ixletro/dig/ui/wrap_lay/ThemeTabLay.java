/*
 * A theme tab with a pull-to-refresh list of plaza posts, a header of followed themes and a
 * floating title laid over the list. This view is both the list's refresh listener and the post
 * loader's DataListener. Pulls and load-more go through onHeadStateChanged to loadThemes, and
 * results return to onStart, onSuccess and onFail. Followed themes load separately through
 * FollowThemeCallback into the shared themes list. Helper listeners read the package-visible
 * fields directly.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.adapter.SocialPostTemplateAdapter;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.NetworkUtils;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class ThemeTabLay extends RelativeLayout implements DataListener, OnRefreshListener {
	Activity activity;
	public ListViewFriendly listView;

	View headView, emptyView;
	MyAttentionThemePager attentionPager;
	private SquareTitleLay floatTitle;
	private FloatVisibleListener floatListener;
	/**
	 * Followed themes, shared with FollowThemeCallback and the attention pager. The list is
	 * replaced on each successful follow load and emptied by clearThemes.
	 */
	List<SocialTheme> themes = new ArrayList<SocialTheme>();
	public SocialPostTemplateAdapter adapter;
	private ThemeService themeLoader;
	/**
	 * titleHeight is measured once in initHeader. headHeight is set by HeadHeightListener on each
	 * layout pass, so it stays 0 until the header is first laid out.
	 */
	int titleHeight, headHeight;

	public ThemeTabLay(Context context) {
		super(context);
		this.initView(context);
	}

	private void initView(Context context) {
		activity = (Activity) context;

		// The list and the floating title get the same top margin below the tab strip, so the
		// floating title sits on the list's top edge.
		final int topper = getResources().getDimensionPixelSize(R.dimen.tab_height);

		LayoutParams lpMatchParent = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lpMatchParent.topMargin = topper;
		listView = new ListViewFriendly(context);
		addView(listView, lpMatchParent);

		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.topMargin = topper;
		floatTitle = new SquareTitleLay(context);
		floatTitle.setIsFloat(true);
		addView(floatTitle, lp);
		// Starts hidden. floatListener is still null here, so no callback fires.
		setFloatTitleVisible(false);

		listView.setRefreshListener(this, 0);
		listView.getListViewInner().setTipsNoMore(R.string.tips_no_more_theme);
		listView.setErrorViewClickListner(new ThemeRetryClickListener(this));
		listView.setRefreshTimeListener(new ThemeRefreshTimeListener(this));
		listView.getListViewInner().setMyOnScrollListener(new ThemeScrollListener(this));

		initHeader();
		adapter = new SocialPostTemplateAdapter(activity, false);
		adapter.setShowThemeTag(false);
		listView.setAdapter(adapter);
	}

	private void initHeader() {
		headView = LayoutInflater.from(activity).inflate(R.layout.theme_head_container, null);
		headView.getViewTreeObserver().addOnGlobalLayoutListener(new HeadHeightListener(this));

		SquareTitleLay titleLay = (SquareTitleLay) headView.findViewById(R.id.head_tab_title);
		// The title is measured unconstrained before it is attached, so its natural height is
		// known before any scroll event.
		int titleSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED); // 宽度不指定
		int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED); // 高度不指定
		titleLay.measure(titleSpec, heightSpec);
		titleHeight = titleLay.getMeasuredHeight();

		emptyView = headView.findViewById(R.id.head_attention_empty_theme);
		attentionPager = (MyAttentionThemePager) headView.findViewById(R.id.head_attention_theme_list_pager);

		listView.addHeaderView(headView);
	}

	private void ensureLoader() {
		if (themeLoader == null) {
			themeLoader = new ThemeService();
		}
	}

	/*************************** 逻辑区域 *************************/

	private void reloadAll() {
		// Followed themes reload only for a logged-in user; posts always reload as a first load.
		getUserFollowThemeList();
		loadThemes(true);
	}

	private void getUserFollowThemeList() {
		if (UserSession.getInstance().isLoggedIn()) {
			ensureLoader();
			themeLoader.loadThemeAttentionList(UserSession.getInstance().getUser().id,
					new FollowThemeCallback(this));
		}
	}

	/**
	 * Applies the visibility and notifies the listener on every call, even when nothing changed.
	 * INVISIBLE rather than GONE keeps the title's layout space.
	 */
	final void setFloatTitleVisible(boolean show) {
		if (floatTitle != null) {
			floatTitle.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

			if (floatListener != null) {
				floatListener.onFloatVisibleChanged(show);
			}
		}
	}

	/*************************** 数据回调 ***************************/

	@Override
	public void onStart() {
		// Clears only an empty list, so existing rows stay visible while a refresh loads.
		if (listView.isEmpty()) {
			listView.clearData();
		}
	}

	@Override
	public void onHeadStateChanged(int stateFlag) {
		switch (stateFlag) {
		case 1: {
			// 刷新全部
			reloadAll();
			break;
		}
		case 2: {
			// 加载更多
			loadThemes(false);
			break;
		}
		case 5: {
			// Flag 5 passes true as the second argument when the list counts fewer than 10 rows.
			// For example, 7 passes true and 12 passes false.
			listView.updateEmptyState(false, listView.getCount() < 10);
			break;
		}
		}
	}

	@Override
	public void onFail(DataFail data) {
		if (activity.isFinishing()) {
			return;
		}

		Result.toastMsgByErrorCode(data);
		listView.updateEmptyState(data.hasNext, data.noMore);
	}

	@Override
	public void onSuccess(DataSuccess data) {
		if (activity.isFinishing()) {
			return;
		}

		listView.setData((List) (data.data), data);
	}

	/*************************** 外部调用 **************************/

	public void scrollListTo(int scrollX, int scrollY) {
		if (listView != null) {
			listView.getListViewInner().scrollTo(scrollX, scrollY);
		}
	}

	public void incrementFlover(String themeId) {
		// Finds the first entry equal to a theme built from the id alone. If none matches, nothing
		// changes.
		int index = themes.indexOf(new SocialTheme(themeId));
		if (index != -1) {
			SocialTheme theme = themes.get(index);
			++theme.floverCount;
			themes.set(index, theme);

			attentionPager.setData(themes);
		}
	}

	public void loadThemes(boolean firstLoad) {
		ensureLoader();
		// A first load sends mode 2 and a load-more sends mode 1.
		int mode = firstLoad ? 2 : 1;
		themeLoader.loadPlazaPosts(mode, this);
	}

	public void forceRefresh() {
		long lastUpdateTime = AppSettings.getThemeTabRefreshTime();
		long intervalTime = System.currentTimeMillis() - lastUpdateTime;
		// 距上次刷新超过5分钟则强制刷新
		boolean force = intervalTime >= 300000L;

		DebugLog.traceFormat("tab forceRefresh --> theme tab, intervalTime = %ss, force = %s",
				(intervalTime / 1000), force);

		// Auto-refresh runs only when a refresh time is stored, at least 300000 ms have passed,
		// the network is up and the list has rows. For example, six minutes gives 360000 and
		// triggers it. Otherwise only missing data loads: followed themes if none are held, and
		// posts if the list is empty.
		if (lastUpdateTime <= 0 || !force || !NetworkUtils.isNetworkAvailable(JoyApp.getInstance())
				|| listView.isEmpty()) {
			if (themes.isEmpty()) {
				getUserFollowThemeList();
			}

			if (listView.isEmpty()) {
				loadThemes(true);
			}
		} else {
			listView.getListViewInner().autoRefresh();
		}
	}

	public void clearThemes() {
		themes.clear();
	}

	public void scrollToTop() {
		UiHelper.scrollListToTop(listView.getListViewInner());
	}

	/**
	 * Pads the list's footer, e.g. to keep the last rows clear of a bottom bar.
	 */
	public void setContentPadding(int top, int bottom) {
		listView.getListViewInner().setFooterPadding(top, bottom);
	}

	/**
	 * Set after construction, so the initial hide done in initView is never reported.
	 */
	public void setOnFloatVisibleListener(FloatVisibleListener listener) {
		this.floatListener = listener;
	}
}
