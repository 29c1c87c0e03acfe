/*
 * Shows an audio clip as a tappable horizontal bar with a duration label and a WaveView, both tied
 * to the shared AudioPlayer. setAudio stores the duration and the URL after FormatUtils.withApiUrl
 * has rewritten it. It then matches the wave animation to whether that URL is already playing.
 * Clicks go to an AudioPlayClickListener. togglePlay either stops the current playback, or starts
 * the animation and playback with an AudioPlayCallback bound to this view.
 */
package cn.ixletro.dig.ui.view;

import android.view.Gravity;
import android.util.TypedValue;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.AudioPlayer;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;

public class AudioPlayView extends LinearLayout {
    Context context;
    WaveView statusView;
    private long duration;
    private TextView titleView;
    private String url;

    public AudioPlayView(Context context) {
        super(context);
        initView(context);
    }

    public AudioPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    final void togglePlay() {
        // Nothing happens until setAudio has supplied a positive duration and a non-empty URL.
        if (this.duration > 0 && !TextUtils.isEmpty(this.url)) {
            // Tapping while this same URL is playing stops it instead of restarting it.
            if (AudioPlayer.getInstance().isPlayingUrl(this.url)) {
                stopPlay();
                return;
            }
            // The wave animation starts before play is requested, and it is keyed by the same URL
            // the player is checked against.
            this.statusView.startAnim(this.url);
            AudioPlayer.getInstance().play(this.url, new AudioPlayCallback(this));
        }
    }

    private void initView(Context context) {
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.drawable.message_item_audio_playing_bg);
        // Padding is 16dp horizontally and a quarter of that, 4dp, vertically. The title gets 1.5
        // times it, 24dp, as its right margin.
        int padding = UiHelper.dpToPx(context, 16.0f);
        setPadding(padding, padding / 4, padding, padding / 4);
        setGravity(Gravity.CENTER);
        // -2 is WRAP_CONTENT for both dimensions.
        LayoutParams titleParams = new LayoutParams(-2, -2);
        titleParams.rightMargin = (int) (((double) padding) * 1.5d);
        this.titleView = new PatchedTextView(context);
        this.titleView.setLayoutParams(titleParams);
        this.titleView.setSingleLine(true);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        this.titleView.setTextColor(getResources().getColor(R.color.joy_color_E));
        addView(this.titleView);
        this.statusView = new WaveView(context);
        this.statusView.setLayoutParams(new LayoutParams(-2, -2));
        addView(this.statusView);
        setOnClickListener(new AudioPlayClickListener(this));
    }

    final void stopPlay() {
        // Stops the shared player outright, whatever URL it is playing.
        AudioPlayer.getInstance().stopPlayer();
    }

    /**
     * duration is in seconds, because the label formats duration times 1000 milliseconds; 65 gives
     * 65000 ms.
     */
    public void setAudio(long duration, String url) {
        this.duration = duration;
        this.url = FormatUtils.withApiUrl(url);
        DebugLog.traceFormat("time = %s, originUrl = %s, url = %s", Long.valueOf(duration), url, this.url);
        this.titleView.setText(TimeUtils.formatDuration(1000L * duration));
        // Checking the player here means a view rebound to a URL that is already playing shows the
        // animation running, and any other view shows it stopped.
        if (AudioPlayer.getInstance().isPlayingUrl(this.url)) {
            this.statusView.startAnim(this.url);
        } else {
            this.statusView.stopAnim();
        }
    }

    /**
     * Swaps between the two bubble backgrounds, and false restores the one set in initView.
     */
    public void setIsLightBg(boolean isLightBg) {
        setBackgroundResource(isLightBg ? R.drawable.message_item_in_audio_playing_bg : R.drawable.message_item_audio_playing_bg);
    }
}
