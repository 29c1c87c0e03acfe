/*
 * Wraps a caller's DataListener for a star reservation. On a success that carries data it sends
 * the app-wide MEETING_RESERVE broadcast with the starId and a true status, then forwards the
 * success. Start and failure events pass through untouched.
 */
package cn.ixletro.dig.logic.api;

import android.os.Bundle;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.JoyApp;

class StarReserveCallback implements DataListener {
	final String starId;
	final DataListener callback;
	
	StarReserveCallback(String starId, DataListener callback) {
		this.starId = starId;
		this.callback = callback;
	}
	
	@Override
	public void onFail(DataFail fail) {
		if (callback != null) {
			callback.onFail(fail);
		}
	}

	@Override
	public void onStart() {
		if (callback != null) {
			callback.onStart();
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		// With null data neither the broadcast nor the caller's onSuccess happens.
		if (success.data != null) {
			Bundle extras = new Bundle();
			// Receivers of the broadcast read the reserved id and status from these two extras.
			extras.putString("meeting_reserve_id", starId);
			extras.putBoolean("meeting_reserve_status", true);
			JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.MEETING_RESERVE", extras);
			if (callback != null) {
				callback.onSuccess(success);
			}
		}
	}

}
