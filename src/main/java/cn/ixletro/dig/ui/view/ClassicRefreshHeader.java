/*
 * Builds the classic refresh header that sits above LoadMoreListView: a progress bar, a status
 * line and a last-refresh line inflated from a layout, with the status text switched as the list
 * moves through pull, release and loading. The base constructor calls initView, so every view
 * exists before any hook runs. Because getAdjustPadContentView returns the header itself, pull
 * padding is applied to the whole header.
 */
package cn.ixletro.dig.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

public class ClassicRefreshHeader extends RefreshHeaderBase {

    /**
     * None of these fields has an initializer, so the values initView sets while the base
     * constructor runs are kept; a field initializer here would run afterwards and overwrite them.
     */
    private RotateAnimation flipDownAnimation;
    private RotateAnimation flipUpAnimation;
    protected int contentMarginTop;
    private MyProgressBar progressBar;
    private TextView statusText;
    private TextView timeText;

    public ClassicRefreshHeader(Context context) {
        super(context);
    }

    @SuppressLint("SimpleDateFormat")
	private String formatTime(long refreshSuccessTime) {
        // A time of 0 or less shows the current time instead, formatted as month-day hour:minute.
        return new SimpleDateFormat("MM-dd HH:mm").format(refreshSuccessTime <= 0 ? new Date() : new Date(refreshSuccessTime));
    }

    @Override
    public void showPullHint() {
        statusText.setText(R.string.listview_header_hit_refresh);
    }

    @Override
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.listview_header_classic, this, true);
        // 10 dp converted to pixels becomes the top margin of the content layout, read back
        // through getContentMarginTop so a subclass override changes it.
        this.contentMarginTop = UiHelper.dpToPx(context, 10.0f);
        ((LinearLayout.LayoutParams) findViewById(R.id.head_contentLayout).getLayoutParams()).topMargin = getContentMarginTop();
        progressBar = (MyProgressBar) findViewById(R.id.progressBar);
        progressBar.setSizeByDrawable(R.drawable.progressbar_pink);
        
        statusText = (TextView) findViewById(R.id.head_tipsTextView);
        timeText = (TextView) findViewById(R.id.head_lastUpdatedTextView);
        // Rotates from 0 to -180 degrees over 250 ms at a steady rate, and fillAfter keeps the
        // final angle; the down animation below turns back from -180 to 0 in 200 ms.
        flipUpAnimation = new RotateAnimation(0.0f, -180.0f, 1, 0.5f, 1, 0.5f);
        this.flipUpAnimation.setInterpolator(new LinearInterpolator());
        this.flipUpAnimation.setDuration(250);
        this.flipUpAnimation.setFillAfter(true);
        this.flipDownAnimation = new RotateAnimation(-180.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        this.flipDownAnimation.setInterpolator(new LinearInterpolator());
        this.flipDownAnimation.setDuration(200);
        this.flipDownAnimation.setFillAfter(true);
    }

    @Override
    public void showReleaseHint() {
        this.statusText.setText(R.string.listview_header_release_refresh);
    }

    @Override
    public void showLoading() {
        // Clears the flag the list sets once a pull passes the refresh threshold.
        if (this.pullBack) {
            this.pullBack = false;
        }
        statusText.setText(R.string.listview_header_refreshing);
    }

    @Override
    public void showDone() {
        this.statusText.setText(R.string.listview_header_refreshing);
    }

    @Override
    public View getAdjustPadContentView() {
        return this;
    }

	protected int getContentMarginTop() {
		return this.contentMarginTop;
	}

    @Override
    public void setRefreshSuccessTime(long refreshSuccessTime) {
        timeText.setText(this.getResources().getString(R.string.listview_header_lastrefresh_tips, new Object[] { formatTime(refreshSuccessTime) }));
    }
}
