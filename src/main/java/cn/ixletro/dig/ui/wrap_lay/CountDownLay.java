/*
 * Shows a countdown as an icon title followed by day, hour, minute and second text views, with the
 * numeric part of each one coloured and sized by spans. start asks ServerApi for the system date
 * through a callback bound to this layout. refresh takes an elapsed-second count, has
 * CountRemainTime compute what is left against the listener's getRemaining value, binds the result
 * to the views and schedules the next tick on CountDownHandler. onTick advances elapsedSeconds by
 * the tick period and refreshes again. When the remaining time has ended, stop shows the end state
 * and the listener is reset. Set the listener before start, because without one the end time used
 * is 0.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.ServerApi;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.UiHelper;

public class CountDownLay extends LinearLayout {
    private TextView titleView;
    private TextView dayView, hourView, minuteView, secondView;
    private int iconRes, textColor, numberColor, idleTextRes, endTextRes;
    private float numberSize, textSize;
    private boolean showEndText, compact;
    private Context context;
    private ForegroundColorSpan numberColorSpan;
    private AbsoluteSizeSpan numberSizeSpan;
    private CountRemainTime state;
    private CountDownDisplay listener;
    private CountDownHandler timer;
    private ServerApi ticker;
    /**
     * Holds -1 until refresh is first called, after which onTick adds durationMs/1000 to it on
     * each tick.
     */
    int elapsedSeconds = -1;
    /**
     * Tick period in milliseconds, 1800000 (30 minutes) by default; refresh also uses it to choose
     * which schedule method runs.
     */
    int durationMs;

    public CountDownLay(Context context) {
        super(context);
        init(context, null);
    }

    public CountDownLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Pending ticks are cancelled before a new one is scheduled, so repeated refreshes never stack
     * timers. The state object is created lazily on the first call and then reused, keeping the
     * compact flag it was built with.
     */
    void refresh(int elapsedSeconds) {
        this.elapsedSeconds = elapsedSeconds;
        if (state == null) {
            state = new CountRemainTime(compact);
        }
        state.computeRemain(this.elapsedSeconds, getEndTime());
        ensureTimer();
        if (state.isEnded) {
            stop();
            if (listener != null) {
                listener.reset();
            }
        } else {
            stopTimer();
            if (bindState(state)) {
                // Periods under 30 minutes use scheduleSecondTick, and anything longer uses
                // scheduleFirstTick. With the default 1800000 the test is false.
                if (durationMs < 1800 * 1000) {
                    timer.scheduleSecondTick();
                } else {
                    timer.scheduleFirstTick();
                }
            }
        }
    }

    private void init(Context ctx, AttributeSet attrs) {
        context = ctx;
        setDefaults();
        if (attrs != null) {
            // Attributes are read by index 0 to 9, so this order must match the CountDownLay
            // styleable declaration. Each attribute falls back to the default set just before.
            TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.CountDownLay);
            iconRes = ta.getResourceId(0, iconRes);
            textColor = ta.getColor(1, textColor);
            textSize = ta
                    .getDimension(2, textSize);
            numberColor = ta.getColor(3,
                    numberColor);
            numberSize = ta.getDimension(4,
                    numberSize);
            idleTextRes = ta
                    .getResourceId(5, idleTextRes);
            showEndText = ta.getBoolean(6,
                    showEndText);
            endTextRes = ta.getResourceId(7,
                    endTextRes);
            compact = ta.getBoolean(8, compact);
            durationMs = ta.getInteger(9,
                    durationMs);
            ta.recycle();
        }
        // Built once, after the attributes resolve, and shared by every number view through
        // setStyledText.
        numberColorSpan = new ForegroundColorSpan(numberColor);
        numberSizeSpan = new AbsoluteSizeSpan((int) numberSize);
        buildViews();
    }

    /**
     * The last suffixLength characters, the unit text, stay unstyled and only the leading number
     * gets the colour and size spans. For example, a 4-character text with suffixLength 2 styles
     * indices 0 to 2.
     */
    private void setStyledText(TextView view, String text, int suffixLength) {
        int len = text.length();
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(numberColorSpan, 0, len - suffixLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(numberSizeSpan, 0, len - suffixLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true only when a valid remain that has not ended was displayed, which is what tells
     * refresh to schedule the next tick. An invalid or null remain hides the whole layout.
     */
    private boolean bindState(CountRemainTime remain) {
        boolean hasNext = false;
        if (remain != null && remain.valid) {
            if (remain.isEnded) {
                showEnded();
            } else {
                hasNext = true;
                titleView.setText(idleTextRes);
                if (getVisibility() != View.VISIBLE) {
                    setVisibility(View.VISIBLE);
                }
                if (remain.day > 0) {
                    String text = context.getString(R.string.countdown_days,
                            remain.day);
                    setStyledText(dayView, text, 1);
                } else {
                    dayView.setVisibility(View.GONE);
                }
                if (remain.hour > 0) {
                    // The compact strings carry a 1-character unit suffix, and the full strings a
                    // 2-character one, so the styled range shrinks to match.
                    int suffixLen = 1;
                    int resId = R.string.countdown_hours_compact;
                    if (!compact) {
                        suffixLen = 2;
                        resId = R.string.countdown_hours;
                    }
                    String text = context.getString(resId, remain.hour);
                    setStyledText(hourView, text, suffixLen);
                } else {
                    hourView.setVisibility(View.GONE);
                }
                // && binds tighter than ||, so this reads as (minutes left with no days and no
                // hours) || compact. In compact mode minutes show even when they are zero.
                if (remain.minute > 0 && remain.day <= 0 && remain.hour <= 0 || compact) {
                    // 只剩分钟时显示分钟，compact模式下总是显示
                    int suffixLen = 1;
                    int resId = R.string.countdown_minutes_compact;
                    if (!compact) {
                        suffixLen = 2;
                        resId = R.string.countdown_minutes;
                    }
                    String text = context.getString(resId, remain.minute);
                    setStyledText(minuteView, text, suffixLen);
                } else {
                    minuteView.setVisibility(View.GONE);
                }
                if (compact) {
                    // 只有在compact模式下，才会有秒数
                    String text = context.getString(
                            R.string.countdown_seconds, remain.second);
                    setStyledText(secondView, text, 1);
                } else {
                    secondView.setVisibility(View.GONE);
                }
            }
        } else {
            // 数据错误时
            setVisibility(View.GONE);
        }
        return hasNext;
    }

    /**
     * Applied before the attributes are read, so any attribute left unset in XML keeps these
     * values.
     */
    private void setDefaults() {
        iconRes = R.drawable.icon_meeting_time_dark;
        textColor = 0xFF333333;
        textSize = UiHelper.spToPx(context, 14f);
        numberColor = 0xFF40AF15;
        numberSize = UiHelper.spToPx(context, 17.5f);
        idleTextRes = R.string.countdown_remaining;
        showEndText = true;
        endTextRes = R.string.countdown_ended;
        compact = false;
        durationMs = 1800000;
    }

    /**
     * The children are added in a fixed order: title, day, hour, minute, second.
     */
    private void buildViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        titleView = createTextView();
        titleView.setCompoundDrawablePadding(UiHelper.dpToPx(context, 8f));
        titleView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        titleView.setText(idleTextRes);
        addView(titleView);
        dayView = createTextView();
        hourView = createTextView();
        minuteView = createTextView();
        secondView = createTextView();
        addView(dayView);
        addView(hourView);
        addView(minuteView);
        addView(secondView);
    }

    private PatchedTextView createTextView() {
        PatchedTextView view = new PatchedTextView(context);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextColor(textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * With showEndText false, the whole layout is hidden instead of showing the end text.
     */
    private void showEnded() {
        if (showEndText) {
            titleView.setText(endTextRes);
        } else {
            setVisibility(View.GONE);
        }
    }

    private void ensureTicker() {
        if (ticker == null) {
            ticker = new ServerApi();
        }
    }

    private int getEndTime() {
        return listener != null ? listener.getRemaining() : 0;
    }

    private void ensureTimer() {
        if (timer == null) {
            timer = new CountDownHandler(this);
        }
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancelTicks();
        }
    }

     /**
      * Stops the loop once the hosting Activity is finishing. Without a listener the loop
      * continues, and with one it continues until listener.isEnded() is true.
      */
     final boolean shouldContinue() {
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            if (act.isFinishing()) {
                return false;
            }
        }
        return listener != null ? !listener.isEnded() : true;
    }

     final void onTick() {
        // Integer division yields whole seconds: 1800000 adds 1800 per tick, while 1500 adds 1.
        elapsedSeconds += durationMs / 1000;
        refresh(elapsedSeconds);
    }

    /**
     * Cancels any pending tick, then shows the end text or hides the layout according to
     * showEndText.
     */
    public void stop() {
        stopTimer();
        showEnded();
    }

    /**
     * 启动计数器
     */
    public void start() {
        ensureTicker();
        // A new callback bound to this layout is created on each start, while the ServerApi
        // instance is reused.
        ticker.loadSystemDate(new CountDownRequestCallback(this));
    }

    public void setTimelistener(CountDownDisplay timelistener) {
        this.listener = timelistener;
    }
}
