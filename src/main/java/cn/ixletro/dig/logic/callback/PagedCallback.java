/*
 * Applies one page of text to a PagedLoader's list and reports the whole list. A refresh clears
 * items first; a load-more appends only items not already held, compared with equals. noMore
 * becomes true when parsing gives no list, when pageSize is not positive, or when the page has
 * fewer rows than pageSize. Errors report a Result tagged with url and params, keeping the current
 * paging flags.
 */
package cn.ixletro.dig.logic.callback;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页数据的回调
 * 
 */
class PagedCallback<T> extends c.a.a.e.a_2<String> {

	@Override
	public void a(String t) {
		super.a(t);
		List<T> list = loader.parseList(t);
		if (!loader.loadingMore) {
			loader.items.clear();
		}
		// 当传过来的json为空时
		if(list == null) {
			loader.noMore = true;
			// On load-more the reported data is null; on refresh it is the list just cleared, now
			// empty.
			loader.onPageSuccess(loader.loadingMore ? null : loader.items, 2, loader.loadingMore, loader.noMore, t);
		} else {
		// 当传过来的json中有数据时
		int size = list.size();
		final List<T> safeList;
		if (loader.loadingMore) {
			safeList = new ArrayList<T>();
			if (list != null) {
				for (T item : list) {
					if (!loader.items.contains(item)) {
						safeList.add(item);
					}
				}
			}
		} else {
			safeList = list;
		}
		loader.items.addAll(safeList);
		// size counts rows before duplicates are dropped, e.g. with pageSize 10, a page of 10 rows
		// gives noMore false even if all were duplicates, while 7 rows give true.
		loader.noMore = loader.pageSize <= 0 ? true : size < loader.pageSize;
		loader.onPageSuccess(loader.items, 2, loader.loadingMore, loader.noMore, t);
		}
	}

	@Override
	public void a(Throwable t, int errorNo, String strMsg) {
		DebugLog.traceFormat("t=%s, errorNo=%s, strMsg=%s", t, errorNo, strMsg);
		super.a(t, errorNo, strMsg);
		Result result = new Result(errorNo, strMsg);
		result.url = loader.url;
		result.params = loader.params;
		loader.onPageFailure(result, loader.loadingMore, loader.noMore);
	}

	PagedCallback(PagedLoader loader) {
		super();
		this.loader = loader;
	}

	final PagedLoader loader;
}
