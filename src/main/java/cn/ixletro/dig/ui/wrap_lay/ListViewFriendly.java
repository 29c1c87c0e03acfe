/*
 * Wraps a pull-to-refresh, load-more list in a RelativeLayout that also holds three overlay views
 * (error, empty and loading), all added hidden and offset from the top by topGapHeight.
 * bindAdapter hands those overlays to the ListStateAdapter. Callers then feed results through
 * setData or updateData, or report a failure through updateEmptyState. Each of these ends the
 * list's pending load, clears the refreshing flag and sets the list's footer state from whether
 * the adapter is empty. Most methods use the adapter field, so a bind must come before any data
 * call.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.ui.view.LoadMoreListView;
import cn.ixletro.dig.ui.view.MyProgressBar;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.util.UiHelper;

import java.util.List;

public class ListViewFriendly extends RelativeLayout {
	private LoadMoreListView listView;
	private ListStateAdapter adapter;
	private View loadingView;
	private View errorView, emptyView;
	private RefreshTimeListener refreshTimeListener;
	//空页面距离顶的距离
	private int topGapHeight;
	/** Set when the list reports a pull refresh; cleared when data or a failure arrives. */
	boolean refreshing;

	public ListViewFriendly(Context context) {
		super(context);
		init(context);
	}

	public ListViewFriendly(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ListViewFriendly(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// These params are used only for the list; a fresh object is made below for the overlays.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// createListView is an overridable factory called from the constructor, so a subclass
		// override runs before the subclass's own field initializers.
		listView = createListView(context);
		listView.setLayoutParams(params);
		listView.setDivider(null);
		listView.setFadingEdgeLength(0);
		listView.setCacheColorHint(getResources().getColor(android.R.color.transparent));
		addView(listView);
		// This one LayoutParams object is shared by the empty and loading views, so a margin
		// change on either moves both.
		params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Overlays start this far down, under the list's top gap less the extra pull-header
		// height; for example a 200px gap with a 40px extra gives a 160px margin.
		topGapHeight = listView.getTopGapViewHeight() - getResources().getDimensionPixelSize(R.dimen.pull_header_extra_h);
		params.topMargin = topGapHeight;
		// An override of createErrorView must return a view whose layout params are already
		// RelativeLayout.LayoutParams, because its top margin is set through a cast rather than
		// replaced.
		errorView = createErrorView(context);
		((RelativeLayout.LayoutParams) errorView.getLayoutParams()).topMargin = topGapHeight;
		addView(errorView);
		errorView.setVisibility(View.GONE);
		emptyView = createEmptyView(context);
		emptyView.setLayoutParams(params);
		addView(emptyView);
		emptyView.setVisibility(View.GONE);
		loadingView = inflate(context, R.layout.view_join_join_loading, null);
		loadingView.setLayoutParams(params);
		loadingView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		MyProgressBar bar = (MyProgressBar) loadingView.findViewById(R.id.view_loading_pro);
		bar.setSizeByDrawable(R.drawable.draw_footer_loading);
		addView(loadingView);
		loadingView.setVisibility(View.GONE);
		listView.setSelector(getResources().getDrawable(android.R.color.transparent));
		listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		listView.setVerticalScrollBarEnabled(false);
	}

	protected LoadMoreListView createListView(Context context) {
		return new LoadMoreListView(context);
	}

	public void addHeaderView(View view) {
		listView.addHeaderView(view);
	}

	public void setAdapterWithTime(ListStateAdapter<?> adapter, long refreshTime) {
		bindAdapter(adapter, true, refreshTime);
	}

	/**
	 * showEmpty goes to the adapter along with the empty view; a null adapter is ignored and any
	 * adapter bound earlier stays in place.
	 */
	public void bindAdapter(ListStateAdapter<?> adapter, boolean showEmpty, long refreshTime) {
		if (adapter != null) {
			this.adapter = adapter;
			this.adapter.setEmptyView(emptyView, showEmpty);
			this.adapter.setLoadingView(loadingView);
			this.adapter.setErrorView(errorView);
			listView.setAdapterWithRefreshTime(this.adapter, refreshTime);
		}
	}

	/**
	 * The caller's listener is wrapped in a RefreshStateListener tied to this layout; a
	 * refreshMode of -1 leaves the list's current mode unchanged.
	 */
	public void setRefreshListener(OnRefreshListener listener, int refreshMode) {
		listView.setOnRefreshListener(new RefreshStateListener(this, listener));
		if (refreshMode != -1) {
			listView.setMode(refreshMode);
		}
	}

	public void setData(List<?> newItems, DataSuccess success) {
		// Defaults when success is null: no next page, noRefresh true, from network, so
		// setData(items, null) resets the refresh time to 0 and fires refreshTimeListener.
		boolean hasNext = false, noRefresh = true, isFromNetwork = true;
		if (success != null) {
			hasNext = success.hasNext;
			noRefresh = success.noMore;
			isFromNetwork = success.isFromNetwork();
		}
		updateData(newItems, hasNext, noRefresh, isFromNetwork);
	}

	/**
	 * Needs a bound adapter, since adapter is used here without a null check.
	 */
	public void updateData(List<?> newItems, boolean hasNext, boolean noRefresh, boolean isFromNetwork) {
		listView.finishLoadNext();
		refreshing = false;
		// Only a network result that ends paging resets the list's refresh success time to 0 and
		// notifies the listener; cached data or a result with more pages leaves both alone.
		if (isFromNetwork && !hasNext) {
			listView.setRefreshSuccessTime(0);
			if (refreshTimeListener != null) {
				refreshTimeListener.onRefreshTime();
			}
		}
		adapter.setItems(newItems);
		// The footer state is computed after setItems so that adapter.isEmpty() reflects the new
		// rows.
		listView.setFooterState(adapter.isEmpty(), hasNext, noRefresh, true);
	}

	/**
	 * Needs a bound adapter like updateData, and passes false as the last footer flag where the
	 * data path passes true.
	 */
	public void updateEmptyState(boolean shouldHide, boolean errorState) {
		listView.finishLoadNext();
		refreshing = false;
		adapter.clearItems();
		// Where the empty picture would show, the error view shows instead, and its tap retries.
		if (isEmptyShown()) {
			adapter.showError();
		}
		listView.setFooterState(adapter.isEmpty(), shouldHide, errorState, false);
	}

	public boolean isEmpty() {
		// With no adapter bound the layout counts as empty.
		return adapter == null || adapter.isEmpty();
	}

	/**
	 * The default stacks the big empty icon over a bordered image spaced by h_common_gap, centred
	 * in a full-size column, and gives the touch listener the lower image.
	 */
	protected View createErrorView(Context context) {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		ImageView icon = new ImageView(context);
		icon.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		icon.setImageResource(R.drawable.icon_big_empty);
		linearLayout.addView(icon);
		final ImageView text = new ImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = context.getResources().getDimensionPixelSize(R.dimen.h_common_gap);
		text.setLayoutParams(params);
		text.setBackgroundResource(R.drawable.bg_border_it_color_2);
		linearLayout.addView(text);
		UiHelper.setTouchCallback(linearLayout, new ErrorTipsTouchListener(this, text));
		return linearLayout;
	}

	public void reload() {
		// Does nothing before an adapter is bound; otherwise the rows are cleared and showLoading
		// puts the footer into its loading state.
		if (adapter != null) {
			this.adapter.clearItems();
			showLoading();
		}
	}

	protected View createEmptyView(Context context) {

		return UiHelper.createImageFrame(context, R.drawable.icon_empty_data);
	}

	public void showLoading() {
		// Same flags updateData would pass for an empty list with no next page, except that
		// noRefresh is false.
		listView.setFooterState(true, false, false, true);
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/**
	 * Ends a running pull refresh or load-next without touching the rows or the footer.
	 */
	public void stopRefreshing() {
		listView.finishLoadNext();
		refreshing = false;
	}

	public boolean isEmptyShown() {
		return emptyView.getVisibility() == View.VISIBLE;
	}

	public void showEmptyView() {
		emptyView.setVisibility(View.VISIBLE);
	}

	public void clearData() {
		// Goes to the adapter's own loading state; unlike reload it neither calls clearItems nor
		// changes the footer.
		adapter.showLoading();
	}

	public boolean hasNextPage() {
		// Reads the adapter's loading-view visibility as the sign of a further page.
		return adapter.isLoadingVisible();
	}

	public int getCount() {
		// Returns 0 when no adapter is bound.
		return adapter == null ? 0 : adapter.getCount();
	}

	public LoadMoreListView getListViewInner() {
		return listView;
	}

	public void setAdapter(ListStateAdapter<?> adapter) {
		// Binds with showEmpty true and a refresh time of 0.
		setAdapterWithTime(adapter, 0);
	}

	public void setDivider(int id) {
		// A resource that resolves to null keeps the current divider, which init sets to none.
		Drawable divider = getResources().getDrawable(id);
		if (divider != null) {
			listView.setDivider(divider);
		}
	}

	public void setErrorViewClickListner(OnClickListener listner) {
		// A null listener is ignored, so this cannot clear one already set.
		if (listner != null)
			errorView.setOnClickListener(listner);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public void setRefreshTimeListener(RefreshTimeListener refreshTimeListener) {
		this.refreshTimeListener = refreshTimeListener;
	}

	/**
	 * The margin is added to topGapHeight, not to the current margin, so calls with 10 then 20
	 * leave topGapHeight + 20; the params are changed in place and take effect on the next layout.
	 */
	public void setTipsLayExtraMargin(int margin) {
		if (emptyView != null) {
			((RelativeLayout.LayoutParams) emptyView.getLayoutParams()).topMargin = topGapHeight + margin;
		}
		if (errorView != null) {
			((RelativeLayout.LayoutParams) errorView.getLayoutParams()).topMargin = topGapHeight + margin;
		}
		if (loadingView != null) {
			((RelativeLayout.LayoutParams) loadingView.getLayoutParams()).topMargin = topGapHeight + margin;
		}
	}
}
