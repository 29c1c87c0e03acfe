package cn.ixletro.dig.logic.callback;

import cn.ixletro.dig.data.model.Result;

/**
 * A failed load as LoadCallback hears it: the failure's code and message.
 */
public class ErrorResult extends Result {

	public ErrorResult(Result result) {
		super(result.code, result.msg);
		this.url = result.url;
		this.params = result.params;
	}
}
