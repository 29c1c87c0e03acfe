/*
 * Plays a video URL taken from the intent, always in full-screen mode with the toolbar hidden.
 * Playback starts from initData through playWithNetworkCheck, which may first show a network
 * reminder with confirm and exit listeners. The network type seen at start is kept. A later
 * connectivity broadcast that switches to "3g" or "2g" runs the check again and pauses the video
 * if the reminder is shown.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.VideoView;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.NetworkUtils;
import cn.ixletro.dig.util.UiHelper;

public class FullVideoActivity extends BaseActivity
{
	VideoView videoView;
	private String videoTitle;
	private String videoUrl;
	private String networkType;

	@Override
	public int getContentLayoutId() {
		return 0;
	}

	@Override
	public int getLayoutId() {
		return 0;
	}

	/**
	 * If the reminder is shown, the check-on-change path (addValue false) pauses playback and the
	 * start path does not start it here. If no reminder is shown, only the start path calls start.
	 */
	private void playWithNetworkCheck(boolean addValue) {
		if (UiHelper.showNetRemindWithCancel(this, //
				new FullVideoConfirmClickListener(this, addValue), //
				new FullVideoExitClickListener(this, addValue))) {
			if (!addValue) {
				videoView.pause();
			}
		} else if (addValue) {
			videoView.start();
		}
	}

	@Override
	public View createContentView() {
		if (videoView == null) {
			videoView = new VideoView(this);
		}

		return videoView;
	}

	@Override
	public boolean parseIntent() {
		boolean success = false;
		videoTitle = getIntent().getStringExtra("title");
		videoUrl = getIntent().getStringExtra("url");

		// A missing or empty url shows a parameter tip, finishes the activity and returns false.
		if (TextUtils.isEmpty(videoUrl)) {
			UiHelper.showMessageRes(R.string.tips_para);
			finish();
		} else {
			videoUrl = FormatUtils.withCdnUrl(videoUrl);
			success = true;
		}

		return success;
	}

	@Override
	public void initViews() {
		videoView.setAlwaysFullScreen(true);
		videoView.setFullScreen(true);
		videoView.setEventListener(new FullVideoViewListener(this));
	}

	private void startPlayback() {
		setToolbarVisible(false);

		videoView.setTitleAndUrl(videoTitle, videoUrl);
		playWithNetworkCheck(true);
	}

	@Override
	public void initData() {
		networkType = NetworkUtils.getNetworkType(this);
		startPlayback();
	}

	@Override
	public void onRefresh() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		videoView.release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return videoView.handleKeyDown(keyCode, event)
				|| super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		videoView.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		videoView.resume();
	}

	@Override
	public void onAccountChanged() {
	}

	@Override
	public void registerActions(IntentFilter intentFilter) {
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
	}

	@Override
	public void onBroadcast(String action, Bundle bundle) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			// If networkType was empty at start it is never updated, so every later broadcast is
			// ignored.
			if (!TextUtils.isEmpty(networkType)) {
				String type = NetworkUtils.getNetworkType(this);
				if (!networkType.equals(type)) {
					if ("3g".equals(type)
							|| "2g".equals(type)) {
						playWithNetworkCheck(false);
					}
				}

				// The type is stored after every check, so repeated broadcasts of the same type do
				// not trigger the reminder again.
				networkType = type;
			}
		}
	}

}
