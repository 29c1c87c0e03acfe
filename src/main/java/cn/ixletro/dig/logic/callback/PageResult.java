package cn.ixletro.dig.logic.callback;

import java.util.List;

/**
 * A loaded page as LoadCallback hears it: the success, with items holding data when data is a
 * list (null otherwise).
 */
public class PageResult extends DataSuccess {

	public List items;

	public PageResult(DataSuccess success) {
		super(success.result, success.data, success.origin, success.hasNext, success.noMore, success.url);
		if (success.data instanceof List) {
			items = (List) success.data;
		}
	}
}
