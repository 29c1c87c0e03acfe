/*
 * Base for the loaders in this package. It holds one DataListener and the shared client, and
 * routes an action code to the reload, load-more or refresh hook that subclasses override. It
 * turns outcomes into DataFail or DataSuccess events. Subclasses call notifyStart first, then one
 * of onFailure, onPageFailure, onSuccess, onSuccessResult or onPageSuccess from their callbacks.
 * With no listener set, every notification is a no-op.
 */
package cn.ixletro.dig.logic.callback;

import c.a.a.f_2;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.util.DebugLog;

import java.io.File;

public class DataLoader {
	// 缓存页面的数据
	protected boolean cacheEnabled = true;
	private DataListener listener;
	private c.a.a.e.e<File> downloadTask;
	protected f_2 client = new f_2();

	/**
	 * Adds the session token under "token" only when a user is logged in; otherwise the returned
	 * params are empty.
	 */
	public static c.a.a.e.b_2 buildParams() {
		c.a.a.e.b_2 params = new c.a.a.e.b_2();
		if (UserSession.getInstance().isLoggedIn()) {
			params.a("token", UserSession.getInstance().getToken());
		}
		return params;
	}

	private void notifyFail(DataFail fail) {
		if (listener != null) {
			listener.onFail(fail);
		}
	}

	private void notifySuccess(DataSuccess success) {
		if (listener != null) {
			listener.onSuccess(success);
		}
	}

	/**
	 * Values other than 0, 1 and 2 fall through the switch and do nothing.
	 */
	public void dispatchAction(int pullToRefreshAction) {
		// 0：重新加载，1：加载更多，2：刷新
		switch (pullToRefreshAction) {
		case 0:
			onReload();
			break;
		case 1:
			onLoadMore();
			break;
		case 2:
			onRefresh();
			break;
		}
	}

	/**
	 * Empty by default; each subclass overrides only the hooks it supports.
	 */
	public void onReload() {

	}

	public void onRefresh() {

	}

	public void onLoadMore() {

	}

	/**
	 * Logs the Result and reports it with both page flags false; subclasses override this to react
	 * to specific codes before calling up.
	 */
	protected void onFailure(Result result) {
		DebugLog.traceMessage("result = " + result);
		notifyFail(new DataFail(result));
	}

	protected void onSuccessResult(Result result, Object data, int origin) {
		notifySuccess(new DataSuccess(result, data, origin));
	}

	protected void onPageFailure(Result result, boolean isNext, boolean isNoMore) {
		DebugLog.traceMessage("result = " + result + ", isNext = " + isNext);
		notifyFail(new DataFail(result, isNext, isNoMore));
	}

	public void setListener(DataListener listener) {
		this.listener = listener;
	}

	protected final void notifyStart() {
		if (listener != null) {
			listener.onStart();
		}
	}

	protected void onSuccess(Object data, int origin) {
		notifySuccess(new DataSuccess(data, origin));
	}

	protected void onPageSuccess(Object data, int origin, boolean isNext, boolean noMore, String json) {
		notifySuccess(new DataSuccess(data, origin, isNext, noMore, json));
	}

	/**
	 * Keeps the task returned by client.a so that cancelDownload can call d on it; a second
	 * download replaces the kept task.
	 */
	public void download(String url, String destPath, boolean resume, c.a.a.e.a_2<File> callback) {
		downloadTask = client.a(url, null, destPath, resume, callback);
	}

	public void cancel() {
		if (client != null) {
			client.a();
		}
	}

	/**
	 * Does nothing if no download has been started.
	 */
	public void cancelDownload() {
		if (downloadTask != null) {
			downloadTask.d();
		}
	}

}
