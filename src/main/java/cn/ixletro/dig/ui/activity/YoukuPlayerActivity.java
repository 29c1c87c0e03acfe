/*
 * Plays one video, identified by the media_id extra, in a YoukuPlayerView. parseIntent finishes
 * the screen when the id is missing. initViews initializes the player view with this activity,
 * which then receives the YoukuPlayer in onInitializationSuccess. initData plays the id through
 * that stored player, so it needs initialization to have completed.
 */
package cn.ixletro.dig.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

import com.youku.player.base.YoukuPlayer;
import com.youku.player.base.YoukuPlayerView;

public class YoukuPlayerActivity extends BaseActivity2 {

    private String mediaId;

    private YoukuPlayerView playerView;

    private YoukuPlayer player;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_player_youku;
    }

    @Override
    public boolean parseIntent() {
        mediaId = getIntent().getStringExtra("media_id");
        // TextUtils.isEmpty treats both a null extra and "" as missing. Returning false reports
        // that the intent could not be used.
        if (TextUtils.isEmpty(mediaId)) {
            UiHelper.showMessageRes(R.string.media_detail_param_error);
            finish();
            return false;
        }
        return true;
    }

    @Override
    public void initViews() {
        setPageBackgroundColor(Color.BLACK);
        playerView = (YoukuPlayerView) findViewById(R.id.youku_player);
        playerView.initialize(this);
    }

    @Override
    public void initData() {
        player.playVideo(mediaId);
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.progress_frame).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onAccountChanged() {

    }

    @Override
    public void onInitializationSuccess(YoukuPlayer youkuPlayer) {
        // Plugins are added before the player reference is stored.
        addPlugins();
        this.player =  youkuPlayer;
    }

    @Override
    public void onSmallscreenListener() {

    }

    @Override
    public void onFullscreenListener() {

    }

    @Override
    public void setPadHorizontalLayout() {

    }
}
