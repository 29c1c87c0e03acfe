/*
 * A pull-to-refresh list of recommended themes, under a header that holds a help link and a
 * refresh button. Requests go through a ThemeService created on first use. They carry a firstLoad
 * flag that starts true, is cleared by the refresh button and is set back to true by the
 * error-view retry. Results come back through RecommendThemeCallback, which writes into this list.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.ui.adapter.ThemeAdapter2;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.util.UiHelper;

public class RecommendThemeLay extends ListViewFriendly {

    public RecommendThemeLay(Context context) {
        super(context);
        init(context);
    }

    /**
     * Package-visible so the helper listeners and callback can reach it. The constructor's context
     * must be an Activity, or the cast in init fails.
     */
    Activity activity;

    private ThemeService themeLoader;
    private ThemeAdapter2 adapter;
    private boolean firstLoad = true;

    private void init(Context context) {
        activity = (Activity) context;

        setBackgroundColor(getResources().getColor(R.color.global_bg));

        setRefreshListener((OnRefreshListener) null, 3);
        getListViewInner().setTipsNoMore(R.string.tips_no_more_theme);
        setErrorViewClickListner(new RecommendRetryClickListener(this));

        addHeader();

        adapter = new ThemeAdapter2(activity);
        setAdapter(adapter);
    }

    /**
     * Every load path ends here: refresh(), the retry listener and reloadTheme. The current
     * firstLoad value is passed through unchanged.
     */
    final void getRecommendThemeList() {

        ensureLoader();
        themeLoader.loadRecommendThemes(firstLoad, new RecommendThemeCallback(this));
    }

    private void addHeader() {
        View header = LayoutInflater.from(activity).inflate(R.layout.social_theme_rec_head, null);
        View layHelp = header.findViewById(R.id.ui_squaretitle_help);
        final TextView tvHelp = (TextView) header.findViewById(R.id.ui_squaretitle_helptv);
        UiHelper.setTouchFeedbackFrom(layHelp, tvHelp, R.color.title_txt);

        layHelp.setOnClickListener(new RecommendHelpClickListener(this));

        final TextView tvRefresh = (TextView) header.findViewById(R.id.recommend_head_refresh);
        UiHelper.setTouchCallback(tvRefresh, new RecommendTextColorListener(this, tvRefresh));
        tvRefresh.setOnClickListener(new RecommendRefreshClickListener(this));

        addHeaderView(header);
    }

    private void ensureLoader() {
        if (themeLoader == null) {
            themeLoader = new ThemeService();
        }
    }

    /**
     * The header refresh button always asks with firstLoad false, and the flag stays false until
     * resetFirstLoad runs.
     */
    final void reloadTheme() {
        firstLoad = false;
        getRecommendThemeList();
    }

    /**
     * Keeps whatever firstLoad holds, unlike reloadTheme, which forces it to false.
     */
    public void refresh() {
        getRecommendThemeList();
    }

    public void resetFirstLoad() {
        firstLoad = true;
    }

}
