/*
 * Shows the signed-in user's followed items in a three-page ViewPager, with three tab columns
 * above it and a sliding indicator under the selected tab. Page swipes and each data load go
 * through selectTab, which restyles the tabs, moves the indicator, records currentTab and asks
 * dispatchTabLoad to fetch that page's list through one of three services. The loaders hand a
 * callback holding the activity to the service. The lists and their adapters are built in
 * initViews, while initData creates the services lazily and is rerun by refresh and account
 * changes. Attention broadcasts remove unfollowed entries from the matching adapter.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.service.ArticleAttentionLogic;
import cn.ixletro.dig.logic.service.AttentionService;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.service.ShootApi;
import cn.ixletro.dig.ui.adapter.ArticleAttentionAdapter;
import cn.ixletro.dig.ui.pager.ViewListPagerAdapter;
import cn.ixletro.dig.ui.adapter.ThemeAttentionAdapter;
import cn.ixletro.dig.ui.adapter.UserAttentionAdapter;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.ui.wrap_lay.ThemeFollowAction;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyAttentionListActivity extends BaseActivity implements ViewPager.OnPageChangeListener, SocialTheme.OnRemoveClickListener {
    ViewPager viewPager;

    ListViewFriendly firstList;
    ListViewFriendly secondList;
    ListViewFriendly thirdList;

    private UserAttentionAdapter userAdapter;
    private ThemeAttentionAdapter themeAdapter;
    private ArticleAttentionAdapter articleAdapter;

    private AttentionService userLogic;
    private ShootApi themeLogic;
    private ArticleAttentionLogic articleLogic;
    private ThemeFollowAction themeRemoveLogic;

    /**
     * -1 marks that no tab has been chosen yet; initData turns it into 0 once, so later refreshes
     * reload whichever tab was last selected.
     */
    private int currentTab = -1;

    private ArrayList<TextView> tabTitles = new ArrayList<TextView>();
    /**
     * Drawables for tabs 0 to 2 in the same order as tabTitles; updateTabStyles indexes these
     * lists and tabTitles with one counter, so all three must stay the same length.
     */
    private List<Integer> selectedIcons = Arrays.asList(R.drawable.icon_favor, R.drawable.icon_topic, R.drawable.icon_xiny);
    private List<Integer> unselectedIcons = Arrays.asList(R.drawable.icon_unfavor, R.drawable.icon_untopic, R.drawable.icon_unxiny);

    private View indicatorView;
    /**
     * Width of one tab column, a third of the screen; indicatorOffset is the left gap that centres
     * the narrower indicator bar inside that column.
     */
    private int indicatorWidth;
    private int indicatorOffset;

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.m_lay_attention_list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.m_header_attention_list;
    }

    @Override
    public void registerActions(IntentFilter filter) {
        filter.addAction("cn.ixletro.dig.action.ATTENTION");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.WidgetNoContent).setVisibility(View.GONE);
    }

    @Override
    public void initViews() {
        findViewById(R.id.m_header_back_TextView).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.m_header_action_TextView).setOnClickListener(new AttentionListActionClickListener(this));

        initTabs();

        initViewPager();
    }

    /**
     * The lists are built for positions 0, 1 and 2 in that order, so each page's place in the
     * pager matches the position given to createTabList.
     */
    private void initViewPager() {
        firstList = createTabList(0);
        secondList = createTabList(1);
        thirdList = createTabList(2);

        ArrayList<View> tmplistPics = new ArrayList<View>();
        tmplistPics.add(firstList);
        tmplistPics.add(secondList);
        tmplistPics.add(thirdList);

        viewPager = (ViewPager) findViewById(R.id.m_lay_view_pager);
        ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(this, tmplistPics);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void initData() {
        // Services are created only on the first call, so onRefresh and onAccountChanged, which
        // rerun this method, reuse the same instances.
        if (userLogic == null) userLogic = new AttentionService();
        if (themeLogic == null) themeLogic = new ShootApi();
        if (articleLogic == null) articleLogic = new ArticleAttentionLogic();
        if (themeRemoveLogic == null) themeRemoveLogic = new ThemeFollowAction(this);

        if (currentTab == -1) currentTab = 0;
        selectTab(currentTab);
    }

    /**
     * Left empty, so the indicator does not follow a drag; it jumps to the new tab only when
     * onPageSelected fires.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateIndicatorPosition(int position, float positionOffset) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
        // Example: on a 1080 px screen the tab width is 360 and the offset 30, so position 1 with
        // offset 0 gives a left margin of 360 + 30 = 390; a non-zero positionOffset would move it
        // part of the way toward the next tab.
        params.leftMargin = (int) (indicatorWidth * position + indicatorOffset + indicatorWidth * positionOffset);
        indicatorView.setLayoutParams(params);
    }

    private void updateTabStyles(int position) {
        // Loops over exactly three tabs, so tabTitles must already hold the three views added by
        // initTabs, or get throws IndexOutOfBoundsException.
        for (int i = 0; i < 3; i++) {
            TextView textView = tabTitles.get(i);
            if (i == position) {
                textView.setTextColor(getResources().getColor(R.color.blue));
                textView.setCompoundDrawablesWithIntrinsicBounds(selectedIcons.get(i), 0, 0, 0);
            } else {
                textView.setTextColor(getResources().getColor(R.color.per_nav_tab_text_color));
                textView.setCompoundDrawablesWithIntrinsicBounds(unselectedIcons.get(i), 0, 0, 0);
            }
        }
    }

    /**
     * The styling steps need initTabs to have run first, or tabTitles is empty and indicatorView
     * is null; currentTab is set before the load so it reflects the tab being fetched.
     */
    private void selectTab(int position) {
        updateTabStyles(position);
        updateIndicatorPosition(position, 0f);

        this.currentTab = position;
        dispatchTabLoad(this.currentTab);
    }

    private void initTabs() {
        // Clearing first keeps tabTitles at exactly three entries if initTabs runs again.
        tabTitles.clear();
        tabTitles.add((TextView) findViewById(R.id.m_lay_tab_first));
        tabTitles.add((TextView) findViewById(R.id.m_lay_tab_second));
        tabTitles.add((TextView) findViewById(R.id.m_lay_tab_third));

        List<View> tabColumns = Arrays.asList(findViewById(R.id.m_lay_column_first), findViewById(R.id.m_lay_column_second), findViewById(R.id.m_lay_column_third));
        for (int i = 0; i < 3; i++) {
            View tabColumn = tabColumns.get(i);
            tabColumn.setOnClickListener(new AttentionListTabClickListener(this, i));
        }
        indicatorView = findViewById(R.id.m_lay_page_indicator);

        // Each tab takes a third of the screen; the indicator is centred within it
        indicatorWidth = UiHelper.getScreenWidth() / 3;
        // The bar is the tab width divided by 1.2, with the leftover split evenly on both sides: a
        // 360 px tab gives a 300 px bar and a 30 px offset.
        int indicatorW = (int) (indicatorWidth / 1.2);
        indicatorOffset = (indicatorWidth - indicatorW) / 2;
        int tmpindicatorW = indicatorW;
        // The width is written into the existing layout params without a setLayoutParams call, so
        // it relies on the view not having been laid out yet.
        indicatorView.getLayoutParams().width = tmpindicatorW;
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onAccountChanged() {
        initData();
    }

    /**
     * Position 0 loads the followed categories, 1 the themes and 2 the users, as the three lists
     * hold them. Positions outside 0 to 2 load nothing.
     */
    final void dispatchTabLoad(int position) {
        if (2 == position) {
            loadUserAttention();
        } else if (1 == position) {
            loadThemeAttention(true);
        } else if (position == 0) {
            loadArticleAttention(true);
        }
    }

    private void loadUserAttention() {
        // When no user is signed in, nothing is requested and the list stays as it was; the other
        // two loaders behave the same way.
        if (UserSession.getInstance().isLoggedIn()) {
            String userId = UserSession.getInstance().getUser().id;
            UserLoadCallback callback = new UserLoadCallback(this);
            userLogic.loadAttentionList(userId, callback);
        }
    }

    private void loadArticleAttention(boolean isRemote) {
        if (UserSession.getInstance().isLoggedIn()) {
            // isRemote true selects mode 2 and false selects mode 1; every call in this class
            // passes true.
            int cacheMode = isRemote ? 2 : 1;
            ArticleLoadCallback callback = new ArticleLoadCallback(this, isRemote);
            articleLogic.loadAttentionList(cacheMode, callback);
        }
    }

    private void loadThemeAttention(boolean isRemote) {
        if (UserSession.getInstance().isLoggedIn()) {
            String userId = UserSession.getInstance().getUser().id;
            int cacheMode = isRemote ? 2 : 1;
            AttentionThemeLoadCallback callback = new AttentionThemeLoadCallback(this, isRemote);
            themeLogic.loadAttentionList(cacheMode, userId, callback);
        }
    }

    /**
     * Besides building the list, each case stores its adapter in a field, which is how onBroadcast
     * reaches it later; a position outside 0 to 2 gives a list with no adapter.
     */
    private ListViewFriendly createTabList(int position) {
        ListViewFriendly listView = new ListViewFriendly(this);
        listView.getListViewInner().setTipsNoMore(R.string.footer_no_more);
        listView.setErrorViewClickListner(new AttentionListRetryListener(this, position));

        switch (position) {
            case 0:
                listView.setRefreshListener(new UserLoadMoreListener(this), 2);
                userAdapter = new UserAttentionAdapter(this);
                userAdapter.setActionListener(new UserActionListener(this));
                listView.setAdapter(userAdapter);
                break;

            case 1:
                // Unlike the other two lists, the theme list gets no load-more listener.
                listView.setRefreshListener(null, 3);
                themeAdapter = new ThemeAttentionAdapter(this);
                themeAdapter.setOnRemoveClickListener(this);
                themeAdapter.setActionListener(new ThemeActionListener(this));
                listView.setAdapter(themeAdapter);
                break;

            case 2:
                listView.setRefreshListener(new ArticleLoadMoreListener(this), 2);
                articleAdapter = new ArticleAttentionAdapter(this);
                articleAdapter.setActionListener(new ArticleActionListener(this));
                listView.setAdapter(articleAdapter);
                break;

            default:
                break;
        }

        return listView;
    }

    @Override
    public void onBroadcast(String action, Bundle extras) {
        // Drops an entry from its list once the attention was cancelled elsewhere
        if ("cn.ixletro.dig.action.ATTENTION".equals(action) && extras != null) {
            // Type 2 targets themes, 1 articles and 3 users; each branch also checks that its
            // adapter exists, and an entry is removed only when attention_status is false.
            int action_attention_type = extras.getInt("attention_type");
            if (2 == action_attention_type && themeAdapter != null) {
                String themeId = extras.getString("attention_id");
                boolean isAttention = extras.getBoolean("attention_status");
                if (!isAttention) {
                    themeAdapter.removeItem(new SocialTheme(themeId));
                }
            } else if (1 == action_attention_type && articleAdapter != null) {
                String articleId = extras.getString("attention_id");
                boolean isAttention = extras.getBoolean("attention_status");
                if (!isAttention) {
                    articleAdapter.removeItem(articleId);
                }
            } else if (3 == action_attention_type && userAdapter != null) {
                String userId = extras.getString("attention_id");
                String categoryType = extras.getString("attention_category_type");
                boolean isAttention = extras.getBoolean("attention_status");
                if (!isAttention) {
                    // User entries are matched by both the id and the category type carried in the
                    // broadcast.
                    userAdapter.removeItem(userId, categoryType);
                }
            }
        }
    }

    @Override
    public void onRemove(SocialTheme themeBean) {
        if (themeBean != null) {
            themeRemoveLogic.followTheme(themeBean.themeId, themeBean.name, themeBean.managerId, false);
        }
    }
}
