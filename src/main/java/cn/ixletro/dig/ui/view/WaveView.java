/*
 * Shows a voice-play indicator that is either a static icon or three bars filling in one by one
 * while a given audio item plays. startAnim records the content, swaps the icon for the bar
 * container and sends message 1 to WaveHandler, which calls nextFrame. Each frame checks that
 * AudioPlayer is still playing that content, shows the next bar count and schedules itself 200 ms
 * later. Once that content is no longer playing, nextFrame calls stopAnim, which restores the
 * static icon and drops the pending message.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.AudioPlayer;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.UiHelper;

public class WaveView extends RelativeLayout{
    private WaveHandler handler;
    private ArrayList<ImageView> waveIvs = new ArrayList<ImageView>();
    /**
     * Bar drawables in display order; the list size sets both the number of bars and the length of
     * the frame cycle.
     */
    private List<Integer> waveList = Arrays.asList(R.drawable.play1, R.drawable.play2, R.drawable.play3);
    private LinearLayout waveContainer;
    /**
     * Index of the last bar to show on the next frame. It runs 0, 1, 2 and wraps to 0 on reaching
     * the list size.
     */
    private int waveIndex = 0;
    private ImageView waveIcon;
    /**
     * The item passed to startAnim, compared on each frame against what AudioPlayer is playing.
     */
    private String mContent;

    public WaveView(Context context) {
        super(context);
        initViews(context);
    }
    private void initViews(Context context){
        handler = new WaveHandler(this);
        int stdWidth = UiHelper.dpToPx(context, 9);
        int stdHeight = UiHelper.dpToPx(context, 11);
        RelativeLayout.LayoutParams waveIconParams = new RelativeLayout.LayoutParams(stdWidth, stdHeight);
        waveIcon = new ImageView(context);
        waveIcon.setLayoutParams(waveIconParams);
        waveIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        waveIcon.setImageResource(R.drawable.play0);
        addView(waveIcon);
        waveContainer = new LinearLayout(context);
        waveContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The container reuses the icon's LayoutParams object, so both fill the same 9 by 11 dp
        // box at the same position.
        waveContainer.setLayoutParams(waveIconParams);
        addView(waveContainer);
        int c = waveList.size();
        for (int i = 0; i < c; i++) {
            int resId = waveList.get(i);
            ImageView iv = new ImageView(context);
            LinearLayout.LayoutParams ivLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            ivLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            iv.setLayoutParams(ivLayoutParams);
            iv.setImageResource(resId);
            waveContainer.addView(iv);
            waveIvs.add(iv);
            // Bars start hidden until nextFrame reveals them. INVISIBLE rather than GONE keeps
            // their space, so the spacers do not shift.
            iv.setVisibility(View.INVISIBLE);
            // A weight-1 spacer goes between bars but not after the last one, so three bars get
            // two equal gaps across the box.
            if(i != c - 1) {
                View view = new View(context);
                LinearLayout.LayoutParams slParams = new LinearLayout.LayoutParams(0, 1, 1f);
                view.setLayoutParams(slParams);
                waveContainer.addView(view);
            }
        }
        waveIcon.setVisibility(View.VISIBLE);
        waveContainer.setVisibility(View.GONE);
    }
    final void nextFrame(){
        // Stops as soon as the player is no longer playing this content, so the loop ends without
        // an explicit stop call.
        if(!AudioPlayer.getInstance().isPlayingUrl(mContent)){
            stopAnim();
            return;
        }
        // Wraps after the last bar: with three drawables the frames show one, two and three bars,
        // then start over, a 600 ms cycle.
        if(waveIndex >= waveList.size()) {
            waveIndex = 0;
        }
        DebugLog.traceFormat("play audio --> makeWave for waveview!! wave isVisible = %s, pos = %s", waveContainer.getVisibility() == View.VISIBLE, waveIndex);
        int c = waveList.size();
        for (int i = 0; i < c; i++) {
            waveIvs.get(i).setVisibility((i <= waveIndex) ? View.VISIBLE : View.INVISIBLE);
        }
        // 消息1：切换到下一帧
        handler.removeMessages(1);
        // Clearing any queued tick before scheduling keeps at most one pending, so a frame
        // triggered early does not double the rate.
        handler.sendEmptyMessageDelayed(1, 200);
        waveIndex++;
    }
    public void stopAnim(){
        // Resetting the index makes the next startAnim begin with one bar.
        waveIndex = 0;
        waveIcon.setVisibility(View.VISIBLE);
        waveContainer.setVisibility(View.GONE);
        // Removing the pending tick ends the loop, because nextFrame reschedules only from a
        // delivered tick; startAnim sends a new one.
        handler.removeMessages(1);
        DebugLog.traceFormat("play audio --> stopAnim for waveview!! wave isVisible = %s, hasMsg = %s", waveContainer.getVisibility() == View.VISIBLE, handler.hasMessages(1));
    }
    public void startAnim(String content){
        mContent = content;
        waveIcon.setVisibility(View.GONE);
        waveContainer.setVisibility(View.VISIBLE);
        // Sends the first tick at once after clearing any pending one, so restarting for new
        // content does not run two loops.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
        DebugLog.traceFormat("play audio --> startAnim for waveview!! wave isVisible = %s", waveContainer.getVisibility() == View.VISIBLE);
    }
}
