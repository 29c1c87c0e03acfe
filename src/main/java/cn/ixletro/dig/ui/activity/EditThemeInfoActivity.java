/*
 * Edits one part of an existing theme, chosen by the "modifyType" extra. Type 1 is sent through
 * editThemeInfo and type 2 through editThemeWords. parseIntent requires both "modifyData" and a
 * modify type. initViews builds a ThemeDetailView bound to the data, with its show type and title
 * derived from modifyType. submitTheme calls the matching ThemeService method and passes a new
 * EditThemeInfoCallback.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialThemeAdd;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.ui.wrap_lay.ThemeDetailView;
import cn.ixletro.dig.util.UiHelper;

public class EditThemeInfoActivity extends BaseImagePickActivity {
    /**
     * Holds -1 when the extra is missing, which parseIntent rejects. Values other than 1 and 2
     * still pass that check.
     */
    int modifyType;
    private SocialThemeAdd themeData;
    private ThemeService service;
    private boolean isAddWordEntry = false;

    private LinearLayout contentContainer;
    private ThemeDetailView themeForm;

    /**
     * Type 2 uses the categories title; type 1 and any other value use the edit-theme title.
     */
    private int getTitleRes() {
        int titleRes = R.string.title_edit_theme;
        switch (modifyType) {
            case 1:
                titleRes = R.string.title_edit_theme;
                break;
            case 2:
                titleRes = R.string.title_edit_categories;
                break;
        }
        return titleRes;
    }

    /**
     * Uses the service created in initData. With a modifyType other than 1 or 2, nothing is sent.
     */
    final void submitTheme() {
        if (1 == modifyType) {
            service.editThemeInfo(themeData, createCallback());
        } else if (2 == modifyType) {
            service.editThemeWords(themeData, createCallback());
        }
    }

    private DataListener createCallback() {
        return new EditThemeInfoCallback(this);
    }

    /**
     * Maps modifyType to the form's show type: 1 gives 2, 2 gives 3, and any other value falls
     * back to 2.
     */
    private int getShowType() {
        int showType = 2;
        switch (modifyType) {
            case 1:
                showType = 2;
                break;
            case 2:
                showType = 3;
                break;
        }
        return showType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_view;
    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public View createContentView() {
        // Builds a full-size ScrollView holding a vertical container. The container's top padding
        // equals the title bar height and its bottom padding is 40dp.
        ScrollView content = new ScrollView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        content.setLayoutParams(params);
        contentContainer = new LinearLayout(this);
        contentContainer.setOrientation(LinearLayout.VERTICAL);

        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        contentContainer.setLayoutParams(params);
        contentContainer.setPadding(0, getResources().getDimensionPixelSize(R.dimen.default_title_bar_height), 0, UiHelper.dpToPx(this, 40));

        content.addView(contentContainer);
        return content;
    }

    @Override
    public boolean parseIntent() {
        themeData = (SocialThemeAdd) getIntent().getSerializableExtra("modifyData");
        modifyType = getIntent().getIntExtra("modifyType", -1);
        isAddWordEntry = getIntent().getBooleanExtra("isAddWordEntry", false);

        // Both the theme data and a modify type are required. If either is missing, an error
        // message is shown, the page closes and false is returned.
        if (themeData == null || modifyType == -1) {
            UiHelper.showMessageRes(R.string.sys_data_error1);
            finish();
            return false;
        }
        return true;
    }

    @Override
    public void initViews() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_page_title);
        tvTitle.setText(getTitleRes());

        themeForm = new ThemeDetailView(this);
        themeForm.setGoNextTxtStr(getString(R.string.sure));
        themeForm.setShowType(getShowType());
        themeForm.setGoNextListener(new EditThemeInfoClickListener(this));
        themeForm.bindData(themeData, true);

        contentContainer.addView(themeForm);

        // When the page is opened with isAddWordEntry, the form runs its add-word action once. The
        // flag is then cleared, so a later initViews call does not repeat it.
        if (isAddWordEntry) {
            themeForm.clickAddWord();
            isAddWordEntry = false; // only single-use
        }
    }

    @Override
    public void initData() {
        // submitTheme relies on this field being set here.
        if (service == null) {
            service = new ThemeService();
        }
    }

    @Override
    public void hideTitleProgress() {
        View footerView = findViewById(R.id.btn_back);
        footerView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onAccountChanged() {
        finish();
    }
}
