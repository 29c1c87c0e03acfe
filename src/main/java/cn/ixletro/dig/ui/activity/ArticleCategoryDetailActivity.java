/*
 * Shows a paged article list for either an editor ("star") or a column ("programa"), chosen by the
 * "id" and "type" intent extras, under a header describing that editor or column. parseIntent must
 * succeed first. createHeaderView then inflates and wires the header, and loadHeaderData and each
 * later onResume fetch the detail through ArticleCategoryLogic, while loadData pages the articles
 * into ArticleAdapter. The fetched starDetail or category is the shared state that
 * refreshSections, the bind methods and the follow toggles read and change. Broadcasts about
 * follows, comments and flowers patch that state and the matching views in place, without fetching
 * again.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.data.model.ArticleStarDetail;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.logic.api.ArticleCategoryLogic;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.ui.adapter.ArticleAdapter;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.ui.view.ScaleImageSpan;
import cn.ixletro.dig.ui.wrap_lay.ArticleCategoryAction;
import cn.ixletro.dig.ui.wrap_lay.ProgramaNameTxt;
import cn.ixletro.dig.ui.wrap_lay.ThemeFollowAction;
import cn.ixletro.dig.util.TextViewUtils;
import cn.ixletro.dig.util.UiHelper;

/**
 * 文章分类
 */
public class ArticleCategoryDetailActivity extends BaseListActivity {

    private TextView titleText;
    /**
     * Both repositories start null and are created on first need by ensureRepositories.
     */
    private ThemeService categoryRepo;
    private ArticleCategoryLogic starRepo;
    /**
     * Both values come from the intent in parseIntent and do not change afterwards. Branches below
     * compare contentType with "star" or with "programa", and each treats any other value as the
     * other kind.
     */
    private String contentId;
    private String contentType;
    
    
    
    
    /**
     * starDetail holds the fetched editor and its optional theme for a "star" page, and category
     * holds the column for other pages. Both stay null until a detail arrives, so the readers
     * below null-check them.
     */
    ArticleStarDetail starDetail;
    ArticleCategory category;
    ArticleAdapter commentListAdapter;
    /**
     * Created in initData; requestThemeFollow and requestCategoryFollow send their follow requests
     * through these helpers.
     */
    private ThemeFollowAction themeFollowHelper;
    private ArticleCategoryAction categoryAction;
    
    
    //编辑人信息
    private View starSection;//编辑人Layout
    private View starInfoSection;//编辑人信息Layout
    private RoundImageView avatarImage;
    private View signedBadge;
    private TextView nameText;
    private ProgramaNameTxt programaName;
    private TextView attentionCountText;
    private ImageView attentionIcon;
    private TextView describeText;
    //服务号信息
    private View themeSection;//服务号Layout
    private View noThemeSection;//没有服务号的文案Layout
    private RoundImageView themeCover;
    private TextView themeName;
    private View themeVerifiedBadge;
    private TextView themeAttentionCount;
    private TextView themeFlowerCount;
    private TextView themeIntroduce;
    private ImageView themeFollowButton;
    private ImageView themeTypeIcon;
    /**
     * Makes the first onResume pass false to requestFollow, and each later resume pass true.
     */
    private boolean firstResume = true;

   

    /**
     * Creates each repository only while it is still null, so any request path can call this first
     * and they all share one instance.
     */
    private void ensureRepositories() {
        if (this.categoryRepo == null) {
            this.categoryRepo = new ThemeService();
        }

        if (this.starRepo == null) {
            this.starRepo = new ArticleCategoryLogic();
        }
    }

    /**
     * Hides all four header sections only while the list shows its empty state, so only the empty
     * view remains; otherwise the header is left as it is.
     */
    final void hideSections() {
        if (listView.isEmptyShown()) {
            this.starSection.setVisibility(View.GONE);
            this.starInfoSection.setVisibility(View.GONE);
            this.themeSection.setVisibility(View.GONE);
            this.noThemeSection.setVisibility(View.GONE);
            listView.showEmptyView();
            return;
        }
    }

