/*
 * Displays a countdown in four DoubleDigitView cells for days, hours, minutes and seconds, with
 * the colon hidden on the last cell. start requests the system date from ServerApi through a
 * callback bound to this layout. refresh computes the remaining time with CountRemainTimeV2
 * against the listener's getIndex value, updates the cells and schedules the next tick on
 * CountDownSquareHandler. onTick adds one second and refreshes, so the loop repeats until the
 * remaining time ends. At that point the minute and second cells are zeroed and the listener's
 * selection is cleared.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.ixletro.dig.logic.api.ServerApi;

public class CountDownSquareLay extends LinearLayout {
    private DoubleDigitView firstDigit, secondDigit, thirdDigit, fourthDigit;
    private Context context;
    private CountRemainTimeV2 state;
    private Selectable listener;
    private CountDownSquareHandler timer;
    private ServerApi ticker;
    /**
     * Holds -1 until refresh is first called, after which onTick increments it by one per tick.
     */
    int elapsedSeconds = -1;
    public CountDownSquareLay(Context context){
        super(context);
        init(context);
    }

    public CountDownSquareLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The state object is created lazily and reused. Any pending tick is cancelled before a new
     * one is scheduled, so ticks never stack.
     */
    void refresh(int elapsedSeconds) {
        this.elapsedSeconds = elapsedSeconds;
        if (state == null) {
            state = new CountRemainTimeV2(true);
        }
        state.computeRemain(this.elapsedSeconds, getEndTime());
        ensureTimer();
        if (state.isEnded) {
            stop();
            if (listener != null) {
                listener.clearSelection();
            }
        } else {
            stopTimer();
            if (bindState(state)) {
                timer.scheduleTick();
            }
        }
    }

    private void init(Context ctx) {
        context = ctx;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        firstDigit = new DoubleDigitView(context);
        secondDigit = new DoubleDigitView(context);
        thirdDigit = new DoubleDigitView(context);
        fourthDigit = new DoubleDigitView(context);
        fourthDigit.setColonVisible(false);
        addView(firstDigit);
        addView(secondDigit);
        addView(thirdDigit);
        addView(fourthDigit);
    }

    /**
     * Returns true only for a valid remain that has not ended. The day and hour cells hide when
     * their value is zero, while the minute and second cells always show. Invalid data zeroes
     * minutes and seconds but leaves visibility untouched.
     */
    private boolean bindState(CountRemainTimeV2 remain) {
        boolean hasNext = false;
        if (remain != null && remain.valid) {
            if (remain.isEnded) {
                resetDigits();
            } else {
                hasNext = true;
                if (getVisibility() != View.VISIBLE) {
                    setVisibility(View.VISIBLE);
                }
                if (remain.day > 0) {
                    firstDigit.setValue(remain.day);
                    if (firstDigit.getVisibility() != View.VISIBLE) {
                        firstDigit.setVisibility(View.VISIBLE);
                    }
                } else {
                    firstDigit.setVisibility(View.GONE);
                }
                if (remain.hour > 0) {
                    secondDigit.setValue(remain.hour);
                    if (secondDigit.getVisibility() != View.VISIBLE) {
                        secondDigit.setVisibility(View.VISIBLE);
                    }
                } else {
                    secondDigit.setVisibility(View.GONE);
                }
                thirdDigit.setValue(remain.minute);
                fourthDigit.setValue(remain.second);
            }
        } else {
            // 数据错误时
            resetDigits();
        }
        return hasNext;
    }

    /**
     * Only the minute and second cells are zeroed; the day and hour cells keep their last value
     * and visibility.
     */
    private void resetDigits() {
        thirdDigit.setValue(0);
        fourthDigit.setValue(0);
    }

    private void ensureTicker() {
        if (ticker == null) {
            ticker = new ServerApi();
        }
    }

    private void ensureTimer() {
        if (timer == null) {
            timer = new CountDownSquareHandler(this);
        }
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancelTick();
        }
    }

    /**
     * The loop continues unless the hosting Activity is finishing or the listener reports
     * isSelected() as true. With no listener it continues.
     */
    final boolean shouldContinue() {
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            if (act.isFinishing()) {
                return false;
            }
        }
        return listener != null ? !listener.isSelected() : true;
    }

    private int getEndTime() {
        return listener != null ? listener.getIndex() : 0;
    }

    final void onTick() {
        elapsedSeconds++;
        refresh(elapsedSeconds);
    }

    public void stop() {
        stopTimer();
        resetDigits();
    }

    public void start() {
        ensureTicker();
        ticker.loadSystemDate(new CountDownSquareRequestCallback(this));
    }

    public void setTimelistener(Selectable timelistener) {
        this.listener = timelistener;
    }
}
