/*
 * Carries a failure to DataListener.onFail: the Result, plus two page flags saying whether the
 * failed load was a load-more and whether no more pages remain.
 */
package cn.ixletro.dig.logic.callback;

import cn.ixletro.dig.data.model.Result;

public class DataFail {
	public Result result;
	public boolean hasNext;
	public boolean noMore;

	public DataFail() {

	}

	/**
	 * Used for non-paged failures, so both page flags stay false.
	 */
	public DataFail(Result result) {
		this(result, false, false);
	}

	public DataFail(Result result, boolean isNext, boolean isNoMore) {
		this.result = result;
		this.hasNext = isNext;
		this.noMore = isNoMore;
	}

	@Override
	public String toString() {
		return "DataFail [result=" + result + ", isNext=" + hasNext + ", isNoMore=" + noMore + "]";
	}
}
