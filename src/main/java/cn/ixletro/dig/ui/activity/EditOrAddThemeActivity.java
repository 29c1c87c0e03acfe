/*
 * Creates a new theme, or edits one passed in as the "modifyData" extra, using a step container
 * inside a scroll view. parseIntent turns on edit mode when that extra is present. initData
 * supplies an empty SocialThemeAdd for the add case and shows step 0, which binds the
 * ThemeBasicView form. A picked image opens one of two clip screens, chosen by the form's current
 * choose type. The clipped bitmap comes back in onActivityResult through JoyApp's cachedBitmap and
 * pendingCount. submitTheme uploads the covers and saves through ThemeService, and onDestroy
 * recycles the cover bitmaps held in the theme data.
 */
package cn.ixletro.dig.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialThemeAdd;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.wrap_lay.ThemeBasicView;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;

public class EditOrAddThemeActivity extends BaseImagePickActivity {
    /**
     * Holds the step currently shown in contentContainer; showStep sets it.
     */
    int currentStep = 0;
    boolean isEditMode = false;
    private SocialThemeAdd themeData;
    private ThemeService themeService;

    private ThemeBasicView themeForm;
    private View footerView;
    private LinearLayout contentContainer;

    /**
     * Back-button clicks go to an EditThemeOnClickListener that holds this activity.
     */
    private View.OnClickListener clickListener = new EditThemeOnClickListener(this);

    /**
     * Empties the container and then shows the view for the given step. Step 0 shows the form
     * bound to themeData, and step 3 shows the footer. Any other step leaves the container empty,
     * but currentStep still records it.
     */
    void showStep(int step) {
        contentContainer.removeAllViews();
        currentStep = step;
        switch (currentStep) {
            case 0:
                // The form is bound again each time step 0 is shown, so it reflects the current
                // themeData and mode.
                themeForm.bindData(themeData, isEditMode);
                contentContainer.addView(themeForm);
                break;
            case 3:
                contentContainer.addView(footerView);
                break;
        }
    }

    @Override
    protected void onImageChosen(String path) {
        super.onImageChosen(path);
        if (null != themeForm) {
            // Choose types 3 and 4 open different clip screens. Any other type, or a form that has
            // not been built yet, gets only the base handling.
            if (3 == themeForm.getCurChooseType()) {
                ActivityRouter.getInstance().openClipImageType3(this, path);
            } else if (4 == themeForm.getCurChooseType()) {
                ActivityRouter.getInstance().openClipImageType4(this, path);
            }
        }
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
        // The content is built in code: a full-size ScrollView holding a vertical LinearLayout.
        // The layout's top padding equals the title bar height and its bottom padding is 40dp.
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
        // Edit mode depends only on whether the extra is present. Without it the page is in add
        // mode, and themeData stays null until initData creates one.
        isEditMode = null != themeData;

        return true;
    }

    @Override
    public void initViews() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_page_title);
        tvTitle.setText(R.string.title_create_theme);
        findViewById(R.id.btn_back).setOnClickListener(clickListener);

        themeForm = new ThemeBasicView(this);
        themeForm.setGoNextListener(new EditThemeTagListener(this));

        footerView = LayoutInflater.from(this).inflate(R.layout.item_footer_theme_create, null);
        String descReivew = getString(R.string.desc_review);
        SpannableString ss = new SpannableString(descReivew);
        // Colours the fixed character range 4 to 8 of the review description red, so those offsets
        // are tied to the string resource's text.
        UiHelper.setForegroundColorSpan(ss, 4, 8, getResources().getColor(R.color.red));
        TextView tvDescReview = (TextView) footerView.findViewById(R.id.tv_desc_review);
        tvDescReview.setText(ss);
        View tvClose = footerView.findViewById(R.id.btn_close);
        UiHelper.setPressFeedback(tvClose, R.color.shape_oval_darker);
        tvClose.setOnClickListener(new EditThemeCloseListener(this));
    }

    @Override
    public void initData() {
        themeService = new ThemeService();

        // In edit mode the passed-in object is kept and changed in place; in add mode an empty one
        // is created.
        if (themeData == null) {
            themeData = new SocialThemeAdd();
        }
        showStep(0);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled. Request 5 takes JoyApp's cached bitmap as
        // bitmapCover, but only when pendingCount is 3. Request 6 takes it as bitmapBigCover, but
        // only when pendingCount is 4. Any other request code or count is ignored.
        if (Activity.RESULT_OK == resultCode) {
            if (5 == requestCode) {
                if (themeData != null && 3 == JoyApp.getInstance().pendingCount) {
                    themeData.bitmapCover = JoyApp.getInstance().cachedBitmap;
                    if (themeForm != null) {
                        themeForm.setImgCover(themeData.bitmapCover);
                    }
                }
            } else {
                if (6 == requestCode && themeData != null && 4 == JoyApp.getInstance().pendingCount) {
                    themeData.bitmapBigCover = JoyApp.getInstance().cachedBitmap;
                    if (themeForm != null) {
                        themeForm.setImgBigCover(themeData.bitmapBigCover);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, both cover bitmaps are recycled and their fields set to null,
        // so the released bitmaps cannot be reached through themeData.
        super.onDestroy();
        if (themeData != null) {
            if (themeData.bitmapBigCover != null) {
                themeData.bitmapBigCover.recycle();
                themeData.bitmapBigCover = null;
            }
            if (themeData.bitmapCover != null) {
                themeData.bitmapCover.recycle();
                themeData.bitmapCover = null;
            }
        }
    }

    @Override
    public void onAccountChanged() {
        finish();
    }

    /**
     * Does nothing unless a user is logged in. In add mode, the creator id is taken from the
     * session user. A null category list is replaced with an empty one before the upload, so
     * ThemeService gets a non-null list.
     */
    protected void submitTheme() {
        if (UserSession.getInstance().isLoggedIn()) {
            if (!isEditMode) { // add theme
                themeData.createUserId = UserSession.getInstance().getUser().id;
            }
            if (themeData.categoryList == null) {
                themeData.categoryList = new ArrayList<>();
            }
            DebugLog.traceFormat("start create or edit theme, data = %s", themeData);
            themeService.uploadCoversAndSave(this, themeData, isEditMode, new EditOrAddThemeCallback(this));
        }
    }
}
