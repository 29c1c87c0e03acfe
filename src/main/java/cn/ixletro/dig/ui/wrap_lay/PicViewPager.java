/*
 * Builds a paged picture banner: a JoyViewPager sized from the screen width, an overlay image and
 * a centered row of dot indicators, all stacked in this RelativeLayout, with the overlay and the
 * dots aligned to the pager's bottom edge. setData stores the page count, rebuilds the dots,
 * installs the adapter and a PicPageChangeListener built with this view and the count, selects the
 * first dot and may start auto scrolling. selectIndicator takes the position modulo the number of
 * dots, so a pager item index past the count still maps onto a dot. Dot images, gap, padding and
 * pager height can be changed after construction.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.JoyViewPager;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;

/** 图片滚动. */
public class PicViewPager extends RelativeLayout {
    /** 水平分页控件的宽度:高度比例. */
    private static final double PAGER_RATIO = 1.2;
    /**
     * Kept so buildIndicators can create dot ImageViews long after init has run.
     */
    private Context context;
    /** 遮罩. */
    private ImageView overlay;
    /** 分页显示控件. */
    private JoyViewPager viewPager;
    /** 指示器的容器. */
    private LinearLayout indicatorLayout;
    /** 指示器的间距. */
    private int indicatorGap;
    /** 指示器集合. */
    private ArrayList<ImageView> indicators = new ArrayList<ImageView>();
    /** 指示器的ResId. */
    private int normalIndicatorRes = R.drawable.circle_white;
    /**
     * Both dot drawables can be replaced through setIndicatorRes, which ignores ids that are not
     * positive.
     */
    private int selectedIndicatorRes = R.drawable.circle_orange;
    /** 一共有多少页图片. */
    private int count;
    /** setData starts the auto scroll only while this is true. */
    private boolean autoLoop = true;

    public PicViewPager(Context context) {
        super(context);
        init(context);
    }

    public PicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 创建指示器.
     * 
     * @param count 页数
     */
    private void buildIndicators(int count) {
        // Old dots are removed first so that repeated setData calls rebuild the row instead of
        // appending to it.
        indicatorLayout.removeAllViews();
        indicators.clear();
        // Dots are built only for 2 to 25 pages; a single picture or more than 25 leaves the row
        // empty, and selectIndicator then has nothing to color.
        if (count > 1 && count <= 25) {
            ImageView imageView = null;
            for (int i = 0; i < count; i++) {
                imageView = new ImageView(context);
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The last dot gets no right margin so the centered row stays symmetric, e.g. 3
                // pages with a 10dp gap give dot, 10dp, dot, 10dp, dot.
                lParams.rightMargin = (i == count - 1) ? 0 : indicatorGap;
                imageView.setLayoutParams(lParams);
                indicators.add(imageView);
                indicatorLayout.addView(imageView);
            }
        }
    }

    private void init(Context context) {
        this.context = context;
        indicatorGap = UiHelper.dpToPx(this.context, 10);
        viewPager = new JoyViewPager(context);
        // The id is required because the overlay and the indicator row use ALIGN_BOTTOM against
        // it.
        viewPager.setId(R.id.micro_theme_center_vp);
        // Height is screen width divided by 1.2, e.g. a 1080px wide screen gives a 900px tall
        // pager; setPicRatio can change this later.
        LayoutParams lParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (UiHelper.getScreenWidth() / PAGER_RATIO));
        viewPager.setLayoutParams(lParams);

        addView(viewPager);

        overlay = new ImageView(context);
        lParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lParams.addRule(ALIGN_BOTTOM, R.id.micro_theme_center_vp);
        overlay.setLayoutParams(lParams);
        overlay.setBackgroundResource(R.drawable.topic_box_line);
        addView(overlay);

        indicatorLayout = new LinearLayout(this.context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        lParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lParams.addRule(ALIGN_BOTTOM, R.id.micro_theme_center_vp);

        indicatorLayout.setLayoutParams(lParams);
        // The 16dp bottom padding lifts the dots above the pager's lower edge, since the row is
        // aligned to that edge.
        indicatorLayout.setPadding(0, 0, 0, UiHelper.dpToPx(this.context, 16));
        indicatorLayout.setGravity(Gravity.CENTER);
        addView(indicatorLayout);
    }

    /**
     * 选中指示器.
     * 
     * @param position 当前页
     */
    final void selectIndicator(int position) {
        // With no dots the size is 0 and the loop body never runs, so the modulo by zero is never
        // evaluated; with 4 dots and position 6, dot 2 is selected.
        int size = indicators.size();
        for (int i = 0; i < size; i++) {
            indicators.get(i).setBackgroundResource(i == (position % size) ? selectedIndicatorRes : normalIndicatorRes);
        }
    }

    public void startLoop() {
        // Pauses first, then restarts only when there is more than one page, so with count 0 or 1
        // the pager stays paused.
        stopLoop();
        if (count > 1) {
            viewPager.restartAutoScroll(count);
        }
    }

    // 设置自定义指示器
    public void setIndicatorRes(int normalRes, int selectedRes) {
        // Passing 0 or a negative value keeps the current drawable for that state.
        if (normalRes > 0) {
            normalIndicatorRes = normalRes;
        }
        if (selectedRes > 0) {
            selectedIndicatorRes = selectedRes;
        }

        // 重新选中指定页的指示器
        int selectPosition = (count == 0) ? 0 : (viewPager.getCurrentItem() % count);
        selectIndicator(selectPosition);
    }

    /**
     * 指示器容器的padding, 单位像素.
     */
    public void setIndicatorPadding(int left, int top, int right, int buttom) {
        indicatorLayout.setPadding(left, top, right, buttom);
    }

    public void setOverlayVisible(boolean visible) {
        overlay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true when count is positive and the pager was set up, false when the view was hidden
     * instead.
     */
    public boolean setData(int count, com.b.a.g<?> adapter) {
        boolean isSlave = false;
        this.count = count;
        // A zero or negative count pauses scrolling and hides the whole banner; the existing dots
        // and adapter are left untouched.
        if (count <= 0) {
            viewPager.pauseAutoScroll();
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);

            buildIndicators(count);
            viewPager.setAdapter(adapter);
            viewPager.setOnPageChangeListener(new PicPageChangeListener(this, count));

            selectIndicator(0);
            // autoLoop is true unless setAutoLoop(false) was called before this point.
            if (autoLoop) {
                viewPager.restartAutoScroll(count);
            }
            // 设置为从第一页开始
            if (adapter.d()) {
                viewPager.setCurrentItemForLoop(count);
            }
            isSlave = true;
        }
        return isSlave;
    }

    public void setAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
    }

    public void stopLoop() {
        viewPager.pauseAutoScroll();
    }

    /**
     * 动态更新指示点间距.
     * 
     * @param indicatorGap 间距
     */
    public void setIndicatorGap(int indicatorGap) {
        // Changes margins of the dots already built in place; the stored value is also used by any
        // later buildIndicators call.
        this.indicatorGap = indicatorGap;
        int size = indicators.size();
        for (int i = 0; i < size; i++) {
            LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) indicators.get(i).getLayoutParams();
            lParams.rightMargin = (i == size - 1) ? 0 : indicatorGap;
        }
    }

    public void setPicRatio(double ratio) {
        // A non-positive ratio is ignored, which also avoids dividing by zero; ratio 2 on a 1080px
        // screen gives a 540px tall pager.
        if (ratio <= 0) {
            return;
        }
        ViewGroup.LayoutParams lParams = viewPager.getLayoutParams();
        lParams.height = (int) (UiHelper.getScreenWidth() / ratio);
    }
}
