/*
 * A ListView that adds a pull-down refresh header and a load-next footer, driven by its own touch
 * and scroll callbacks. onTouchEvent feeds down, move and release positions into a small header
 * state machine (headState) that moves the header's padding and text. A completed pull starts a
 * refresh, a 5-second TimeoutHandler message and an OnRefreshListener callback.
 * onScrollStateChanged starts load-next when the last row is visible and its other conditions
 * hold. Callers report back through finishLoadNext and setFooterState, and mode decides which of
 * the two features run.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * The list is its own scroll listener, so outside listeners are stored here by
     * setMyOnScrollListener and receive every forwarded callback.
     */
    private AbsListView.OnScrollListener userScrollListener;
    private OnScrollDirectListener scrollDirectListener;
    private Context context;
    private float unableScrollHeight;
    private TimeoutHandler handler;
    private View topGapView;
    private RefreshHeaderBase headerView;
    /**
     * Set on each move by dispatchTouchEvent, true when the finger is above its down point;
     * load-next starts only while it is true.
     */
    boolean isScrollingUp;
    private View customFooterView;
    private View footerView;
    private View footerLoadingView;
    private TextView footerTipText;
    
    private boolean immediateLoadNext = true;
    private int headerHeight;
    /**
     * When true, updateFooter turns status 5 into 1, so the no-more hint shows instead of a hidden
     * footer.
     */
    private boolean showFootWhenOnePage  = false;
    private boolean pulling;
    private boolean forceHideNoMoreFoot = false;
    private int pullStartY;
    /**
     * Written by onScroll; a pull can only start while this is 0, the position of the top gap
     * view.
     */
    private int firstItemIndex;
    // header state: 0 ready to refresh, 1 pulling, 2 refreshing, 3 idle
    private int headState;
    // 下拉刷新下拉速度比例
    private double pullSpeedRatio = 2.0d;
    private int totalItemCount;
    private int lastVisibleIndex;
    private int touchSlop;
    private float downX;
    private float downY;
    private boolean canHorizontalScroll;
    private OnRefreshListener refreshListener;
    /**
     * 0 enables refresh and load-next, 1 refresh only, 2 load-next only; any other value disables
     * both, as canRefresh and canLoadNext show.
     */
    private int mode = 0;
    /**
     * Footer status for updateFooter: 0 normal text, 1 no-more hint, 2 release text, 3 loading; 4
     * and 5 hide the loading area, and 1, 4 and 5 also block starting load-next.
     */
    private int loadNextStatus = 0;
    private int tipsNoMore = 0;

    public LoadMoreListView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Records the start y only at the first position and when no pull is running, so repeated
     * calls during one gesture keep the first start point.
     */
    private void startPull(int mYPosition) {
        if (this.firstItemIndex != 0 || this.pulling) {
            return;
        }
        this.pulling = true;
        this.pullStartY = mYPosition;
    }

    private void changeHeadState(int state, boolean applyModification) {
        this.headState = state;
        if (applyModification) {
            applyHeadState();
        }
    }

    /**
     * Measures the header before it has a parent so its natural height is known; a positive layout
     * height is measured exactly.
     */
    private void measureView(View view) {
        int height;
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(-1, -2);
        }
        int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        if (p.height > 0) {
            height = MeasureSpec.makeMeasureSpec(p.height, 1073741824);
        } else {
            height = MeasureSpec.makeMeasureSpec(0, 0);
        }
        view.measure(width, height);
    }

    private boolean isPullEnabled(float f) {
        return true;
    }

    private void onTouchDownAt(int yPosition) {
        startPull(yPosition);
    }

    private void initViews(Context context) {
        this.context = context;
        setCacheColorHint(context.getResources().getColor(17170445));
        handler = new TimeoutHandler(this);
        topGapView = new View(context);
        topGapView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, getTopGapViewHeight()));
        addHeaderView(topGapView);
        headerView = createHeaderView(context);
        // The measured height becomes headerHeight, the distance the header is hidden by and the
        // base of every pull calculation.
        measureView(this.headerView);
        this.headerHeight = this.headerView.getMeasuredHeight();
        headerView.setContentHeight(this.headerHeight);
        
        // A top padding of minus the full height hides the header; a 120 px header gets -120.
        headerView.setPaddingTop(-1 * this.headerHeight);
        headerView.invalidate();
        addHeaderView(headerView,null,false);
        customFooterView = this.getCustomizeFooterLay();
        if (customFooterView != null) {
			addFooterView(customFooterView);
		}
        footerView = LayoutInflater.from(context).inflate(R.layout.listview_footer, null);
        footerLoadingView = footerView.findViewById(R.id.footerLoadingView);
        footerText = (TextView) footerView.findViewById(R.id.footer_text);
        this.footerHint = this.footerView.findViewById(R.id.footer_hint);
        this.footerTipText = (TextView) footerView.findViewById(R.id.footer_tip_text);
        this.footerProgress = (MyProgressBar) footerView.findViewById(R.id.footer_progress);
        this.footerProgress.setSizeByDrawable(R.drawable.progressbar_pink);
        this.footerLoadingView.setVisibility(View.GONE);
        
        addFooterView(footerView,null,false);

        setOnScrollListener(this);
        
        // Starts idle without applying, since the header is already hidden by the padding above.
        changeHeadState(3, false);
        // A horizontal swipe must move more than a tenth of the screen width, for example over 108
        // px on a 1080 px wide screen.
        touchSlop = UiHelper.getScreenWidth() / 10;
    }

    private void setFooterLoadingVisible(boolean visible) {
        this.footerLoadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Works only in modes 0 and 1. Idle turns into pulling on any downward move; pulling becomes
     * ready once reachedRefreshHeight holds and idle when the finger returns to or above the
     * start; ready falls back to pulling below the threshold or to idle above the start. State 2
     * ignores moves.
     */
    private void onTouchMoveAt(int yPosition) {
        if (canRefresh()) {
            startPull(yPosition);
            if (pulling) {
                switch (headState) {
                    case 0:
                        setSelection(0);
                        if (reachedRefreshHeight(yPosition) || isPullUp(yPosition)) {
                            if (isPullUp(yPosition)) {
                                changeHeadState(3, true);
                            }
                        } else {
                            changeHeadState(1, true);
                        }
                        setHeadPaddingTop(yPosition);
                        return;
                    case 1:
                        if (reachedRefreshHeight(yPosition)) {
                            // This flag is cleared again by showLoading and resetPullState.
                            headerView.setPullBack(true);
                            changeHeadState(0, true);
                        } else if (isPullUp(yPosition)) {
                            changeHeadState(3, true);
                        }
                        setHeadPaddingTop(yPosition);
                        return;
                    case 3:
                        if (!isPullUp(yPosition)) {
                            changeHeadState(1, true);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }

    private boolean canLoadNext() {
    	if (mode == 0 || mode == 2) {
    		return true;
    	}
        return false;
    }

    private boolean isPullUp(int y) {
        return y - this.pullStartY <= 0;
    }

    private boolean canRefresh() {
        if (this.mode == 0 || this.mode == 1) {
            return true;
        }
        return false;
    }

    /**
     * Compares the damped distance with the header height: with ratio 2 and a 120 px header the
     * finger must move at least 240 px below the start.
     */
    private boolean reachedRefreshHeight(int yPosition) {
        int i = yPosition - this.pullStartY;
        return ((double) i) / this.pullSpeedRatio >= ((double) this.headerHeight);
    }

    /**
     * Releasing in state 0 starts a refresh and in state 1 hides the header; in every state the
     * pull then ends, so the next gesture starts a new one.
     */
    private void onTouchRelease() {
        if (canRefresh()) {
            switch (this.headState) {
                case 0:
                    changeHeadState(2, true);
                    notifyRefreshState(1);
                    // Any earlier timeout is removed first so only one is pending; after 5000 ms
                    // TimeoutHandler calls finishLoadNext and reports 5, unless finishLoadNext
                    // already removed it.
                    this.handler.removeMessages(1);
                    this.handler.sendEmptyMessageDelayed(1, 5000);
                    break;
                case 1:
                    changeHeadState(3, true);
                    break;
            }
            resetPullState();
        }
    }

    /**
     * Codes sent by this class: 1 refresh started, which also hides the footer loading area, 2
     * load-next started, 3 and 4 right and left swipes, 5 refresh timeout.
     */
    final void notifyRefreshState(int callbackParam) {
        if (1 == callbackParam) {
            setFooterLoadingVisible(false);
        }
        if (this.refreshListener != null) {
            this.refreshListener.onHeadStateChanged(callbackParam);
        }
    }

    private void resetPullState() {
        this.pulling = false;
        this.headerView.setPullBack(false);
    }

    /**
     * True only in headState 3, the state in which applyHeadState hides the header;
     * onScrollStateChanged requires it before starting load-next.
     */
    private boolean isRefreshing() {
        return this.headState == 3;
    }

    /**
     * States 2 and 3 also move the header, padding 0 showing it fully and minus headerHeight
     * hiding it; states 0 and 1 change only its text.
     */
    private void applyHeadState() {
        switch (this.headState) {
            case 0:
                headerView.showReleaseHint();
                break;
            case 1:
                headerView.showPullHint();
                break;
            case 2:
                headerView.setPaddingTop(0);
                headerView.showLoading();
                break;
            case 3:
                headerView.setPaddingTop(-1 * this.headerHeight);
                headerView.showDone();
                break;
            default:
                break;
        }
    }

    private boolean isLoadNextAllowed() {
        if (this.loadNextStatus == 4 || this.loadNextStatus == 5 || this.loadNextStatus == 1) {
            return false;
        }
        return true;
    }

    /**
     * Shows the loading area only when mode allows load-next and status is neither 4 nor 5, then
     * sets text, hint and progress by status; otherwise hides it. The rewrite of 5 to 1 stays in
     * loadNextStatus.
     */
    private void updateFooter() {
    	if (showFootWhenOnePage && 5 == loadNextStatus) {
    		loadNextStatus = 1;
    	}
        if (canLoadNext() && 4 != this.loadNextStatus && 5 != this.loadNextStatus) {
            setFooterLoadingVisible(true);
            switch (this.loadNextStatus) {
                case 1:
                    footerTipText.setText(this.tipsNoMore > 0 ? this.tipsNoMore : R.string.listview_nomore);
                    // forceHideNoMoreFoot keeps the hint's space but makes it invisible.
                    this.footerHint.setVisibility(this.forceHideNoMoreFoot ? View.INVISIBLE : View.VISIBLE);
                    footerText.setVisibility(View.INVISIBLE);
                    this.footerProgress.setVisibility(View.INVISIBLE);
                    return;
                case 2:
                    footerText.setText(R.string.listview_foot_release);
                    footerText.setVisibility(View.VISIBLE);
                    this.footerHint.setVisibility(View.INVISIBLE);
                    this.footerProgress.setVisibility(View.INVISIBLE);
                    return;
                case 3:
                    footerText.setText(R.string.listview_foot_loading);
                    footerText.setVisibility(View.VISIBLE);
                    this.footerProgress.setVisibility(View.VISIBLE);
                    this.footerHint.setVisibility(View.INVISIBLE);
                    return;
                case 0:
                    footerText.setText(R.string.listview_foot_normal);
                    footerText.setVisibility(View.VISIBLE);
                    this.footerHint.setVisibility(View.INVISIBLE);
                    this.footerProgress.setVisibility(View.INVISIBLE);
                    return;
                default:
                    return;
            }
        }
        setFooterLoadingVisible(false);
    }
    
    /**
     * Damped distance minus header height: with ratio 2 and a 120 px header, a 100 px move gives
     * 50 - 120 = -70, partly hidden, and 300 px gives 150 - 120 = 30 of extra space above.
     */
    private void setHeadPaddingTop(int yPosition) {
        int padding = (int) (((double) (yPosition - this.pullStartY)) / this.pullSpeedRatio) - this.headerHeight;
        headerView.setContentPaddingTop(padding);
    }

    private void setLoadNextStatus(int loadNextStatus) {
        this.loadNextStatus = loadNextStatus;
        updateFooter();
    }

    /**
     * Subclasses can return another header; initViews calls this from the constructor, so an
     * override runs before the subclass's own fields are initialized.
     */
    protected RefreshHeaderBase createHeaderView(Context context) {
        return new ClassicRefreshHeader(context);
    }

    public void clearScrollUp() {
        this.isScrollingUp = false;
    }

    public View getCustomizeFooterLay() {
		return null;
	}

	public int getFirstItemIndex() {
        return this.firstItemIndex;
    }
    
    public void setAdapterWithRefreshTime(BaseAdapter adapter, long lastSuccessRefreshTime) {
        setRefreshSuccessTime(lastSuccessRefreshTime);
        super.setAdapter(adapter);
    }
    
    /**
     * customFooterView is set only when getCustomizeFooterLay returns a view, so this relies on
     * that override.
     */
    public void setCustomFooterVisible(boolean visible) {
    	this.customFooterView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Loading gives status 4; nomore gives 2 without hasValidateCircle, otherwise 1 if enough else
     * 0; neither flag gives 5 if enough else 0.
     */
    public void setFooterState(boolean isLoading, boolean nomore, boolean enough, boolean hasValidateCircle) {
    	if (isLoading) {
            setLoadNextStatus(4);
        } else if (nomore) {
        	if (hasValidateCircle) {
        		setLoadNextStatus(enough ? 1 : 0);
        	} else {
        		setLoadNextStatus(2);
        	}
        } else {
            setLoadNextStatus(enough ? 5 : 0);
        }
    }
    
    public void setFooterPadding(int top, int bottom) {
    	if (footerView.getPaddingTop() != top || footerView.getPaddingBottom() != bottom) {
            footerView.setPadding(0, top, 0, bottom);
        }
    }
    
    /**
     * Jumps to the top and runs the same path as a release past the threshold; outside modes 0 and
     * 1 onTouchRelease does nothing and headState stays 0 with nothing shown.
     */
    public void autoRefresh() {
        UiHelper.scrollListToTop(this);
        changeHeadState(0, false);
        onTouchRelease();
    }
    
    /**
     * Cancels the pending timeout and returns to idle, hiding the header only when mode allows
     * refresh.
     */
    public void finishLoadNext() {
        this.handler.removeMessages(1);
        changeHeadState(3, canRefresh());
    }
    
    /**
     * Sees every touch before the list does: down records the start point, move sets
     * isScrollingUp, and a release after a mostly horizontal swipe becomes a swipe callback.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case 0:
                this.downY = ev.getY();
                this.downX = ev.getX();
                break;
            case 1:
                if (this.canHorizontalScroll) {
                    if (this.isPullEnabled(this.downY)) {
                        float moveX = ev.getX() - this.downX;
                        // The move must pass touchSlop and exceed the vertical move: with slop
                        // 108, dx 150 and dy 40 count as a swipe, dx 150 and dy 200 do not.
                        if (Math.abs(moveX) > ((float) this.touchSlop) && Math.abs(moveX) > Math.abs(ev.getY() - this.downY)) {
                            // The list gets a cancel in place of this release, so its touch and the
                            // pull end without onTouchEvent's release handling running for the swipe.
                            this.resetPullState();
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                            // moveX cannot be 0 here because its absolute value passed touchSlop,
                            // so one branch always consumes the release.
                            if (moveX > 0.0f) {
                                this.changeHeadState(3, true);
                                this.notifyRefreshState(3);
                                return true;
                            } else if (moveX < 0.0f) {
                                this.changeHeadState(3, true);
                                this.notifyRefreshState(4);
                                return true;
                            }
                        }
                    }
                }
                break;
            case 2:
                if (ev.getY() < this.downY) {
                    this.isScrollingUp = true;
                    break;
                }
                this.isScrollingUp = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getTopGapViewHeight() {
    	return 0;
    }

    /**
     * Keeps the first, total and last visible positions for startPull and onScrollStateChanged;
     * for first 15 with 7 visible, lastVisibleIndex is 21.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstItemIndex = firstVisibleItem;
        this.totalItemCount = totalItemCount;
        this.lastVisibleIndex = (firstVisibleItem + visibleItemCount) - 1;
        if (this.userScrollListener != null) {
            this.userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (scrollDirectListener != null)
            scrollDirectListener.onScrollDirection(isScrollingUp, firstVisibleItem, LoadMoreListView.this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (1 == scrollState) {
            View focusOn = getFocusedChild();
            if (focusOn != null) {
                focusOn.clearFocus();
            }
        }
        // Load-next needs all of these: mode allows it, status is not 1, 3, 4 or 5, the last row
        // is visible (total 22 with last index 21 passes), the header is idle, the finger last
        // moved up, and immediateLoadNext is set or scroll state is not 0.
        if (this.canLoadNext() && this.isLoadNextAllowed() && (this.immediateLoadNext || scrollState != 0) && this.totalItemCount == this.lastVisibleIndex + 1 && this.isRefreshing() && this.loadNextStatus != 3 && this.isScrollingUp) {
            this.setLoadNextStatus(3);
            this.notifyRefreshState(2);
        }
        if (this.userScrollListener != null) {
            this.userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                onTouchDownAt((int) event.getY());
                break;
            case 1:
                onTouchRelease();
                break;
            case 2:
                onTouchMoveAt((int) event.getY());
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setAdapter(BaseAdapter adapter) {
        this.setAdapterWithRefreshTime(adapter, 0);
    }

    public void setCanHorizontalScroll(boolean canHorizontalScroll) {
        this.canHorizontalScroll = canHorizontalScroll;
    }

    public void setForceHideNoMoreFoot(boolean forceHideNoMoreFoot) {
        this.forceHideNoMoreFoot = forceHideNoMoreFoot;
    }

    public void setImmediateLoadNext(boolean immediate) {
        this.immediateLoadNext = immediate;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * true allows refresh and load-next (mode 0), false refresh only (mode 1).
     */
    public void setLoadMoreEnabled(boolean enabled) {
        setMode(enabled ? 0 : 1);
        updateFooter();
    }

    public void setMyOnScrollListener(OnScrollListener l) {
        this.userScrollListener = l;
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        this.refreshListener = l;
    }

    /**
     * Non-positive ratios are ignored because pull distances are divided by this value.
     */
    public void setPullSpeedRatio(double pullSpeedRatio) {
        if (pullSpeedRatio > 0.0d) {
            this.pullSpeedRatio = pullSpeedRatio;
        }
    }

    public void setRefreshSuccessTime(long lastSuccessRefreshTime) {
        headerView.setRefreshSuccessTime(lastSuccessRefreshTime);
    }
    
    public void setScrollDirectListener(OnScrollDirectListener scrollDirectListener) {
		this.scrollDirectListener = scrollDirectListener;
	}

    public void setShowFootWhenOnePage(boolean showFootWhenOnePage) {
		this.showFootWhenOnePage = showFootWhenOnePage;
	}

    public void setTipsNoMore(int tipsNoMore) {
        this.tipsNoMore = tipsNoMore;
    }

    public void setUnableScrollHeight(float unableScrollHeight) {
		this.unableScrollHeight = unableScrollHeight;
	}
    
    //--footer
    private TextView footerText;
    private View footerHint;
    private MyProgressBar footerProgress;
}
