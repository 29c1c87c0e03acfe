/*
 * Loads a list one page at a time into items, which PagedCallback fills and each page success
 * reports whole. onRefresh resets the page counter and loads with loadingMore false; onLoadMore
 * loads with loadingMore true. onReload replays held items with origin 1 and loads only when items
 * is empty. prepareParams writes the page and size entries into params before each call, and the
 * callback then reads loadingMore, noMore, pageSize and items. parseList needs a typeToken
 * describing a list type.
 */
package cn.ixletro.dig.logic.callback;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.NetworkUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PagedLoader<T> extends DataLoader {
	private String pageKey = "curPage";
	private String sizeKey = "pageSize";
	c.a.a.e.b_2 params;
	protected int pageSize;
	protected String url;
	List<T> items = new ArrayList<T>();
	private TypeToken typeToken;
	boolean noMore = false;
	boolean loadingMore = false;// 是否拉取更多的数据
	private boolean pageIndexEnabled = true;
	/**
	 * -1 means no fixed page; setStartPage accepts only values of 1 or more.
	 */
	protected int startPage = -1;
	/**
	 * 0 marks the first request after a reset; updatePageIndex turns it into a page number.
	 */
	protected int pageIndex = 0;

	public PagedLoader(TypeToken typeToken) {
		super();
		this.typeToken = typeToken;
	}

	private c.a.a.e.a_2<String> newCallback() {
		return new PagedCallback(this);
	}

	private void loadPage(boolean isRefresh) {
		notifyStart();
		if (!NetworkUtils.isNetworkAvailable(JoyApp.getInstance())) {
			// Without network the failure's isNext flag is the opposite of isRefresh, and
			// loadingMore keeps the value the previous request set.
			onPageFailure(Result.ERROR_NET_RESULT, isRefresh ? false : true, noMore);
		} else {
			// Set before the call so the callback knows whether to clear items or append to them.
			loadingMore = isRefresh ? false : true;
			prepareParams();
			if (cacheEnabled) {
				client.a(url, params, newCallback());
			} else {
				client.a(url, params, newCallback(), false);
			}
		}
	}

	private void resetPage() {
		pageIndex = 0;
	}

	/**
	 * The first request after a reset, or any without a page size, asks for page 1. Later ones
	 * derive it from the count, e.g. 25 items with pageSize 10 give page 3.
	 */
	private void updatePageIndex() {
		if (pageIndex <= 0 || pageSize <= 0) {
			pageIndex = 1;
		} else {
			pageIndex = items.size() / pageSize + 1;
		}
	}

	public void setParams(c.a.a.e.b_2 params) {
		this.params = params;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setPageIndexEnabled(boolean flag) {
		pageIndexEnabled = flag;
	}

	/**
	 * Keeps the text from the first "[" through the last "]", e.g. {"code":0,"list":[{..},{..}]}
	 * becomes the array. Text without both brackets makes substring throw, which is caught and
	 * yields null, as does a Gson failure.
	 */
	public List<T> parseList(String json) {
		List<T> results = null;
		if (json != null) {
			try {
				json = json.substring(json.indexOf("["), json.lastIndexOf("]") + 1);
				results = JoyApp.getInstance().getGson().fromJson(json, typeToken.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return results;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setStartPage(int startPage) {
		if (startPage >= 1) {
			this.startPage = startPage;
		}
	}

	@Override
	public void onReload() {
		if (items.isEmpty()) {
			this.onRefresh();
		} else {
			onPageSuccess(items, 1, loadingMore, noMore, null);
		}
	}

	@Override
	public void onRefresh() {
		resetPage();
		loadPage(true);
	}

	@Override
	public void onLoadMore() {
		loadPage(false);
	}

	/**
	 * Returns null when no items are held.
	 */
	public T getLastItem() {
		return items == null || items.isEmpty() ? null : items.get(items.size() - 1);
	}

	public String getPageKey() {
		return pageKey;
	}

	/**
	 * A fixed startPage sends that page on every call, with the size only when pageSize is
	 * positive. Otherwise the page index is recomputed. Both entries are added only when pageSize
	 * is positive, and the page entry only when pageIndexEnabled is set.
	 */
	protected void prepareParams() {
		if (params == null) {
			params = new c.a.a.e.b_2();
		}
		if (startPage > 0) {
			params.a(pageKey, "" + startPage);
			if (pageSize > 0) {
				params.a(sizeKey, "" + pageSize);
			}
		} else {
			updatePageIndex();
			if (pageSize > 0) {
				if (pageIndexEnabled) {
					params.a(pageKey, "" + pageIndex);
				}
				params.a(sizeKey, "" + pageSize);
			}
		}
	}

}
