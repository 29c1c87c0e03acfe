/*
 * Provides a hold-to-record panel: a RecordProgressView button with a pulsing halo behind it, a
 * status line under it, an elapsed-time text above it, and a play area to its right that is shown
 * only in state 3. setState drives the UI through numbered states: 1 shows the hold prompt, 2
 * records or plays with a timer and pulse, 3 shows the total time and the play area, and any other
 * value acts like 1. In state 2, sendEmptyMessageDelayed(1, 30) on the RecordHandler built with
 * this view schedules ticks, and updateProgress reschedules the same message until playback
 * reaches the recorded length or recording reaches 60 seconds. Recording, playback and the file
 * path all go through the shared AudioPlayer instance.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.AudioPlayer;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.ui.view.RecordProgressView;
import cn.ixletro.dig.util.UiHelper;

/**
 * 录音相关视图.
 */
public class RecordLay extends RelativeLayout {
    /**
     * Needed later by startRecord, which passes it to the recorder.
     */
    private Context context;
    /** 录音按钮的宽度. */
    private int recordSize;
    private TextView timeText;
    private TextView statusText;
    /** 播放器部分的layout. */
    private RelativeLayout playerLayout;

    /** 状态变化的时间戳. */
    private long startTime;
    /** 用于刷新进度条界面的定时器. */
    private Handler timerHandler;
    /** 录音器. */
    AudioPlayer recorder;

    /**
     * pulseIn scales 1 to 1.8 and pulseOut 1.8 to 1, each in 500 ms about the view's center; each
     * has a listener built with this view.
     */
    ScaleAnimation pulseIn;
    ScaleAnimation pulseOut;
    ImageView pulseView;
    RecordProgressView recordButton;
    /**
     * Cleared when a recording hits the 60 second limit in updateProgress.
     */
    boolean playing = false;

    public RecordLay(Context context) {
        super(context);
        init(context);
    }

    public RecordLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** 设置录音状态. */
    private void setState(int status) {
        // The same number goes to the button, and stopPlay later compares recordButton.getStatus()
        // with 3.
        recordButton.setStatus(status);
        switch (status) {
        case 1:
            // 重置开始时间
            startTime = 0;
            timeText.setText("");
            statusText.setText(R.string.hold_to_record);
            playerLayout.setVisibility(View.GONE);
            timerHandler.removeMessages(1);
            setPulseVisible(false);
            break;
        case 2:
            // 更新开始时间
            startTime = System.currentTimeMillis();
            // Reads isForPlay, so startPlay and startRecord set that flag before calling
            // setState(2).
            statusText.setText(recordButton.isForPlay() ? R.string.release_to_play_cancel : R.string.release_to_upload_by_record_cancel);
            playerLayout.setVisibility(View.GONE);
            // The first progress tick comes after 30 ms.
            timerHandler.sendEmptyMessageDelayed(1, 30);
            setPulseVisible(true);
            break;
        case 3:
            // 重置开始时间
            startTime = 0;
            timeText.setText(recordButton.getTotalTimeStr());
            statusText.setText(R.string.send_record_label);
            playerLayout.setVisibility(View.VISIBLE);
            timerHandler.removeMessages(1);
            setPulseVisible(false);
            break;
        // Any unknown status falls back to the same reset as state 1.
        default:
            startTime = 0;
            timeText.setText("");
            statusText.setText(R.string.hold_to_record);
            playerLayout.setVisibility(View.GONE);
            timerHandler.removeMessages(1);
            setPulseVisible(false);
        }
    }

    private void init(Context context) {
        this.context = context;
        timerHandler = new RecordHandler(this);
        recorder = AudioPlayer.getInstance();
        // The 50dp top margin is shared by the halo, the button column and the play area, so the
        // equally sized halo lines up behind the centered button.
        int marginTop = UiHelper.dpToPx(context, 50);
        recordSize = getResources().getDimensionPixelSize(R.dimen.record_size);

        initAnimations();

        pulseView = new ImageView(context);
        LayoutParams rParams = new LayoutParams(recordSize, recordSize);
        rParams.topMargin = marginTop;
        rParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pulseView.setLayoutParams(rParams);
        pulseView.setBackgroundResource(R.drawable.record_pulse);
        addView(pulseView);
        pulseView.setVisibility(View.GONE);

        rParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rParams.topMargin = marginTop;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(rParams);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(layout);

        recordButton = new RecordProgressView(context);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(recordSize, recordSize);
        recordButton.setLayoutParams(lParams);
        layout.addView(recordButton);
        bindRecordButton();

        lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lParams.topMargin = getResources().getDimensionPixelSize(R.dimen.space_margin_middle);
        // Half the top margin below the status text, i.e. 25dp.
        lParams.bottomMargin = marginTop / 2;
        statusText = new PatchedTextView(context);
        statusText.setLayoutParams(lParams);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        statusText.setTextColor(getResources().getColor(R.color.dark_gray2));
        statusText.setSingleLine(true);
        statusText.setEllipsize(TruncateAt.END);
        statusText.setText(R.string.hold_to_record);
        layout.addView(statusText);

        timeText = new PatchedTextView(context);
        rParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Places the time text's top edge at 29dp, inside the 50dp space above the button.
        rParams.topMargin = marginTop / 2 + UiHelper.dpToPx(context, 4);
        timeText.setLayoutParams(rParams);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        timeText.setTextColor(getResources().getColor(R.color.dark_gray3));
        timeText.setSingleLine(true);
        timeText.setEllipsize(TruncateAt.END);
        addView(timeText);

        playerLayout = new RelativeLayout(context);
        rParams = new LayoutParams(LayoutParams.WRAP_CONTENT, recordSize);
        rParams.topMargin = marginTop;
        // Puts the play area just right of the centered button: half the screen width plus half
        // the button plus a small gap, e.g. 540 + 100 + gap on a 1080px screen with a 200px
        // button.
        rParams.leftMargin = UiHelper.getScreenWidth() / 2 + recordSize / 2 + getResources().getDimensionPixelSize(R.dimen.space_margin_smallest);
        playerLayout.setLayoutParams(rParams);
        int padding = getResources().getDimensionPixelSize(R.dimen.space_margin_smallest);
        playerLayout.setPadding(padding, 0, padding, 0);
        addView(playerLayout);
        ImageView icon = new ImageView(context);
        rParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        icon.setLayoutParams(rParams);
        icon.setImageResource(R.drawable.play_record_pause);
        playerLayout.addView(icon);
        playerLayout.setVisibility(View.GONE);
        // The touch callback receives the play icon, while clicks on the same area go to
        // RecordClickListener.
        UiHelper.setTouchCallback(playerLayout, new RecordIconListener(this, icon));

        playerLayout.setOnClickListener(new RecordClickListener(this));
    }

