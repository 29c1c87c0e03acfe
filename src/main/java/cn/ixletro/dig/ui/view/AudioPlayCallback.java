/*
 * Relays playback events from the player to an AudioPlayView: it stops the view's status animation
 * or the whole playback, and shows a message when the network fails.
 */
package cn.ixletro.dig.ui.view;

import android.app.Activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.PlaybackListener;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.UiHelper;

class AudioPlayCallback implements PlaybackListener {

	// fields
	final AudioPlayView playView;

	// constructors
	AudioPlayCallback(AudioPlayView playView) {
		this.playView = playView;
	}

	// implement PlaybackListener
	@Override
	public void onComplete() {
		// Events that arrive after the hosting Activity starts finishing are ignored; the view's
		// context is assumed to be an Activity.
		if (!((Activity) playView.context).isFinishing()) {
			DebugLog.traceMessage("play audio --> onComplete!! callback");
			playView.statusView.stopAnim();
		}
	}

	@Override
	public void onError() {
		if (!((Activity) playView.context).isFinishing()) {
			DebugLog.traceMessage("play audio --> onError!! callback");
			playView.stopPlay();
		}
	}

	@Override
	public void onNetworkError() {
		if (!((Activity) playView.context).isFinishing()) {
			DebugLog.traceMessage("play audio --> onNetError!! callback");
			UiHelper.showMessageRes(R.string.NETWORK_ERROR_ACTION_PLAY);
			playView.stopPlay();
		}
	}

	/**
	 * This runs without the finishing check, so the animation stops even during teardown.
	 */
	@Override
	public void onStop() {
		playView.statusView.stopAnim();
	}
}
