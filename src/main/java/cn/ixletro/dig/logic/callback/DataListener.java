/*
 * Receives a loader's events: onStart before each load attempt, then onFail or onSuccess once the
 * outcome is known.
 */
package cn.ixletro.dig.logic.callback;

public interface DataListener {

	public void onStart();

	public void onFail(DataFail fail);

	public void onSuccess(DataSuccess success);

}
