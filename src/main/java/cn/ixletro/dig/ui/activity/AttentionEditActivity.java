/*
 * Lets the user edit the themes they follow. initData shows the loading view and requests the
 * current user's followed themes from ThemeService, with the result going to
 * AttentionEditLoadCallback, and no request is made when nobody is logged in. ATTENTION broadcasts
 * of type 2 keep the list in step: a follow reloads the whole list, an unfollow removes that theme
 * from the layout. An account change closes the screen.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.ui.wrap_lay.AttentionThemeEditLay;
import cn.ixletro.dig.util.UiHelper;

import java.util.List;

public class AttentionEditActivity extends BaseActivity {


    /**
     * Not touched by the methods shown here; it is package-private, so the load callback can reach
     * it.
     */
    List<SocialTheme> themeList;


    AttentionThemeEditLay themeEditLay;
    private ThemeService attentionLogic;


    @Override
    public int getLayoutId() {
        return R.layout.title_attention_edit;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.attention_edit_lay;
    }

    /**
     * Sets a white page background, gives the complete button a debounced handler after clearing
     * old listeners, and finds the edit layout that later updates target.
     */
    @Override
    public void initViews() {
        setPageBackgroundColor(getResources().getColor(R.color.page_bg_white));
        View completeBtn = findViewById(R.id.theme_complete_btn);
        UiHelper.clearClickListener(completeBtn);
        UiHelper.setDebouncedClickListener(completeBtn,new AttentionEditClickListener(this));
        themeEditLay = (AttentionThemeEditLay) findViewById(R.id.theme_attention_edit_lay);
        setPageListener(new AttentionEditRefreshListener(this));

    }

    @Override
    public void initData() {
        showLoadingView();
        loadFollowedThemes();
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.loading_pregress).setVisibility(View.GONE);
    }

    /**
     * Deliberately empty; reloading happens through initData and ATTENTION broadcasts.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onAccountChanged() {
        finish();
    }

    /**
     * Empty ids are ignored. A follow cannot be added locally without the theme's data, so it
     * triggers a full reload, while an unfollow only needs the id to remove the entry.
     */
    private void updateFollowState(String attentionId, boolean status) {
        if (!TextUtils.isEmpty(attentionId)) {
            if (status) {
                loadFollowedThemes();
            } else {
                themeEditLay.removeTheme(attentionId);
            }
        }

    }

    private void initLogic() {
        if (attentionLogic == null) {
            attentionLogic = new ThemeService();
        }
    }

    /**
     * Reads the user id from the session, so it only runs when isLoggedIn is true.
     */
    void loadFollowedThemes() {

        if (UserSession.getInstance().isLoggedIn()) {
            initLogic();
            attentionLogic.loadThemeAttentionList(UserSession.getInstance().getUser().id, new AttentionEditLoadCallback(this));
        }
    }

    @Override
    public void registerActions(IntentFilter filter) {
        filter.addAction("cn.ixletro.dig.action.ATTENTION");
    }

    /**
     * Only attention type 2 is handled; other types are ignored.
     */
    @Override
    public void onBroadcast(String action, Bundle bundle) {
        if ("cn.ixletro.dig.action.ATTENTION".equals(action)) {
            if (bundle != null) {

                int attention_type = bundle.getInt("attention_type");
                if (2 == attention_type) {
                    String attention_id = bundle.getString("attention_id");
                    boolean status = bundle.getBoolean("attention_status");
                    updateFollowState(attention_id, status);
                }
            }
        }
    }
}
