/*
 * Hosts three pages in a ViewPager under three tab labels with a sliding indicator, each tab one
 * third of the screen wide. Scroll callbacks move the indicator continuously. Page selection
 * restyles the labels and calls hideAll on the first two pages or show on the third. The starting
 * tab comes from the default_tab extra, and attention broadcasts are routed to the pages holding
 * the changed item.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialThemeAdd;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.pager.ViewListPagerAdapter;
import cn.ixletro.dig.ui.wrap_lay.CategoryTabLayout;
import cn.ixletro.dig.ui.wrap_lay.StarAreaPager;
import cn.ixletro.dig.ui.wrap_lay.ThemeTypeTabLay;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;

public class AddAttentionV3Activity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Holds tab1..tab3 in index order, which must match the page order in initPages so that index
     * i names both a label and a page.
     */
    private ArrayList<TextView> tabTitles = new ArrayList<TextView>();
    private View indicatorView;
    private int tabWidth;
    ViewPager viewPager;
    /**
     * -1 marks that no tab has been applied yet; showDefaultTab uses it to take defaultTab only on
     * its first call.
     */
    private int currentTab = -1;
    private int defaultTab;

    private CategoryTabLayout firstPage;
    private StarAreaPager secondPage;
    private ThemeTypeTabLay thirdPage;


    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.title_add_attention;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.add_attention_lay;
    }

    @Override
    public boolean parseIntent() {

        Intent intent = getIntent();
        // A missing extra falls back to tab 0.
        defaultTab = intent.getIntExtra("default_tab", 0);

        return true;
    }

    @Override
    public void initViews() {

        View searchV = findViewById(R.id.search);
        View addThemeV = findViewById(R.id.add_theme);
        bindClickListener(searchV);
        bindClickListener(addThemeV);

        initTabs();

        initPages();

    }

    private void bindClickListener(View v) {

        UiHelper.clearClickListener(v);

        v.setOnClickListener(this);
    }

    private void initPages() {

        firstPage = new CategoryTabLayout(this);
        secondPage = new StarAreaPager(this);
        thirdPage = new ThemeTypeTabLay(this);
        ArrayList<View> viewList = new ArrayList<View>();
        viewList.add(firstPage);
        viewList.add(secondPage);
        viewList.add(thirdPage);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        ViewListPagerAdapter adapter = new ViewListPagerAdapter(this, viewList);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
    }

    private void initTabs() {

        tabTitles.clear();

        tabTitles.add((TextView) findViewById(R.id.tab1));
        tabTitles.add((TextView) findViewById(R.id.tab2));
        tabTitles.add((TextView) findViewById(R.id.tab3));

        for (int i = 0; i < 3; i++) {
            TextView tabTextView = tabTitles.get(i);
            // Each label's listener carries its own index i.
            tabTextView.setOnClickListener(new AttentionTabClickListener(this, i));
        }

        indicatorView = findViewById(R.id.indicator);

        int screenWidth = UiHelper.getScreenWidth();
        // This is integer division: on a 1080px screen each tab and the indicator are 360px wide,
        // and any remainder of up to 2px is dropped.
        tabWidth = screenWidth / 3;

        indicatorView.getLayoutParams().width = tabWidth;
    }

    @Override
    public void initData() {

        // 默认tab
        showDefaultTab(false);
    }

    /**
     * On the first call with a non-zero defaultTab, setCurrentItem changes the page and returns
     * early, leaving onPageSelected and onPageScrolled to restyle the labels and move the
     * indicator. With tab 0 no page change occurs, so the tab is selected and the indicator placed
     * directly. Later calls reapply whatever currentTab holds.
     */
    private void showDefaultTab(boolean isScrollAnim) {
        if(currentTab == -1){
            currentTab = defaultTab ;
            if(currentTab != 0){
                viewPager.setCurrentItem(currentTab);
                return ;
            }
        }
        selectTab(currentTab , isScrollAnim);
        moveIndicator(currentTab, 0);
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.pb_loading).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        showDefaultTab(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // The scroll offset feeds the indicator directly, so it tracks the drag between pages.
        moveIndicator(position, positionOffset);
    }

    @Override
    public void onPageSelected(int page) {

        // Selection only restyles and dispatches to the page; the indicator position comes from
        // onPageScrolled.
        selectTab(page, false);
    }

    private void moveIndicator(int index, float progress) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();

        // progress runs from 0 toward 1 on the way to the next page. For example, index 1 at 0.5
        // with 360px tabs gives 360 + 180 = 540px.
        layoutParams.leftMargin = (int) (tabWidth * index + tabWidth * progress);

        indicatorView.setLayoutParams(layoutParams);
    }

    @Override
    public void registerActions(IntentFilter filter) {
        filter.addAction("cn.ixletro.dig.action.ATTENTION");
    }

    @Override
    public void onBroadcast(String action, Bundle data) {

        // Other actions and broadcasts without a bundle are ignored.
        if (!"cn.ixletro.dig.action.ATTENTION".equals(action) || data == null) {
            return;
        }

        int type = data.getInt("attention_type");

        // Type 2 goes only to the third page. Type 3 also carries attention_category_type and is
        // applied to both the first and second pages, each guarded against null. Other types are
        // dropped.
        if (2 == type && thirdPage != null) {

            String attentionTargetId = data.getString("attention_id");
            boolean attentionStatus = data.getBoolean("attention_status");
            thirdPage.updateItem(attentionTargetId, attentionStatus);

        } else if (3 == type) {
            String attentionTargetId = data.getString("attention_id");
            String starType = data.getString("attention_category_type");
            boolean attentionStatus = data.getBoolean("attention_status");

            if (firstPage != null) {
                firstPage.applyFilter(attentionTargetId, starType, attentionStatus);
            }

            if (secondPage != null) {
                secondPage.updateItem(attentionTargetId, starType, attentionStatus);
            }

        }

    }

    private void selectTab(int index, boolean isScrollAnim) {
        highlightTab(index);
        // Storing the index here lets refresh and account changes reapply the same tab through
        // showDefaultTab.
        currentTab = index;

        // Indices outside 0..2 only restyle the labels, leaving every label in the normal style.
        switch (index) {
            case 0:
                firstPage.hideAll();
                break;
            case 1:
                secondPage.hideAll();
                break;
            case 2:
                thirdPage.show();
                break;
            default:
                break;
        }
    }

    private void highlightTab(int sel) {

        for (int i = 0; i < 3; i++) {

            TextView tabTextView = tabTitles.get(i);
            if (i == sel) {
                tabTextView.setTextColor(getResources().getColor(R.color.tab_title_text_selected));
                // The selected label is drawn at 17sp against 15sp for the others.
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            } else {
                tabTextView.setTextColor(getResources().getColor(R.color.tab_title_text_normal));
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                ActivityRouter.getInstance().openGlobalSearch(this);
                break;
            case R.id.add_theme:
                ActivityRouter.getInstance().openEditTheme(this, (SocialThemeAdd) null);
                break;

        }
    }

    @Override
    public void onAccountChanged() {
        showDefaultTab(true);
    }

}
