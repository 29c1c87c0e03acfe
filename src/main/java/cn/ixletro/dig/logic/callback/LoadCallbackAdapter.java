package cn.ixletro.dig.logic.callback;

/**
 * Lets a loader report to a LoadCallback: failures as ErrorResult, successes as PageResult. The
 * start of a load is not passed on.
 */
public class LoadCallbackAdapter implements DataListener {

	final LoadCallback callback;

	public LoadCallbackAdapter(LoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onStart() {
		if (callback != null) {
			callback.onRequestStart();
		}
	}

	@Override
	public void onFail(DataFail fail) {
		if (callback != null) {
			callback.onRequestError(new ErrorResult(fail.result));
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		if (callback != null) {
			callback.onRequestSuccess(new PageResult(success));
		}
	}
}
