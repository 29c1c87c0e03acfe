package cn.ixletro.dig.logic.callback;

/**
 * The older screens' load callback: a failed load arrives as an ErrorResult, a loaded page or
 * item as a PageResult. LoadCallbackAdapter feeds it from a loader.
 */
public interface LoadCallback {

	public void onRequestError(ErrorResult error);

	public void onRequestSuccess(PageResult result);

	/**
	 * Runs before each request; does nothing unless the screen shows its own loading state.
	 */
	default void onRequestStart() {
	}
}