    /**
     * 脉冲的动画效果.
     */
    private void setPulseVisible(boolean visible) {
        if (visible) {
            pulseView.setVisibility(View.VISIBLE);
            pulseView.startAnimation(pulseIn);
        } else {
            // The running scale is cleared before hiding so it doesn't keep going on a GONE view.
            pulseView.clearAnimation();
            pulseView.setVisibility(View.GONE);
        }
    }

    /** 初始化动画实例. */
    private void initAnimations() {
        pulseIn = new ScaleAnimation(1, 1.8F, 1, 1.8F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        pulseOut = new ScaleAnimation(1.8F, 1, 1.8F, 1, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        pulseIn.setDuration(500);
        pulseOut.setDuration(500);

        pulseIn.setAnimationListener(new RecordFadeOutListener(this));
        pulseOut.setAnimationListener(new RecordFadeInListener(this));
    }

    /**
     * 监听录音触控按钮的事件.
     */
    private void bindRecordButton() {
        recordButton.setOnClickListener(new RecordButtonClickListener(this));
        recordButton.setOnLongClickListener(new RecordLongClickListener(this));
        recordButton.setOnTouchListener(new RecordTouchListener(this));
    }

    /**
     * 播放录制内容.
     */
    final void startPlay() {
        // Marked as playback before setState(2) so the status line shows the play-cancel text.
        recordButton.setIsForPlay(true);
        setState(2);
        recorder.playUrl(recorder.getRecordPath());
    }

    final void startRecord() {
        recordButton.setIsForPlay(false);
        setState(2);
        recorder.startRecording(context);
    }

    final void onRecordFinished() {
        // Clips under 1000 ms are discarded: a message is shown, the file deleted and the view
        // reset to state 1; longer clips move to state 3.
        if (recordButton.getRecordTotalTime() < 1000) {
            // 清空
            UiHelper.showMessageRes(R.string.record_too_short);
            recorder.deleteRecordFile();
            setState(1);
            recorder.stopRecording();
        } else {
            setState(3);
            recorder.stopRecording();
        }
    }

    final void updateProgress() {
        long now = System.currentTimeMillis();
        // Elapsed time since state 2 began; startTime is 0 in every other state.
        long duration = now - startTime;
        recordButton.setProgress(duration);
        timeText.setText(recordButton.getProgressTimeStr());
        // Playback ends at the first tick whose elapsed time reaches the recorded total, e.g. a
        // 4200 ms clip; recording ends once the total reaches 60000 ms; otherwise the next tick is
        // scheduled in 30 ms.
        if (recordButton.isForPlay() && recordButton.getRecordTotalTime() <= duration) {
            completeRecording();
        } else if (!recordButton.isForPlay() && recordButton.getRecordTotalTime() >= 60000.0) {
            // 已经录制完最大长度
            playing = false;
            onRecordFinished();
        } else {
            timerHandler.sendEmptyMessageDelayed(1, 30);
        }
    }

    /**
     * 结束本次录音.
     */
    public void stopRecording() {
        // Moves to state 3 and calls stopPlayer through completeRecording.
        completeRecording();
    }

    /**
     * 删除录音文件.
     */
    public void releaseRecorder() {
        recorder.deleteRecordFile();
    }

    public void stopPlay() {
        // Acts only in state 3: deletes the file, resets the button and returns to state 1.
        if (3 == recordButton.getStatus()) {
            recorder.deleteRecordFile();
            recordButton.reset();
            setState(1);
        }
    }

    public void completeRecording() {
        setState(3);
        recorder.stopPlayer();
    }

    public void pauseRecord() {
        // Null checks let these calls run before init has created the button or recorder.
        if (recordButton != null) {
            recordButton.recycleBitmaps();
        }
    }

    public String getRecordPath() {
        return recorder == null ? "" : recorder.getRecordPath();
    }

    public long getRecordTime() {
        // Converts milliseconds to whole seconds by integer division, so 4999 ms reports 4.
        return (recordButton == null) ? 0 : recordButton.getRecordTotalTime() / 1000;
    }
}
