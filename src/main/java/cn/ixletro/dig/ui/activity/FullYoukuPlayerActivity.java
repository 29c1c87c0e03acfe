/*
 * Plays a media id taken from the intent in a player view from the layout. Playback is left to
 * BaseContentActivity, which this class supplies through startPlayback, getPlayerView and
 * createPlayerListener.
 */
package cn.ixletro.dig.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.TaskCallback;
import cn.ixletro.dig.util.UiHelper;

import com.youku.player.base.YoukuPlayerView;

public class FullYoukuPlayerActivity extends BaseContentActivity
{
	private String mediaId;
	private YoukuPlayerView playerView;

	@Override
	public int getContentLayoutId() {
		return R.layout.youku_player_toobar;
	}

	@Override
	public int getLayoutId() {
		return 0;
	}

	@Override
	public boolean parseIntent() {
		boolean success = false;
		mediaId = getIntent().getStringExtra("media_id");

		// Without a media_id the activity shows a parameter tip, finishes and returns false.
		if (TextUtils.isEmpty(mediaId)) {
			UiHelper.showMessageRes(R.string.tips_para);
			finish();
		} else {
			success = true;
		}

		return success;
	}

	@Override
	public void initViews() {
		setTitleBarColor(Color.BLACK);
		playerView = (YoukuPlayerView) findViewById(R.id.player);
	}

	@Override
	protected void startPlayback() {
		playVideo(mediaId);
	}

	@Override
	protected YoukuPlayerView getPlayerView() {
		return playerView;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	protected TaskCallback createPlayerListener() {
		return new FullYoukuPlayerCallback(this);
	}

	@Override
	public void onAccountChanged() {
	}

}
