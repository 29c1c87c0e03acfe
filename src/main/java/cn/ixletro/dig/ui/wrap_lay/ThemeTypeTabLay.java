/*
 * Horizontal view with three fixed type tabs in a left column and, on the right, a letter filter
 * bar above a list of themes. show selects the first tab on first use, or the current one again.
 * selectTab restyles the tabs, shows the filter bar only for tab 0 and reloads. loadThemes builds
 * each request from currentTab and, on tab 0, the bar's letter. The result callback receives the
 * tab and letter as they were when the request was made.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.util.TypedValue;
import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.ui.adapter.SocialThemeAdapter4;
import cn.ixletro.dig.ui.view.LetterIndexView;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;

/**
 * 描述：三类标签栏
 */
public class ThemeTypeTabLay extends LinearLayout {

    Activity activity;
    ListViewFriendly listView;
    LetterIndexView filterBar;
    /**
     * -1 means no tab has been chosen yet. show replaces it with 0.
     */
    int currentTab = -1;
    /**
     * Tabs in index order 0 to 2. selectTab reads each tab's child 1 as its label.
     */
    private ArrayList<LinearLayout> tabViews = new ArrayList();

    private ThemeService themeService;
    private SocialThemeAdapter4 adapter;

    public ThemeTypeTabLay(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Builds one tab: an icon followed by a label padded from the icon. Clicking it selects the
     * given index.
     */
    private LinearLayout createTab(int iconRes, int textRes, int index) {
        LinearLayout tab = new LinearLayout(activity);
        tab.setOrientation(HORIZONTAL);
        LayoutParams tabParams = new LayoutParams(-1, getResources()
                .getDimensionPixelSize(
                        R.dimen.area_item_height));
        tab.setGravity(Gravity.CENTER);
        tab.setLayoutParams(tabParams);

        ImageView icon = new ImageView(activity);
        int iconSize = getResources().getDimensionPixelSize(
                R.dimen.area_icon_size);
        icon.setLayoutParams(new LayoutParams(iconSize, iconSize));
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        icon.setImageResource(iconRes);

        tab.addView(icon);

        TextView text = new PatchedTextView(activity);
        text.setLayoutParams(new LayoutParams(-2, LayoutParams.WRAP_CONTENT));
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        text.setText(textRes);
        text.setPadding(getResources().getDimensionPixelSize(
                R.dimen.common_default_margin), 0, 0, 0); // 图标距离
        tab.addView(text);

        tab.setOnClickListener(new ThemeTypeTabClickListener(this, index));
        return tab;
    }

    /**
     * The tab type and letter are passed into the callback, so the result stays tied to the
     * request that produced it.
     */
    private DataListener createLoadCallback(
                                            boolean reload, int tabType, String filterText) {
        return new ArticleListRequestCallback(ThemeTypeTabLay.this, tabType, filterText,
                reload);
    }

    void selectTab(int index) {
        int totalCount = this.tabViews.size();
        for (int i = 0; i < totalCount; i++) {
            LinearLayout tab = this.tabViews.get(i);
            // Child 1 is the label, because createTab adds the icon first and the text second.
            TextView text = (TextView) tab.getChildAt(1);
            if (i == index) { // 选中
                text.setTextColor(getResources().getColor(
                        R.color.common_blue));
                // -1 is opaque white, the selected tab's background.
                tab.setBackgroundColor(-1);
            } else { // 未选中
                text.setTextColor(getResources().getColor(
                        R.color.primary_color));
                tab.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        // Only tab 0 uses letter filtering, so only it shows the bar and the letter guide overlay.
        if (index == 0) { // 需要显示
            filterBar.setVisibility(View.VISIBLE);
            UiHelper.showImageOverlay(activity, "guide_add_attention_letter",
                    R.drawable.guide_add_attention_letter);
        } else {
            filterBar.setVisibility(View.GONE);
        }
        // currentTab must be set before loadThemes, which reads it for the type and the letter.
        currentTab = index;
        // 刷新数据
        this.loadThemes(true);
    }

    /**
     * The context must be an Activity because it is cast here. The left column has a fixed width,
     * and the right side is built by initList.
     */
    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        activity = (Activity) context;
        LinearLayout leftColumn = new LinearLayout(context);
        leftColumn.setOrientation(VERTICAL);
        LayoutParams colParam = new LayoutParams(
                getResources().getDimensionPixelSize(
                        R.dimen.community_star_area_width), -1);
        leftColumn.setLayoutParams(colParam);
        leftColumn.setBackgroundColor(getResources().getColor(
                R.color.article_list_background));
        addView(leftColumn);

        // The tabs are created in the order 0, 1, 2. getCurThemeType maps the same indexes to
        // "star", "film_tv" and "other".
        LinearLayout row = createTab(R.drawable.ic_tv_stage_star,
                R.string.social_tab_star, 0);
        leftColumn.addView(row);
        this.tabViews.add(row);
        row = createTab(R.drawable.ic_tv_stage_movie1,
                R.string.social_tab_movie1, 1);
        leftColumn.addView(row);
        this.tabViews.add(row);
        row = createTab(R.drawable.ic_tv_stage_other,
                R.string.social_tab_other, 2);
        leftColumn.addView(row);
        tabViews.add(row);

        // 初始化列表
        initList();
    }

    /**
     * Sends a theme request with page type 2 for a reload or 1 for the next page. The type comes
     * from currentTab. The letter is sent only on tab 0 and is null on the other tabs.
     */
    void loadThemes(boolean reload) {
        if (themeService == null) {
            themeService = new ThemeService();
        }
        int pageType = reload ? 2 : 1;
        String area = getCurThemeType();
        String letter = null;
        if (currentTab == 0) { // 需要排序过滤
            letter = this.filterBar.getCurFilterLetter();
        }
        // An empty string is passed in the third argument position of every request.
        this.themeService.loadThemes(
                area,
                pageType, "", letter,
                this.createLoadCallback(reload, currentTab, letter));
    }

    private void initList() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT,
                1));
        addView(layout);

