/*
 * Shows one campaign, identified by the "id_activity" intent extra, and decides what tapping its
 * join control does. parseIntent rejects a missing id. initData then creates the ActivityApi and a
 * share helper and requests the detail with a callback holding this activity. renderCampaign draws
 * whatever sits in activityDetail at that moment. onJoinClick branches on the campaign's state: an
 * already-joined message, a login-gated jump or share for show-only campaigns, or the join screen
 * otherwise. A broadcast carrying the same campaign id marks the loaded detail as joined, and a
 * refresh or account change repeats initData.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ActivityDetail;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ShareHelper;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.ActivityApi;
import cn.ixletro.dig.logic.api.StatManager;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.view.FitWidthImageView;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.UiHelper;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;

public class CampaignDetailActivity extends BaseActivity {

    ActivityApi campaignService;
    /**
     * Stays null until a load fills it. renderCampaign, markJoined and onJoinClick all do nothing
     * while it is null.
     */
    ActivityDetail activityDetail;
    private String activityId;
    private ShareHelper shareHelper;
    int pendingState;

    private FitWidthImageView posterImage;
    TextView joinButton;
    private TextView dateText;
    private LinearLayout ruleContainer;
    private View ruleExpandButton;
    private LinearLayout descriptionContainer;
    private View descriptionExpandButton;
    private View joinButtonArea;
    ScrollView scrollView;

    /**
     * One instance serves both the join text and its surrounding area, so a tap on either takes
     * the same path.
     */
    private View.OnClickListener clickListener = new CampaignDetailRetryClickListener(this);
    private View.OnClickListener createExpandListener(LinearLayout container) {
        return new CampaignDetailExpandClickListener(this, container);
    }

    /**
     * A null rule becomes an empty line. Text is 16sp with a 1.2 line-spacing multiplier and a
     * half_small_margin gap below each entry.
     */
    private View createRuleView(String rule, int position) {
        TextView ruleText = new PatchedTextView(this);
        ruleText.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        int bottomPadding = getResources().getDimensionPixelSize(R.dimen.half_small_margin);
        ruleText.setPadding(0, 0, 0, bottomPadding);
        int color = getResources().getColor(R.color.common_text);
        ruleText.setTextColor(color);
        ruleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ruleText.setLineSpacing(0, 1.2f);
        ruleText.setText(rule == null ? "" : rule);

        return ruleText;
    }


    /**
     * shareHelper is null until initData runs, hence the check. Once set, its loading state is
     * dismissed on every pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (shareHelper != null) {
            shareHelper.dismissLoading();
        }
    }

    /**
     * Records a stat entry on every resume, not once per load, using the id parsed from the
     * intent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatManager.getInstance().recordActivityInfo(activityId);
    }

    /**
     * Only changes the flag when the id matches the currently loaded campaign. Nothing is redrawn
     * here, so the change only affects later reads of the detail.
     */
    private void markJoined(String activityId) {
        if(activityId != null && activityDetail != null && activityId.equals(activityDetail.id)) {
            activityDetail.isJoin = 1;
        }
    }

    /**
     * Each description row pairs a fixed icon with a text view built by createRuleView with
     * position -1. The icon is pushed 5dp down and spaced by half_small_margin.
     */
    private View createDescriptionView(String text) {
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        ImageView iconImage = new ImageView(this);
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = getResources().getDimensionPixelSize(R.dimen.half_small_margin);
        l.rightMargin = margin;
        l.topMargin = UiHelper.dpToPx(this, 5);
        iconImage.setLayoutParams(l);
        iconImage.setImageResource(R.drawable.bleach);
        container.addView(iconImage);

        View ruleView = createRuleView(text, -1);
        container.addView(ruleView);

        return container;
    }

    private void initShareHelper() {
        shareHelper = new CampaignDetailShareListener(this, this);
    }

    @Override
    public void registerActions(IntentFilter filter) {
        filter.addAction("cn.ixletro.dig.action.ACTIVITY_JOINED");
    }

    /**
     * Null data or a missing "id_activity" value is ignored. A matching id updates the loaded
     * detail in place.
     */
    @Override
    public void onBroadcast(String action, Bundle data) {
        if ("cn.ixletro.dig.action.ACTIVITY_JOINED".equals(action) && data != null) {
            String id = data.getString("id_activity");
            if (id != null) {
                markJoined(id);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_title_transparent;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.act_campaign_detail;
    }

    /**
     * A null or empty id shows an error, finishes the screen and returns false.
     */
    @Override
    public boolean parseIntent() {
        Intent intent = getIntent();
        activityId = intent.getStringExtra("id_activity");
        boolean isValid = !TextUtils.isEmpty(activityId);
        if(!isValid) {
            UiHelper.showMessageRes(R.string.args_invalid);
            finish();
        }
        return isValid;
    }

    @Override
    public void initViews() {
        int statusColor = getResources().getColor(R.color.notification_bg);
        setTitleBarColor(statusColor);
        joinButton = (TextView) findViewById(R.id.campaign_detail_join_text);
        UiHelper.setTouchCallback(joinButton, new CampaignDetailTabStateListener(this));
        joinButton.setOnClickListener(clickListener);
        joinButtonArea = findViewById(R.id.campaign_detail_join);
        UiHelper.setPressFeedback(joinButtonArea, R.color.trans_gray_bg);
        joinButtonArea.setOnClickListener(clickListener);
        posterImage = (FitWidthImageView) findViewById(R.id.campaign_pic);
        posterImage.setLayoutListener(new CampaignDetailScrollOffsetListener(this));
        dateText = (TextView) findViewById(R.id.campaign_detail_date);
        ruleContainer = (LinearLayout) findViewById(R.id.campaign_detail_rules_container);
        descriptionContainer = (LinearLayout) findViewById(R.id.campaign_detail_description_container);
        ruleExpandButton = findViewById(R.id.campaign_detail_rules_expand);
        descriptionExpandButton = findViewById(R.id.campaign_detail_description_expand);
        scrollView = (ScrollView) findViewById(R.id.campaign_detail_scroll);
        View topView = findViewById(R.id.campaign_detail_top);
        topView.setOnClickListener(new CampaignDetailScrollClickListener(this));

        setPageListener(new CampaignDetailLoadClickListener(this));
    }

    /**
     * The service survives repeated calls. A fresh share helper is still created and the detail
     * reloaded each time, including when called from onRefresh and onAccountChanged.
     */
    @Override
    public void initData() {
        if(campaignService == null) {
            campaignService = new ActivityApi();
        }
        initShareHelper();
        loadCampaign();
    }

    final void loadCampaign() {
        campaignService.loadActivityDetail(activityId, new CampaignDetailLoadCallback(this));
    }

    /**
     * Join controls are hidden for expired campaigns. A missing date shows as empty, so a start
     * date with no end date renders as that start date followed by " - ".
     */
    final void renderCampaign() {
        if (activityDetail != null) {
            joinButtonArea.setVisibility(activityDetail.isExpired() ? View.GONE : View.VISIBLE);
            joinButton.setVisibility(activityDetail.isExpired() ? View.GONE : View.VISIBLE);
            ImageLoader.load(this, activityDetail.infoPic, R.drawable.default_img)
                    .into(posterImage);
            String startDate = activityDetail.startDate == null ? "" : activityDetail.startDate;
            String endDate = activityDetail.endDate == null ? "" : activityDetail.endDate;
            dateText.setText(startDate + " - " + endDate);
            // Old rows are removed first, so a reload does not stack duplicates.
            ruleContainer.removeAllViews();
            // Each render resets the tag to true and then fires the expand listener through
            // performClick below. performClick runs the listener even when the button is GONE
            // because there are three or fewer rows.
            ruleContainer.setTag(true);

            int ruleCount = 0;
            if (activityDetail.ruleList != null) {
                ruleCount = activityDetail.ruleList.size();
                for (int i = 0; i < ruleCount; ++i) {
                    View view = createRuleView(activityDetail.ruleList.get(i), i);
                    ruleContainer.addView(view);
                }
            }
            // Expand buttons are only needed for lists longer than three items
            ruleExpandButton.setVisibility(ruleCount > 3 ? View.VISIBLE : View.GONE);
            ruleExpandButton.setOnClickListener(createExpandListener(ruleContainer));
            ruleExpandButton.performClick();

            descriptionContainer.removeAllViews();
            descriptionContainer.setTag(true);
            int descriptionCount = 0;
            if (activityDetail.descriptionList != null) {
                descriptionCount = activityDetail.descriptionList.size();
                for (int i = 0; i < descriptionCount; ++i) {
                    View view = createDescriptionView(activityDetail.descriptionList.get(i));
                    descriptionContainer.addView(view);
                }
            }
            // Same threshold as for rules: five descriptions show the button, three hide it.
            descriptionExpandButton.setVisibility(descriptionCount > 3 ? View.VISIBLE : View.GONE);
            descriptionExpandButton.setOnClickListener(createExpandListener(descriptionContainer));
            descriptionExpandButton.performClick();
        }
    }
    /**
     * Does nothing for a missing or expired campaign. For show-only campaigns the jump runs only
     * when requireLogin returns true. "theme" and "post" open their target only when jumpId is
     * non-empty. "weibo" shares only when share params exist and the Weibo platform is ready. Any
     * other jumpType, null included, shares to WeChat. Other unjoined campaigns open the join
     * screen with the campaign id.
     */
    final void onJoinClick() {
        if (activityDetail == null || activityDetail.isExpired()) {
            return;
        }
        if (activityDetail.isJoined()) {
            UiHelper.showMessageRes(R.string.campaign_joined);
        } else {
            if(activityDetail.isOnlyShow()) {
                if(UserSession.getInstance().requireLogin()) {
                    if("theme".equals(activityDetail.jumpType)) {
                        if(!TextUtils.isEmpty(activityDetail.jumpId)) {
                            ActivityRouter.getInstance().openThemeDetail(this, activityDetail.jumpId);
                        }
                    } else if("post".equals(activityDetail.jumpType)) {
                        if(!TextUtils.isEmpty(activityDetail.jumpId)) {
                            ActivityRouter.getInstance().openPostDetail(this, activityDetail.jumpId);
                        }
                    } else if("weibo".equals(activityDetail.jumpType)) {
                        ParamShare share = shareHelper.getParamShare();
                        Platform platform = shareHelper.getPlatform(SinaWeibo.NAME);
                        if(share != null && shareHelper.isPlatformReady(platform)) {
                            shareHelper.shareToSina(share.paramSina);
                        }
                    } else {
                        ParamShare share = shareHelper.getParamShare();
                        if(share != null) {
                            shareHelper.shareToWechat(share.paramWechat, true);
                        }
                    }
                }
            } else {
                ActivityRouter.getInstance().openCampaignJoin(this, activityDetail.id);
            }
        }
    }

    @Override
    public void hideTitleProgress() {
        View loadingView = findViewById(R.id.loading_page);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Both reload through initData, which also rebuilds the share helper.
     */
    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onAccountChanged() {
        initData();
    }
}