    /**
     * On a "star" page this shows the editor block, shows the info row only when starDetail.star
     * exists, and shows either the theme card or the no-theme tip depending on hasValidTheme. Any
     * other type hides the editor and theme blocks and binds the info row from category once it is
     * loaded.
     */
    final void refreshSections() {
        if ("star".equals(this.contentType)) {
            this.starSection.setVisibility(View.VISIBLE);
            if (this.starDetail != null && this.starDetail.star != null) {
                this.starInfoSection.setVisibility(View.VISIBLE);
                bindCategory(this.starDetail.star);
            } else {
                this.starInfoSection.setVisibility(View.GONE);
            }
            if (hasValidTheme()) {
                this.themeSection.setVisibility(View.VISIBLE);
                this.noThemeSection.setVisibility(View.GONE);
                bindTheme(this.starDetail.theme);
            } else {
                this.themeSection.setVisibility(View.GONE);
                this.noThemeSection.setVisibility(View.VISIBLE);
            }
        } else {
            this.starSection.setVisibility(View.GONE);
            this.themeSection.setVisibility(View.GONE);
            this.noThemeSection.setVisibility(View.GONE);

            if (this.category != null) {
                this.starInfoSection.setVisibility(View.VISIBLE);
                bindCategory(this.category);
            } else {
                this.starInfoSection.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A theme counts only on a "star" page whose theme has a non-empty themeId. The theme methods
     * below check this before reading starDetail.theme, so it also guards them against nulls.
     */
    final boolean hasValidTheme() {
        return "star".equals(this.contentType)
                && this.starDetail != null
                && this.starDetail.theme != null
                && !TextUtils.isEmpty(this.starDetail.theme.themeId);
    }

    /**
     * Requests the opposite of the current follow state: a followed theme sends false, an
     * unfollowed one sends true.
     */
    final void toggleThemeFollow() {
        if (hasValidTheme()) {
            requestThemeFollow(!this.starDetail.theme.isBeFollowedForV3());
        }
    }

    /**
     * Flips the follow state of the column on a "programa" page, or of the editor otherwise, and
     * does nothing until the matching model is loaded.
     */
    final void toggleCategoryFollow() {
        boolean attentioned;
        if ("programa".equals(this.contentType)) {
            if (this.category != null) {
                attentioned = this.category.isHasAttentioned();
                requestCategoryFollow(!attentioned);
            }
        } else {
            if (this.starDetail != null && this.starDetail.star != null) {
                attentioned = this.starDetail.star.isHasAttentioned();
                requestCategoryFollow(!attentioned);
            }
        }
    }

    /**
     * Caches the editor or column header views. The follow area draws press feedback from the
     * follow icon and uses a debounced listener, so rapid repeat taps are filtered.
     */
    private void bindHeaderViews(View root) {
        this.avatarImage = (RoundImageView) root.findViewById(R.id.img_article_category_avatar);
        this.avatarImage.setCircle(true);
        this.signedBadge = root.findViewById(R.id.grp_article_category_tag);
        this.nameText = (TextView) root.findViewById(R.id.txt_article_category_name);
        this.programaName = (ProgramaNameTxt) root.findViewById(R.id.txt_avt_txt_article_category_programa_name);
        this.attentionCountText = (TextView) root.findViewById(R.id.txt_article_category_attention);
        this.attentionIcon = (ImageView) root.findViewById(R.id.img_article_category_follow);
        this.describeText = (TextView) root.findViewById(R.id.txt_article_category_describe);

        View followArea = root.findViewById(R.id.grp_article_category_follow);
        UiHelper.setTouchFeedbackFrom(followArea, this.attentionIcon, R.color.touch_feedback);
        UiHelper.setDebouncedClickListener(followArea, new ArticleCategoryBackListener(this));
    }

    /**
     * Fills the header from a category. On a "star" page the title bar gets a space and the
     * common_editor string appended; for example, name "Tech" becomes "Tech " followed by that
     * string. A null name shows as empty text.
     */
    private void bindCategory(ArticleCategory category) {
        if (category == null) {
            return;
        }

        String name = category.name == null ? "" : category.name;
        String title = name;
        if ("star".equals(this.contentType)) {
            title = name + " " + getString(R.string.common_editor);
        }
        this.titleText.setText(title);

        ImageLoader.load(this, category.cover, R.drawable.default_article_rect_icon)
                .into(this.avatarImage);
        boolean signed = category.isHasSignedV();
        this.signedBadge.setVisibility(signed ? View.VISIBLE : View.GONE);
        this.nameText.setText(category.name == null ? "" : category.name);
        this.programaName.setTag(category.programaParentName, category.type);
        this.attentionCountText.setText("" + category.attentionCount);
        // Also writes the flag back into the loaded model, so later toggles start from the shown
        // state.
        updateCategoryFollowState(category.isHasAttentioned());

        Drawable editorIcon = getResources().getDrawable(R.drawable.common_editor_head);
        // The editor icon is sized to 25 by 13 dp, and the span takes describeText's text scale so
        // the icon follows that view's font scaling.
        editorIcon.setBounds(0, 0, UiHelper.dpToPx(this, 25.0F), UiHelper.dpToPx(this, 13.0F));
        ScaleImageSpan editorSpan = new ScaleImageSpan(editorIcon);
        editorSpan.setScale(TextViewUtils.getTextScale(this.describeText));
        // leading spaces leave room for the editor icon span
        String describeText = "   " + (TextUtils.isEmpty(category.describe) ? getString(R.string.article_null_tip) : category.describe);
        SpannableString span = new SpannableString(describeText);
        // The image span covers only the first of the three leading spaces, leaving two plain
        // spaces between the icon and the text. An empty describe falls back to article_null_tip.
        span.setSpan(editorSpan, 0, 1, 33);
        this.describeText.setText(span);
    }

    /**
     * Fills the theme card. Both counts are drawn underlined, a missing introduction falls back to
     * article_null_tip, and updateThemeFollowState syncs the follow button with the model.
     */
    private void bindTheme(SocialTheme theme) {
        if (theme == null) {
            return;
        }

        ImageLoader.load(this, theme.cover, R.drawable.default_article_rect_icon)
                .into(this.themeCover);
        this.themeName.setText(theme.name == null ? "" : theme.name);
        this.themeTypeIcon.setBackgroundResource(SocialTheme.getTypeBgResId(theme.type));
        UiHelper.setUnderlineText(this.themeAttentionCount, "" + theme.attentionCount);
        UiHelper.setUnderlineText(this.themeFlowerCount, "" + theme.floverCount);
        this.themeIntroduce
                .setText(TextUtils.isEmpty(theme.introduce) ?
                        getResources().getString(R.string.article_null_tip)
                        : theme.introduce);
        updateThemeFollowState(theme.isBeFollowedForV3());
        this.themeVerifiedBadge.setVisibility(theme.isHasSignedV() ? View.VISIBLE : View.GONE);
    }

    /**
     * Acts only while a refresh is in progress: it shows the error message for the error code and
     * updates the list's empty state. At other times the failure is not handled here.
     */
    void handleError(DataFail error) {
        if (listView.isRefreshing()) {
            Result.toastMsgByErrorCode(error);
            listView.updateEmptyState(false, true);
            return;
        }
    }

    /**
     * Caches the section containers and theme-card views and wires their clicks. The add tip, the
     * card itself, the flower label and the flower group each get their own listener, and the
     * theme header gets debounced follow clicks with feedback drawn from the follow button.
     */
    private void bindThemeViews(View root) {
        this.starSection = root.findViewById(R.id.grp_article_category_star);//编辑人
        this.starInfoSection = root.findViewById(R.id.grp_article_category_header);//编辑人
        this.themeSection = root.findViewById(R.id.grp_article_category_theme);//服务号
        this.noThemeSection = root.findViewById(R.id.grp_article_category_add_tip);//没有服务号的文案

        this.themeCover = (RoundImageView) root.findViewById(R.id.img_article_category_cover);
        this.themeCover.setCircle(true);
        this.themeName = (TextView) root.findViewById(R.id.txt_article_category_theme_name);
        this.themeVerifiedBadge = root.findViewById(R.id.grp_article_category_theme_tag);
        this.themeTypeIcon = (ImageView) root.findViewById(R.id.img_article_category_theme_icon);
        this.themeAttentionCount = (TextView) root.findViewById(R.id.txt_article_category_theme_attention);
        this.themeFlowerCount = (TextView) root.findViewById(R.id.txt_article_category_theme_flower);
        this.themeIntroduce = (TextView) root.findViewById(R.id.txt_article_category_theme);
        this.themeFollowButton = (ImageView) root.findViewById(R.id.txt_article_category_theme_follow);
        
        View addArea = root.findViewById(R.id.txt_article_category_theme_add_text);
        UiHelper.setPressFeedback(addArea, R.color.touch_feedback);
        addArea.setOnClickListener(new ArticleCategoryAddClickListener(this));
        
        this.themeSection.setOnClickListener(new ArticleCategoryFollowClickListener(this));
        root.findViewById(R.id.txt_article_category_theme_flower_text).setOnClickListener(new ArticleCategoryBuyClickListener(this));
        root.findViewById(R.id.grp_article_category_theme_flower).setOnClickListener(new ArticleCategoryFollowClickListener2(this));
        View followArea = root.findViewById(R.id.grp_article_category_theme_header);
        UiHelper.setTouchFeedbackFrom(followArea, this.themeFollowButton, R.color.touch_feedback);
        UiHelper.setDebouncedClickListener(followArea, new ArticleCategoryDetailClickListener(this));
    }

    /**
     * Counts one flower locally when the broadcast theme id equals the shown theme's id; for
     * example, 7 becomes 8. Nothing is fetched again.
     */
    private void onFlowerSent(String themeId) {
        if (!TextUtils.isEmpty(themeId) && hasValidTheme()) {
            if (themeId.equals(this.starDetail.theme.themeId)) {
                this.starDetail.theme.floverCount++;
                UiHelper.setUnderlineText(this.themeFlowerCount, "" + this.starDetail.theme.floverCount);
            }
        }
    }

    /**
     * Fetches the editor detail on a "star" page, otherwise the column detail, for contentId, and
     * forwards changeState to the result callback. loadHeaderData calls it with false, and
     * onResume calls it on each resume.
     */
    private void requestFollow(boolean changeState) {
        if ("star".equals(this.contentType)) {
            requestStarFollow(changeState);
        } else {
            requestProgramaFollow(changeState);
        }
    }

    private void requestStarFollow(boolean changeState) {
        ensureRepositories();
        this.starRepo.loadStarDetail(this.contentId, new ArticleCategoryCallback(this, changeState));
    }

    private void requestProgramaFollow(boolean changeState) {
        ensureRepositories();
        this.starRepo.loadProgramaDetail(this.contentId, new ArticleCategoryCallback2(this, changeState));
    }

    /**
     * Stores the flag on the theme model and swaps the button image between the followed and
     * unfollowed drawables. It does nothing without a valid theme.
     */
    private void updateThemeFollowState(boolean needFollow) {
        if (hasValidTheme()) {
            this.starDetail.theme.setBeFollowedForV3(needFollow);
            this.themeFollowButton.setBackgroundResource(needFollow ? R.drawable.common_already_attention : R.drawable.common_attention);
        }
    }

    /**
     * Writes the flag to the column model on a "programa" page, or to the editor model otherwise.
     * The icon is updated even when no model is loaded.
     */
    private void updateCategoryFollowState(boolean needFollow) {
        if ("programa".equals(this.contentType)) {
            if (this.category != null) {
                this.category.setHasAttentioned(needFollow);
            }
        } else if (this.starDetail != null && this.starDetail.star != null) {
            this.starDetail.star.setHasAttentioned(needFollow);
        }
        this.attentionIcon.setBackgroundResource(needFollow ? R.drawable.common_already_attention : R.drawable.common_attention);
    }

    /**
     * Adds or removes one follower on the theme; for example, 12 becomes 13 on a follow and 11 on
     * an unfollow, and the underlined text is redrawn.
     */
    private void updateThemeAttentionCount(boolean increase) {
        if (hasValidTheme()) {
            SocialTheme socialTheme = this.starDetail.theme;
            socialTheme.attentionCount += (increase ? 1 : -1);
            UiHelper.setUnderlineText(this.themeAttentionCount, "" + this.starDetail.theme.attentionCount);
        }
    }

    /**
     * Same plus-or-minus-one update, applied to the column on a "programa" page and to the editor
     * otherwise, and then redrawn as plain text.
     */
    private void updateCategoryAttentionCount(boolean increase) {
        if ("programa".equals(this.contentType)) {
            if (this.category != null) {
                ArticleCategory articleCategory = this.category;
                articleCategory.attentionCount += (increase ? 1 : -1);
                this.attentionCountText.setText("" + this.category.attentionCount);
            }
        } else if (this.starDetail != null && this.starDetail.star != null) {
            ArticleCategory articleCategory = this.starDetail.star;
            articleCategory.attentionCount += (increase ? 1 : -1);
            this.attentionCountText.setText("" + this.starDetail.star.attentionCount);
        }
    }

    /**
     * Sends the theme's id, name and manager id, together with the wanted state, through
     * ThemeFollowAction.
     */
    private void requestThemeFollow(boolean changeState) {
        if (hasValidTheme()) {
            this.themeFollowHelper.followTheme(this.starDetail.theme.themeId,
                    this.starDetail.theme.name,
                    this.starDetail.theme.managerId, changeState);
        }
    }

    /**
     * Submits the editor's or column's id and name, with contentType and the wanted state. It does
     * nothing until the matching model is loaded.
     */
    private void requestCategoryFollow(boolean changeState) {
        if ("star".equals(this.contentType)) {
            if (this.starDetail != null && this.starDetail.star != null) {
                this.categoryAction.submitCategory(this.starDetail.star.id, this.contentType,
                        this.starDetail.star.name, changeState);
            }
        } else if (this.category != null) {
            this.categoryAction.submitCategory(this.category.id, this.contentType,
                    this.category.name, changeState);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_category_copy;
    }

    @Override
    public boolean parseIntent() {
        this.contentId = getIntent().getStringExtra("id");
        this.contentType = getIntent().getStringExtra("type");
        // Both extras are required. If either is empty, an error message is shown, the activity
        // finishes and false is returned.
        if (TextUtils.isEmpty(this.contentId) || TextUtils.isEmpty(this.contentType)) {
            UiHelper.showMessageRes(R.string.error_empty_string);
            finish();
            return false;
        }
        return true;
    }

    @Override
    public void initData() {
        this.themeFollowHelper = new ThemeFollowAction(this);
        this.categoryAction = new ArticleCategoryAction(this);
    }

    @Override
    public void hideTitleProgress() {
        View editorButton = findViewById(R.id.grp_view_list_publish);
        editorButton.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume passes false and each later resume passes true, so the header detail is
        // fetched again every time the screen comes back to the front.
        requestFollow(!this.firstResume);
        if (this.firstResume) {
            this.firstResume = false;
        }
    }

    @Override
    public void onAccountChanged() {
    }

    @Override
    public void initTitle() {
        setTitleBarColor(-1);
        this.titleText = (TextView) findViewById(R.id.txt_view_list_title);
    }

    @Override
    protected ListStateAdapter createAdapter() {
        this.commentListAdapter = new ArticleAdapter(this);
        // The adapter gets the content type and id of this page.
        this.commentListAdapter.setNewType(this.contentType, this.contentId);
        return this.commentListAdapter;
    }

    @Override
    protected void loadHeaderData() {
        requestFollow(false);
    }

    @Override
    protected View createHeaderView() {
        View root = LayoutInflater.from(this).inflate(R.layout.widget_article_category_header_layout, null);
        bindHeaderViews(root);
        bindThemeViews(root);
        return root;
    }

    @Override
    public void registerActions(IntentFilter filter) {
        // Subscribes to the three actions that onBroadcast handles.
        filter.addAction("cn.ixletro.dig.action.ATTENTION");
        filter.addAction("cn.ixletro.dig.action.ADD_COMMENT");
        filter.addAction("cn.ixletro.dig.action.SEND_FLOWER");
    }

    @Override
    public void onBroadcast(String action, Bundle data) {
        if ("cn.ixletro.dig.action.ATTENTION".equals(action)) {
            if (data != null) {
                int type = data.getInt("attention_type");
                // Attention type 2 is a theme follow and applies only on a "star" page whose theme
                // id matches. Type 3 is a category follow and applies when both the id and
                // attention_category_type match this page. Either way the state and the count move
                // together; for example, status true adds one follower.
                if (2 == type && "star".equals(this.contentType)) {
                    String id = data.getString("attention_id");
                    boolean attentioned = data.getBoolean("attention_status");
                    if (hasValidTheme() && id != null && id.equals(this.starDetail.theme.themeId)) {
                        updateThemeFollowState(attentioned);
                        updateThemeAttentionCount(attentioned);
                    }
                } else if (3 == type) {
                    String id = data.getString("attention_id");
                    String type1 = data.getString("attention_category_type");
                    boolean attentioned = data.getBoolean("attention_status");
                    if (id != null && type1 != null && type1.equals(this.contentType)) {
                        if ("programa".equals(this.contentType)) {
                            if (this.category != null && id.equals(this.category.id)) {
                                updateCategoryFollowState(attentioned);
                                updateCategoryAttentionCount(attentioned);
                            }
                        } else if (this.starDetail != null && this.starDetail.star != null
                                && id.equals(this.starDetail.star.id)) {
                            updateCategoryFollowState(attentioned);
                            updateCategoryAttentionCount(attentioned);
                        }
                    }
                }
            }
        } else if ("cn.ixletro.dig.action.ADD_COMMENT".equals(action)) {
            if (data != null) {
                String source = data.getString("source");
                String sourceId = data.getString("source_id");
                // Comments from an article or a live session raise the count on the matching list
                // row.
                if (("article".equals(source) || "live".equals(source))
                        && this.commentListAdapter != null) {
                    this.commentListAdapter.incrementCommentCount(sourceId);
                }
            }
        } else if ("cn.ixletro.dig.action.SEND_FLOWER".equals(action) && data != null) {
            String themeId = data.getString("send_flower_theme_id");
            onFlowerSent(themeId);
        }
    }

    @Override
    protected void loadData(boolean isFresh) {
        ensureRepositories();
        // Loads the articles of this editor or column. getPageIndex(isFresh) picks the page, and
        // results go to the base class's dataListener.
        this.starRepo.loadArticles(this.contentType, this.contentId, getPageIndex(isFresh), this.dataListener);
    }
}