        // 创建索引
        filterBar = new LetterIndexView(activity);
        filterBar.setLayoutParams(new LayoutParams(-1, -2));
        // Letter changes on the filter bar are handled by LoadRetryCallback with this view.
        filterBar.setOnSortChangedListener(new LoadRetryCallback(this));
        layout.addView(filterBar);

        // 右边
        listView = new ListViewFriendly(activity);
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        listView.setLayoutParams(layoutParams);
        listView.setBackgroundColor(-1);
        layout.addView(listView);

        // List refresh events go to ListEventCallback, and taps on the error view go to
        // ReloadClickListener.
        listView.setRefreshListener(new ListEventCallback(this), 0);
        listView.getListViewInner().setTipsNoMore(R.string.tip_foot_no_more_data);
        listView.setErrorViewClickListner(new ReloadClickListener(
                this));

        adapter = new SocialThemeAdapter4(activity);
        listView.setAdapter(adapter);


    }

    /**
     * 获取当前主题类型
     */
    private String getCurThemeType() {
        // Any tab index other than 0, 1 or 2, including the initial -1, gives an empty type.
        String type = "";
        switch (currentTab) {
            case 0:
                type = "star";
                break;
            case 1:
                type = "film_tv";
                break;
            case 2:
                type = "other";
                break;
        }
        return type;
    }

    /**
     * 加载主题
     */
    public void show() {
        // The first call selects tab 0. Later calls re-select the current tab, which reloads its
        // list.
        if (currentTab == -1) {
            currentTab = 0;
        }
        selectTab(currentTab);
    }

    /**
     * Passes the follow state for the given id to the adapter. Nothing happens before the adapter
     * exists.
     */
    public void updateItem(String modelId, boolean isAttend) {
        if (this.adapter != null) {
            adapter.updateFollowState(modelId, isAttend);
        }
    }
}
