/*
 * Runs a full-screen introduction of four images in a ViewPager, with a dot indicator and a skip
 * button. initViews wires the skip, touch and page-change listeners, each given this activity.
 * initData fills pageImageIds and sets pageCount, then builds the skip state, the indicator and
 * the adapter, all of which depend on that count. finishIntroduce opens the home screen with the
 * launch extras, closes this page and records that the intro has been shown.
 */
package cn.ixletro.dig.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.pager.RecyclePagerAdapter;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class IntroduceActivity extends BaseActivity {

    ViewPager pager;
    int pageCount;
    private LinearLayout indicatorContainer;
    private View skipButton;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_none_header;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    List<Integer> pageImageIds = new ArrayList<Integer>();

    @Override
    public void initViews() {
        indicatorContainer = (LinearLayout) findViewById(R.id.indicator_lay);
        skipButton = findViewById(R.id.skip);
        UiHelper.clearClickListener(skipButton);
        skipButton.setOnClickListener(new IntroduceNextClickListener(this));
        IntroduceTouchListener listener = new IntroduceTouchListener(this);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setOnTouchListener(listener);
        pager.setOnPageChangeListener(new IntroducePageChangeListener(this));
    }

    private List<ImageView> indicatorDots = new ArrayList<ImageView>();

    // The skip button is hidden on the last page.
    void updateSkipVisibility(int page) {
        // With four pages, the button is visible on pages 0, 1 and 2 and hidden on page 3. With
        // one page or none, it is always hidden.
        if (pageCount <= 1) {
            skipButton.setVisibility(View.GONE);
        } else {
            skipButton
                    .setVisibility(page != (pageCount - 1) ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Exactly one dot is drawn selected; a page outside 0..size-1 leaves them all unselected.
     */
    void updateIndicator(int page) {
        int size = indicatorDots.size();
        for (int i = 0; i < size; i++) {
            ImageView imageView = indicatorDots.get(i);
            if (i == page) {
                imageView.setImageResource(R.drawable.indicator_sel);
            } else {
                imageView.setImageResource(R.drawable.indicator_nor);
            }
        }
    }

    private void buildIndicator() {
        indicatorContainer.removeAllViews();
        indicatorDots.clear();
        for (int i = 0; i < pageCount; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only gaps between dots get the 16dp margin, so the last dot has none on its right.
            if (i != pageCount - 1) {
                lp.rightMargin = UiHelper.dpToPx(this, 16);
            }
            ImageView dot = new ImageView(this);
            dot.setLayoutParams(lp);
            indicatorContainer.addView(dot);
            indicatorDots.add(dot);
        }
        if (pageCount <= 1) {
            indicatorContainer.setVisibility(View.GONE);
        } else {
            indicatorContainer.setVisibility(View.VISIBLE);
        }
        // Starts with the first page's dot selected, matching the pager's initial page.
        updateIndicator(0);
    }

    private Bundle launchExtras;

    @Override
    public void initData() {
        // Kept so the home screen can be opened with the same extras this screen was launched
        // with.
        launchExtras = getIntent().getExtras();
        pageImageIds.add(R.drawable.intro1);
        pageImageIds.add(R.drawable.intro2);
        pageImageIds.add(R.drawable.intro3);
        pageImageIds.add(R.drawable.intro4);
        // Must be set before updateSkipVisibility and buildIndicator, which both read it.
        pageCount = pageImageIds.size();
        updateSkipVisibility(0);
        buildIndicator();
        RecyclePagerAdapter pagerAdapter = new RecyclePagerAdapter(pageImageIds,
                new IntroduceImageAdapter(this));
        pager.setAdapter(pagerAdapter);
    }

    @Override
    public void onAccountChanged() {

    }

    @Override
    public void onRefresh() {

    }

    final void finishIntroduce() {
        // Home is opened before this page closes, and the shown flag is written last.
        ActivityRouter.getInstance().openHome(this, launchExtras);
        closePage();
        AppSettings.setIntroShown(true);
    }

}
