/*
 * Shows one article on an Android screen: the article body, author and source, agree and combat
 * counts, related items, ads, an optional video and the comment list. parseIntent reads the
 * article id, initViews builds the list with its header and the bottom bar, and initData starts
 * loadArticle. Once articleDetail is set, bindArticle fills the header, rebuilds the body views
 * and starts the related-article and comment loads; bindCategory fills the related block.
 * onBroadcast keeps counts and flags in step with actions taken on other screens. A single
 * VideoView floats over the list and is moved with margins to line up with the current video slot.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.Article;
import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.data.model.ArticleDetail;
import cn.ixletro.dig.data.model.ArticleSub;
import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.data.model.UserOper;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.api.ArticleCategoryLogic;
import cn.ixletro.dig.logic.api.ArticleLogic;
import cn.ixletro.dig.logic.api.CommentManager;
import cn.ixletro.dig.logic.api.StatManager;
import cn.ixletro.dig.logic.api.ServerApi;
import cn.ixletro.dig.logic.api.SocialCollectManager;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.adapter.CommentAdapter;
import cn.ixletro.dig.ui.view.BarrageView;
import cn.ixletro.dig.ui.view.CopyTextView;
import cn.ixletro.dig.ui.view.FitWidthImageView;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.ui.view.VideoView;
import cn.ixletro.dig.ui.wrap_lay.AdvertLay;
import cn.ixletro.dig.ui.wrap_lay.ArticleCategoryAction;
import cn.ixletro.dig.ui.wrap_lay.ArticleRefContainerLay;
import cn.ixletro.dig.ui.wrap_lay.FontSizeDialog;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.ui.wrap_lay.OperUserListLay;
import cn.ixletro.dig.ui.wrap_lay.ProgramaNameTxt;
import cn.ixletro.dig.util.ActionLock;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.NetworkUtils;
import cn.ixletro.dig.util.TextViewUtils;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click handler for the action buttons and as the refresh listener of the comment
 * list, so onHeadStateChanged and onRefresh from the list both come back here.
 */
public class ArticleDetailActivity extends BaseActivity implements
		View.OnClickListener, OnRefreshListener {


	/**
	 * The logic objects are created only by ensureLogics, so every method that makes a request
	 * calls it first.
	 */
	private ArticleLogic articleLogic;
	private SocialCollectManager collectLogic;
	ArticleCategoryLogic programLogic;
	private ThemeService agreeLogic;
	/**
	 * agreeOperLogic loads the comment pages and viewLogic loads the top comments for the barrage;
	 * each is a separate CommentManager instance.
	 */
	CommentManager agreeOperLogic;
	private CommentManager viewLogic;
	private ServerApi detailLogic;

	private String categoryType;
	private String categoryTypeId;

	ListViewFriendly listView;
	CommentAdapter commentAdapter;

	View detailView;

	VideoView videoView;
	AdvertLay advertView;
	View headerView;

	RelativeLayout videoContainer;
	private View articleItem;
	private View programaItem;
	ArticleRefContainerLay refContainer;
	OperUserListLay agreeUserListView;

	private TextView authorView;
	private TextView readCountView;
	LinearLayout infoContainer;
	/**
	 * createTextView fills this list and setTextSizes walks it, so a font size change reaches only
	 * body paragraphs built from "words" entries.
	 */
	private ArrayList<TextView> textViews;
	/**
	 * imageViews, subs and imageUrls are cleared together in bindArticle and appended together in
	 * createImageView, so the same index refers to the same body image in all three.
	 */
	ArrayList<FitWidthImageView> imageViews;
	ArrayList<ArticleSub> subs;
	ArrayList<String> imageUrls;
	private TextView titleView;
	private TextView sourceView;
	private TextView agreeView;
	private TextView combatView;
	ImageView collectIcon;
	ImageView favoriteIcon;
	private ImageView attentionIcon;
	private TextView commentCountView;

	

	View bottomBar;

	BarrageView barrageView;

	private LinearLayout contentLayout;
	private View newTypeContainer;
	private View newTypeBar;
    private View dividerView;

	private FontSizeDialog fontSizePanel;

	private ArticleCategoryAction attentionHelper;

	/**
	 * Height of the list header in pixels, read by scrollToContent; nothing in this class assigns
	 * it.
	 */
	int headHeight;


	/**
	 * Set to true by createVideoView and never reset here. It gates video repositioning, pausing,
	 * key handling and release.
	 */
	private boolean hasVideo = false;
	/**
	 * Stops a second agree or combat request while one is in flight; agreeOrCombat only locks it.
	 */
	ActionLock actionLock;
	/**
	 * Last seen network type, used as a baseline to detect a change to a slow network in
	 * onBroadcast.
	 */
	private String networkType;
	/**
	 * Set in onResume and read in onPause to work out the reading time.
	 */
	private long resumeTime;

	ArticleDetail articleDetail;
	private List<UserOper> agreeUsers;
	ArticleCategory category;
	List<Article> articleList;
	String articleId;

	/**
	 * Hides the badge when there is no detail or the count is 0 or less. Otherwise it caps the
	 * text, so 42 shows "42" and 150 shows "99+".
	 */
	private void updateCommentCount() {
		if (commentCountView != null) {
			if (articleDetail != null && articleDetail.commentsCount > 0) {
				String text = articleDetail.commentsCount > 99 ? "99+" : ""
						+ articleDetail.commentsCount;
				commentCountView.setText(text);
				commentCountView.setVisibility(View.VISIBLE);
			} else {
				commentCountView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The icon follows the barrage setting, not the collect state; collectIcon shows collect
	 * state.
	 */
	private void updateFavoriteIcon() {
		if (favoriteIcon != null) {
			favoriteIcon
					.setImageResource(AppSettings.isBarrageEnabled() ? R.drawable.icon_neighbor_favorited
							: R.drawable.icon_neighbor_favorite);
		}
	}

	/**
	 * Wires the bottom action buttons. Each bar gets a touch callback for its pressed-state icon
	 * and this activity as its click handler; onClick dispatches on the view id.
	 */
	private void initActionButtons() {

		fontSizePanel = new FontSizeDialog(this);
		fontSizePanel
				.setOnFontSizeChangeListener(new ArticleDetailPageSelectListener(
						this));

		findViewById(R.id.font_size_action).setOnClickListener(this);

        View fontSizeBar = findViewById(R.id.font_size_bar);
        ImageView fontSizeIcon = (ImageView) findViewById(R.id.font_size_icon);
        UiHelper.setTouchCallback(fontSizeBar, new ArticleDetailIconToggleCallback(
                this, fontSizeIcon));
        fontSizeBar.setOnClickListener(this);

        View shareBar = findViewById(R.id.share_action);
        ImageView shareIcon = (ImageView) findViewById(R.id.action_icon_2);
        UiHelper.setTouchCallback(shareBar, new ArticleDetailStateIconCallback(
                this, shareIcon));
        shareBar.setOnClickListener(this);

        View collectBar = findViewById(R.id.collect_action);
        collectIcon = (ImageView) findViewById(R.id.action_icon_3);
        UiHelper.setTouchCallback(collectBar, new ArticleDetailCollectIconCallback(
                this));
        collectBar.setOnClickListener(this);
        
        
        View likeBar = findViewById(R.id.share_like_action);
        ImageView likeIcon = (ImageView) findViewById(R.id.action_icon_like);
        UiHelper.setTouchCallback(likeBar, 
        		new ArticleDetailLikeIconCallback(this, likeIcon));
        likeBar.setOnClickListener(this);
	}

	/**
	 * Creates each missing logic object once and keeps it for the rest of the activity, so
	 * repeated loads reuse the same instances.
	 */
	private void ensureLogics() {
		if (articleLogic == null) {
            articleLogic = new ArticleLogic();
		}
		if (agreeOperLogic == null) {
            agreeOperLogic = new CommentManager();
		}
		if (viewLogic == null) {
            viewLogic = new CommentManager();
		}
		if (collectLogic == null) {
			collectLogic = new SocialCollectManager();
		}
		if (programLogic == null) {
			programLogic = new ArticleCategoryLogic();
		}
		if (agreeLogic == null) {
			agreeLogic = new ThemeService();
		}
		if (detailLogic == null) {
			detailLogic = new ServerApi();
		}
	}

	 /**
	  * Requests the article detail and the detail ads. It is used for the first load,
	  * pull-to-refresh, retry and account changes, so each of those refetches everything.
	  */
	 final void loadArticle() {
		 ensureLogics();
        articleLogic.loadArticleDetail(articleId, categoryType, categoryTypeId,
				 new ArticleDetailLoadCallback2(this));
		 loadDetailInfo();
	}
	
	/**
	 * Called from bindArticle after each successful bind, so related items are fetched again on
	 * every reload.
	 */
	private void loadRelatedArticles ()
	{
		ensureLogics();
        articleLogic.loadRelated(articleId, new ArticleDetailCategoryCallback(
                this));
	}

	/**
	 * Fetches the top comments for the barrage only when the barrage setting is on; otherwise no
	 * request is made.
	 */
	final void loadArticleStatus() {
		if (AppSettings.isBarrageEnabled()) {
			ensureLogics();
			viewLogic.loadTopComments(articleId, "article",
					new ArticleDetailDataListener(this));
		}
	}

	/**
	 * Scrolls so that row 0 ends up above the top of the list. For example, with a list height of
	 * 1600, headHeight 2400 and a screen height of 1920, the offset is 1600 - 2400 - 960 = -1760,
	 * so the header is pushed up by 1760 pixels.
	 */
	final void scrollToContent() {
		DebugLog.traceMessage("mHeightHead = " + headHeight + ", hList = "
				+ listView.getHeight());
		listView.getListViewInner().setSelectionFromTop(0,
				listView.getHeight() - headHeight - UiHelper.getScreenHeight() / 2);
	}

	/**
	 * The header must be added by initHeaderView before bindAdapter, so the header sits above the
	 * comment rows.
	 */
	private void initListView() {
		listView.setRefreshListener(this, 0);
		listView.getListViewInner().setMyOnScrollListener(
				new ArticleDetailScrollListener(this));
		listView.getListViewInner().setTipsNoMore(R.string.tip_noMoreComment);
		listView.getListViewInner().setFooterPadding(0,
				getResources().getDimensionPixelSize(R.dimen.comment_list_footer_space));
		listView.setErrorViewClickListner(new ArticleDetailCommentClickListener(
				this));

		initHeaderView();

		commentAdapter = new CommentAdapter(this, listView);
		listView.bindAdapter(commentAdapter, false, 0L);
	}

	/**
	 * Inflates the header holding the article title, body, counters, related block and ad. It
	 * looks up every view that bindArticle and bindCategory later fill, so it must run before
	 * either of them.
	 */
	private void initHeaderView() {
		headerView = LayoutInflater.from(this).inflate(
				R.layout.fm_article_detail_head, null);
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ArticleHeadLayoutListener(this));

		initAdvert(headerView);

		sourceView = (TextView) headerView.findViewById(R.id.tv_article_source);
		setOpenAuthorClick(sourceView);
		newTypeContainer = headerView.findViewById(R.id.new_type_container);
		newTypeBar = headerView.findViewById(R.id.new_type_real);
		newTypeContainer.setOnClickListener(new ArticleTypeClickListener(
				this));

		titleView = (TextView) headerView.findViewById(R.id.tv_article_title);

		contentLayout = (LinearLayout) headerView
				.findViewById(R.id.ll_article_content);

		infoContainer = (LinearLayout) headerView.findViewById(R.id.ll_info_container);

        articleItem = headerView.findViewById(R.id.article_item);
        dividerView = headerView.findViewById(R.id.div);
        programaItem = headerView.findViewById(R.id.programa_item);
        attentionIcon  = (ImageView)headerView.findViewById(R.id.programa_attention_btn);

		refContainer = (ArticleRefContainerLay) headerView
				.findViewById(R.id.article_refs);
		readCountView = (TextView) headerView
				.findViewById(R.id.tv_article_read_count);
		authorView = (TextView) headerView
				.findViewById(R.id.tv_article_author);
		headerView.findViewById(R.id.agree_action).setOnClickListener(this);
		headerView.findViewById(R.id.combat_action).setOnClickListener(this);
		agreeView = (TextView) headerView.findViewById(R.id.tv_agree_count);
		combatView = (TextView) headerView.findViewById(R.id.tv_combat_count);
		agreeUserListView = (OperUserListLay) headerView
				.findViewById(R.id.oper_user_list);
		// The same listener handles taps on the avatar row and on its front button.
		View.OnClickListener listener = createAgreeUserClickListener();
		agreeUserListView.setOnClickListener(listener);
		agreeUserListView.setFrontBtnClickListener(listener);

		listView.addHeaderView(headerView);
	}

	/**
	 * Hides the ad bar before each load, so an old ad is not left showing if ads are now off or
	 * the request fails.
	 */
	private void loadDetailInfo() {
		advertView.setVisibility(View.GONE);
		if (AppSettings.isAdEnabled()) {
			ensureLogics();
			detailLogic.loadAds("detail", new ArticleDetailListListener(this));
		}
	}

	private View.OnClickListener createAgreeUserClickListener() {
		return new ArticleFavoriteClickListener(this);
	}

	private void initVideoView() {
		videoView = (VideoView) findViewById(R.id.act_article_detail_videoview);
		videoView.setNeedShowToolbar(false);
		videoView.setNeedShowReplay(false);
		videoView.setOnTouchListener(new ArticleDetailTouchListener(this));
		videoView.setEventListener(new ArticleDetailPlayerListener(this));
	}

	/**
	 * Stops playback completely and hides the overlay; playVideo uses this before switching to a
	 * different URL.
	 */
	final void pauseVideo() {
		videoView.stopPlayback();
		videoView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Pauses without dropping the current URL, so playVideo can resume the same clip later. On
	 * platform levels below Honeycomb it also recomputes the overlay position.
	 */
	private void stopVideo() {
		videoView.pause();
		videoView.setVisibility(View.INVISIBLE);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			refreshVideoPosition();
		}
	}

	final void resumeVideo() {
		videoView.resume();
		videoView.setVisibility(View.VISIBLE);
	}

	final void refreshVideoPosition() {
		updateVideoMargins();
	}

	// Aligns the floating video view with its container in the list header
	private void updateVideoMargins() {
		if (hasVideo && videoContainer != null) {
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) videoView
					.getLayoutParams();
			if (param != null) {
				int top = videoContainer.getTop()
						+ contentLayout.getTop()
						+ headerView.getTop();
				int bottom = videoContainer.getBottom()
						+ contentLayout.getBottom()
						+ headerView.getBottom();
				param.topMargin = top ;
				param.bottomMargin = bottom;
				videoView.requestLayout();

				if (videoView.getVisibility() == View.VISIBLE) {
					if (TextViewUtils.needFullyVisibleVideo()) {
						if (param.topMargin < 0
								|| param.topMargin + videoView.getSmallHeight() > listView.getHeight()) {
							stopVideo();
						}
					} else {
						if (param.topMargin + videoView.getSmallHeight() < 0
								|| param.topMargin > listView.getHeight()) {
							stopVideo();
						}
					}
				}
			}
		}
	}

	/**
	 * Does nothing until articleDetail is set. The new-type branch shows the rich author bar and
	 * hides the plain source line; otherwise only the source line with the modify time is shown.
	 * Body views are rebuilt only when datas is non-null, so a detail without datas keeps the
	 * previous body. Related articles and the first comment page are requested at the end.
	 */
	final void bindArticle() {
		if (articleDetail != null) {
			if (commentAdapter != null) {
				commentAdapter.setCommentSource(articleDetail
						.getParamForShare());
			}
			bottomBar.setVisibility(View.VISIBLE);

			updateCommentCount();
			detailView.setVisibility(View.VISIBLE);

			
			titleView.setText(articleDetail.title == null ? "" : articleDetail.title);
			
			if (!TextUtils.isEmpty(articleDetail.newType) && !TextUtils.isEmpty(articleDetail.newTypeId)){
				sourceView.setVisibility(View.GONE);
				newTypeBar.setVisibility(View.VISIBLE);
				newTypeContainer.setVisibility(View.VISIBLE);
				
				RoundImageView imgNewType = (RoundImageView) newTypeContainer.findViewById(R.id.head_pic);
				imgNewType.setCircle(true);
				View vSignedH = newTypeContainer.findViewById(R.id.authorsv_img);
				TextView tvTitle = (TextView) newTypeContainer.findViewById(R.id.name);
				ProgramaNameTxt pnt = (ProgramaNameTxt)newTypeContainer.findViewById(R.id.programaNameTxt);
				pnt.setTag(articleDetail.programaParentName, articleDetail.newType);
				TextView time = (TextView) newTypeContainer.findViewById(R.id.time_tv);
				TextView tvSource = (TextView) newTypeContainer.findViewById(R.id.source_tv);
				
				ImageUtils.loadImage(this, articleDetail.newTypeCover, R.drawable.placeholder_n).into(imgNewType);
				vSignedH.setVisibility(articleDetail.isHasSignedV() ? View.VISIBLE : View.GONE);
				tvTitle.setText(articleDetail.newTypeName == null ? "" : articleDetail.newTypeName);
				time.setText(getString(R.string.article_modify_time, articleDetail.modifyTime == null ? "" : articleDetail.modifyTime));
				tvSource.setText(getString(R.string.article_source, articleDetail.source == null ? getString(R.string.common_source) : articleDetail.source));
				
				setOpenAuthorClick(tvSource);
			}else{
				sourceView.setVisibility(View.VISIBLE);
				newTypeBar.setVisibility(View.GONE);
				newTypeContainer.setVisibility(View.GONE);
				
				String beginAuthorStr = articleDetail.source == null ? getString(R.string.common_source) : articleDetail.source;
				sourceView.setText(getString(R.string.article_source, beginAuthorStr + " "
						+ (articleDetail.modifyTime == null ? "" : articleDetail.modifyTime)));
			}
			
			setCollectIcon(collectIcon, articleDetail.isArticleHasCollected());

			if (articleDetail.datas != null) {
				textViews.clear();
				imageViews.clear();
				subs.clear();
				imageUrls.clear();
				contentLayout.removeAllViews();
				int count = articleDetail.datas.size();
				for (int i = 0; i < count; i++) {
					addContentSub(articleDetail.datas.get(i));
				}
				// Applied after all paragraphs are added, because setTextSizes touches only views
				// already in textViews.
				setTextSizes(AppSettings.getFontSize());
			}

			readCountView.setText(getString(R.string.article_read_count,
					articleDetail.readCount));
			if (!TextUtils.isEmpty(articleDetail.author)) {
				authorView.setText(getString(R.string.article_author,
						articleDetail.author));
				authorView.setOnClickListener(new ArticleAuthorClickListener(
						this));
			} else {
				authorView.setText("");
			}

			refContainer.setData(articleDetail);
			updateAgreeCount();
			updateCombatCount();
			agreeUsers = articleDetail.agreeUserList;
			agreeUserListView.setUsers(agreeUsers, R.string.my_favorite);
			
			loadRelatedArticles();
			reloadComments(true);
		}
	}

	/**
	 * Shows only the first related article. The divider needs both an article and a category id,
	 * while the container needs either one, so an empty result hides the whole block.
	 */
	final void bindCategory() {
		boolean hasArtiles = articleList != null && !articleList.isEmpty();
        boolean hasCategory = category != null && category.id != null;
		dividerView.setVisibility(hasArtiles && hasCategory ? View.VISIBLE : View.GONE);
		infoContainer.setVisibility(hasArtiles || hasCategory ? View.VISIBLE : View.GONE);
		
		if (hasArtiles) {
            Article article = articleList.get(0);
            TextView textView = (TextView) articleItem.findViewById(R.id.title);
            textView.setText(article.title == null ? "" : article.title);
            int type = article.getTypeImgRes();
            // getTypeImgRes returns -1 when there is no type icon, and then any drawable left from
            // a previous bind is cleared.
            if (type != -1) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, type, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            setPressFeedback(articleItem);
            articleItem.setOnClickListener(new ArticleDetailShareListener(this,
                    article));
            articleItem.setVisibility(View.VISIBLE);
        } else {
            articleItem.setVisibility(View.GONE);
        }

        if (hasCategory) {
			RoundImageView headPic = (RoundImageView) programaItem.findViewById(R.id.programa_head_pic);
			View signedView = programaItem.findViewById(R.id.programa_signed_img);
			TextView tvTitle = (TextView) programaItem.findViewById(R.id.title_tv);
			ProgramaNameTxt pnt = (ProgramaNameTxt)programaItem.findViewById(R.id.programa_type_txt);
			TextView tvDes = (TextView) programaItem.findViewById(R.id.des_tv);
			View attentionBar = programaItem.findViewById(R.id.programa_attention_bar);
			UiHelper.setTouchFeedbackFrom(attentionBar, attentionIcon, R.color.bg_common_list_item);
			UiHelper.setDebouncedClickListener(attentionBar,
					new ArticleDetailAttentionListener(this));

			ImageUtils.loadImage(this, category.cover, R.drawable.placeholder_n).into(headPic);
			signedView.setVisibility(category.isHasSignedV() ? View.VISIBLE : View.GONE);
			tvTitle.setText(category.name == null ? "" : category.name);
			pnt.setTag(category.programaParentName, category.type);
			tvDes.setText(category.describe == null ? "" : category.describe);
			
			updateAttentionIcon();
			setPressFeedback(programaItem);
			programaItem.setOnClickListener(new ArticleProgramaClickListener(this));
			programaItem.setVisibility(View.VISIBLE);
		} else {
			programaItem.setVisibility(View.GONE);
		}
	}

	private void updateAttentionIcon() {
		if (category != null && attentionIcon != null) {
			attentionIcon
					.setBackgroundResource(category.isHasAttentioned() ? R.drawable.icon_unattention
							: R.drawable.icon_attention);
		}
	}

	private void showFontSizePanel() {
		if (fontSizePanel != null) {
			fontSizePanel.show();
		}
	}

	/**
	 * Opens the comment screen for this article with its share parameters; does nothing before the
	 * detail is loaded.
	 */
	private void shareArticle() {
		if (articleDetail != null) {
			CommentV3.ExtraData cmt = new CommentV3.ExtraData(articleDetail.getParamForShare());
			ActivityRouter.getInstance().openCommentV3(this, cmt);
		}
	}

	/**
	 * The agreed icon needs both the agree flag and a logged-in session. After logout the count
	 * stays but the icon returns to the plain one.
	 */
	private void updateAgreeCount() {
		if (articleDetail != null && agreeView != null) {
			agreeView.setText(articleDetail.agreeCount + "");
			int resourceId = articleDetail.isAgree()
					&& UserSession.getInstance().isLoggedIn() ? R.drawable.icon_agreed
					: R.drawable.icon_agree;
			agreeView
					.setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0);
		}
	}

	private void initAdvert(View headerView) {
		advertView = (AdvertLay) headerView.findViewById(R.id.advert_bar);
		advertView.setShowParams(7.2727272727272725);
		advertView.setOnAdClickListener(new ArticleDetailAdListener(this));
	}

	/**
	 * Chooses between cancel and add from the current collected flag on articleDetail. This method
	 * does not change the icon.
	 */
	private void toggleCollect(ImageView collectIcon) {
		if (articleDetail != null) {
			ensureLogics();
			if (articleDetail.isArticleHasCollected()) {
				collectLogic.cancelArticleCollect(articleDetail.id, 
                        new ArticleDetailLoadCallback(this));
			} else {
				collectLogic.addArticleCollect(articleDetail.id,
						new ArticleDetailSaveCallback(this));
			}
		}
	}

	void setCollectIcon(ImageView collectIcon, boolean isCollected) {
		if (collectIcon != null) {
			collectIcon.setImageResource(isCollected ? R.drawable.icon_favorited
					: R.drawable.icon_favorite);
		}
	}

	/**
	 * attentionHelper is created in initData, so this must not be called before initData. A null
	 * category is ignored.
	 */
	void setCategoryAttention(ArticleCategory category,
			boolean attention) {
		if (category != null) {
			attentionHelper.submitCategory(category.id,
					category.type, category.name, attention);
		}
	}

	/**
	 * Entries with a null or unknown type are dropped. A "video" entry with an empty video URL
	 * also adds nothing, so hasVideo stays false for it.
	 */
	private void addContentSub(ArticleSub sub) {
		if ("image".equals(sub.type)) {
			contentLayout.addView(createImageView(sub));
		} else if ("video".equals(sub.type)) {
			if (!TextUtils.isEmpty(sub.video)) {
				contentLayout.addView(createVideoView(sub));
			}
		} else if ("words".equals(sub.type)) {
			contentLayout.addView(createTextView(sub));
		}
	}

	/**
	 * In no-image mode the height keeps a 430:658 ratio of the usable width. With a 1080 screen
	 * and padding 30: 430 * 1020 / 658 = 666 after integer division. Otherwise the image's own
	 * ratio is used: a 600x400 image gives 400 * 1020 / 600 = 680. Sizes of zero or less leave the
	 * height unset. Multiplying before dividing keeps the integer result close.
	 */
	void bindImageSub(FitWidthImageView imageView, ArticleSub sub) {
		if (AppSettings.isNoImageMode()) {
			imageView
					.setHeightActual(430
							* (UiHelper.getScreenWidth() - getResources()
									.getDimensionPixelSize(R.dimen.common_padding_big) * 2)
							/ 658);
			imageView.setImageResource(R.drawable.placeholder_s);
			imageView.setOnClickListener(new ArticleDetailImageSaveListener(
					this));
		} else {
			int width = sub.imageWidth;
			int height = sub.imageHeight;
			if (width > 0 && height > 0) {
				imageView
						.setHeightActual(height
								* (UiHelper.getScreenWidth() - getResources()
										.getDimensionPixelSize(R.dimen.common_padding_big) * 2)
								/ width);
			}

			if (sub != null) {
				ImageUtils.loadImage(this, sub.image, R.drawable.placeholder_n).
				thumbnail(0.3f)
						.into(imageView);
			}

			String imgUrl = sub.image;
			imageView.setOnClickListener(new ArticleDetailTagClickListener(this,
					imgUrl));
		}
	}

	/**
	 * Same URL: while preparing nothing happens; while playing it pauses; when paused it resumes
	 * unless the network reminder is shown, in which case the dialog listener takes over. A
	 * different URL stops the current clip and then starts the new one, unless the reminder
	 * appears; the title and URL are handed to its listener instead.
	 */
	void playVideo(String title, String videoUrl) {
		if (!TextUtils.isEmpty(videoUrl)) {
			String urlWithCdn = FormatUtils.withCdnUrl(videoUrl);
			String currentUrl = videoView.getPlayUrl();
			if (currentUrl != null) {
				if (urlWithCdn.equals(currentUrl)) {
					if (!videoView.isPreparing(urlWithCdn)) {
						if (videoView.isPlaying()) {
							stopVideo();
							return;
						}
						if (!UiHelper.showNetRemind(this,
								new ArticleDetailExitDialogListener(this))) {
							resumeVideo();
							return;
						}
					}
					return;
				}
				pauseVideo();
			}

			if (!UiHelper.showNetRemind(this,
					new ArticleDetailShareDialogListener(this, title,
							urlWithCdn))) {
				startVideo(title, urlWithCdn);
			}
		}
	}

	/**
	 * Passes 2 to loadComments when LoadNew is true and 1 otherwise. The callback gets both flags
	 * so it can tell how the result was requested.
	 */
	private void requestComments(boolean LoadNew, boolean showWaiting) {
		ensureLogics();
		agreeOperLogic.loadComments(articleId,
				LoadNew ? 2 : 1, "article",
				new ArticleDetailRefreshListener(this, showWaiting, LoadNew));
	}

	private void updateCombatCount() {
		if (articleDetail != null && combatView != null) {
			combatView.setText(articleDetail.combatCount + "");
			int drawable = articleDetail.isCombat()
					&& UserSession.getInstance().isLoggedIn() ? R.drawable.icon_combated
					: R.drawable.icon_combat;
			combatView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
		}
	}

	/**
	 * Paragraphs start with two ideographic spaces as a first-line indent; a null content becomes
	 * empty text without the indent.
	 */
	private View createTextView(ArticleSub sub) {
		CopyTextView textView = (CopyTextView) LayoutInflater.from(this)
				.inflate(R.layout.item_article_content_text, null);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(param);

		if (sub != null) {
			textView.setText(sub.content == null ? "" : "\u3000\u3000" + sub.content);
		}

		textViews.add(textView);

		return textView;
	}

	/**
	 * Sizes are in sp; zero or negative sizes are ignored so a missing setting does not shrink the
	 * text.
	 */
	void setTextSizes(int size) {
		if (size > 0) {
			for (TextView textView : textViews) {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
			}
		}
	}

	private void setOpenAuthorClick(View view) {
		if (view != null) {
			view.setOnClickListener(new ArticleSourceClickListener(
					this));
		}
	}

	/**
	 * Positions the overlay before showing it, so it appears over the current video slot instead
	 * of its old place.
	 */
	final void startVideo(String title, String videoUrl) {
		updateVideoMargins();
		videoView.setVisibility(View.VISIBLE);
		videoView.setTitleAndUrl(title, videoUrl);
		videoView.start();
	}

	private void reloadComments(boolean showWaiting) {
		requestComments(showWaiting, false);
	}

	/**
	 * Adds to the three parallel lists before binding, keeping their indexes aligned even if
	 * binding fails later.
	 */
	private View createImageView(ArticleSub sub) {
		FitWidthImageView imageView = new FitWidthImageView(this);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		param.bottomMargin = getResources().getDimensionPixelSize(R.dimen.common_padding_big);
		imageView.setLayoutParams(param);
		imageViews.add(imageView);
		subs.add(sub);
		imageUrls.add(sub.image);

		bindImageSub(imageView, sub);

		return imageView;
	}

	private void setPressFeedback(View view) {
		UiHelper.setTouchCallback(view, new ArticleDetailHighlightCallback(
				this, view));
	}

    /**
     * Builds one video slot: a cover image with a play button whose listener gets this entry and
     * its container. The cover height uses the same ratio rule as bindImageSub.
     */
    private View createVideoView(ArticleSub sub) {
        hasVideo = true;
        RelativeLayout videoViewContainer = (RelativeLayout) LayoutInflater
                .from(this).inflate(R.layout.item_video_article_content, null);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        param.bottomMargin = getResources().getDimensionPixelSize(R.dimen.common_padding_big);
        videoViewContainer.setLayoutParams(param);
        FitWidthImageView imageView = (FitWidthImageView) videoViewContainer
                .findViewById(R.id.video_image);
        if (sub != null) {
            ImageUtils.loadImage(this, sub.image, R.drawable.placeholder_n).
                    into(imageView);
        }
        UiHelper.setDebouncedClickListener(
                videoViewContainer.findViewById(R.id.btn_video_play),
                new ArticleDetailVideoClickListener(this, sub,
                        videoViewContainer));
        imageView.setLayoutListener(new ArticleDetailSizeListener(this));

        int width = sub.imageWidth;
        int height = sub.imageHeight;
        if (width > 0 && height > 0) {
            imageView.setHeightActual(height
                    * (UiHelper.getScreenWidth() - getResources()
                    .getDimensionPixelSize(R.dimen.common_padding_big) * 2) / width);
        }

        return videoViewContainer;
    }

	/**
	 * Login is required first. After either agree or combat has been recorded, both buttons only
	 * show a message, so an article can take at most one of the two from a user. The lock makes
	 * extra taps do nothing while a request is pending.
	 */
	void agreeOrCombat(boolean isAgree) {
		if (articleDetail != null && UserSession.getInstance().requireLogin()) {
			if (articleDetail.isAgree()) {
				UiHelper.showMessageRes(R.string.tip_agreeed);
			} else if (articleDetail.isCombat()) {
				UiHelper.showMessageRes(R.string.tip_combated);
			} else {
				if (actionLock.isUnlocked()) {
					actionLock.lock();
					agreeLogic.agreeOrCombat("article",
							articleDetail.id, isAgree ? "agree" : "combat",
							new ArticleDetailRefreshCallback(this));
				}
			}
		}
	}

	/**
	 * Clears all barrage items regardless of the setting, unlike pause and resume, which act only
	 * when the barrage is on.
	 */
	final void stopBarrage() {
		if (barrageView != null) {
			barrageView.clearAll();
		}
	}

	private void pauseBarrage() {
		if (barrageView != null && AppSettings.isBarrageEnabled()) {
			barrageView.pause();
		}
	}

	private void resumeBarrage() {
		if (barrageView != null && AppSettings.isBarrageEnabled()) {
			barrageView.resume();
		}
	}

	/**
	 * Clears the existing click listeners on the more and comment bars before setting new ones, so
	 * each bar runs only the listener set here.
	 */
	private void initBottomBar() {
		bottomBar = findViewById(R.id.id_bottom_bar);
        View moreBar = findViewById(R.id.more_action);
		favoriteIcon = (ImageView) findViewById(R.id.more_action_icon);
        UiHelper.clearClickListener(moreBar);
        moreBar.setOnClickListener(new ArticleDetailModeToggleListener(this));
		commentCountView = (TextView) findViewById(R.id.id_comment_count);
        View commentBar = findViewById(R.id.id_comment_action);
        UiHelper.clearClickListener(commentBar);
        commentBar.setOnClickListener(new ArticleDetailRetryListener(this));
	}

	/**
	 * State 1 reloads the article and first stops any video, since the body views are rebuilt.
	 * State 2 reloads comments. State 5 updates the empty state, passing whether fewer than 10
	 * rows are in the list. Other states are ignored.
	 */
	@Override
	public void onHeadStateChanged(int state) {
		switch (state) {
		case 1:
			if (hasVideo) {
				pauseVideo();
			}
			loadArticle();
			break;
		case 2:
			reloadComments(false);
			break;
		case 5:
			listView.updateEmptyState(false, listView.getCount() < 10);
			break;
		}
	}

	/**
	 * Every action added here must have a branch in onBroadcast, or the broadcast is received and
	 * dropped.
	 */
	@Override
	public void registerActions(IntentFilter filter) {
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction("cn.ixletro.dig.action.ADD_COMMENT");
		filter.addAction("cn.ixletro.dig.action.COLLECT_ARTICLE");
		filter.addAction("cn.ixletro.dig.action.ATTENTION");
		filter.addAction("cn.ixletro.dig.action.AGREE_OR_COMBAT");
		filter.addAction("cn.ixletro.dig.action.SHOOT_SCORE");
		filter.addAction("cn.ixletro.dig.action.DELETE_COMMENT");
	}

	@Override
	public void onBroadcast(String action, Bundle bundle) {
		// Runs only if initData recorded a non-empty type. Because networkType is updated only
		// inside this branch, an empty start value disables the check. A change to 2g or 3g with a
		// visible video shows the reminder and pauses the video if the reminder appears.
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			if (!TextUtils.isEmpty(networkType)) {
				String newNetworkType = NetworkUtils.getNetworkType(this);
				if (!networkType.equals(newNetworkType)
						&& ("3g".equals(newNetworkType) || "2g"
								.equals(newNetworkType))) {
					if (videoView != null
							&& videoView.getVisibility() == View.VISIBLE) {
						if (UiHelper.showNetRemind(this,
								new ArticleDetailDialogClickListener(this))) {
							stopVideo();
						}
					}
				}
				networkType = newNetworkType;
			}
		} else if ("cn.ixletro.dig.action.ADD_COMMENT".equals(action)) {
			if (bundle != null) {
				String source = bundle
						.getString("source");
				String id = bundle
						.getString("source_id");
				String replyId = bundle
						.getString("reply_comment_id");
				String commentId = bundle
						.getString("outer_comment_id");
				// Only a comment on this article counts. A top-level comment (no reply id) reloads
				// the newest page with a waiting indicator, while a reply refreshes the followers
				// of its outer comment only.
				if ("article".equals(source) && articleDetail != null
						&& articleDetail.id != null
						&& articleDetail.id.equals(id)) {
					articleDetail.commentsCount++;
					updateCommentCount();
					
					if (TextUtils.isEmpty(replyId)){
                        requestComments(true, true);
					}else if (commentAdapter != null) {
						commentAdapter.loadFollowers(commentId);
					}
				}
			}
		} else if ("cn.ixletro.dig.action.COLLECT_ARTICLE".equals(action)) {
			if (bundle != null) {
				String id = bundle
						.getString("collect_origin_id");
				boolean isCollected = bundle
						.getBoolean("collected");
				if (articleDetail != null && articleDetail.id != null
						&& articleDetail.id.equals(id)) {
					articleDetail.setArticleHasCollected(isCollected);
					setCollectIcon(collectIcon, isCollected);
				}
			}
		} else if ("cn.ixletro.dig.action.ATTENTION".equals(action)) {
			// Only attention_type 3 is handled, and both id and category type must match before
			// the icon changes.
			if (bundle != null
					&& 3 == bundle
							.getInt("attention_type")) {
				String id = bundle
						.getString("attention_id");
				String type = bundle.getString(
						"attention_category_type");
				boolean attention = bundle.getBoolean(
						"attention_status");
				if (category != null && category.id.equals(id)
						&& category.type.equals(type)) {
					category.setHasAttentioned(attention);
					updateAttentionIcon();
				}
			}
		} else if ("cn.ixletro.dig.action.AGREE_OR_COMBAT".equals(action)) {
			if (bundle != null && articleDetail != null) {
				String opType = bundle.getString(
						"agreeoperate_type");
				String id = bundle.getString(
						"agree_source_id");
				String type = bundle.getString(
						"agree_type");
				if ("article".equals(type)
						&& articleDetail.id.equals(id)) {
					if ("agree".equals(opType)) {
						// The current user is put first in the avatar row only when logged in, but
						// the flag and count are raised either way.
						if (agreeUsers == null) {
							agreeUsers = new ArrayList<UserOper>();
						}
						if (UserSession.getInstance().isLoggedIn()) {
							agreeUsers.add(0, new UserOper(UserSession
									.getInstance().getUser().id, UserSession
									.getInstance().getUser().headPic));
							agreeUserListView.setUsers(agreeUsers,
									R.string.my_favorite);
						}
						articleDetail.setAgree(true);
						articleDetail.agreeCount++;
						updateAgreeCount();
					} else if ("combat".equals(opType)) {
						articleDetail.setCombat(true);
						articleDetail.combatCount++;
						updateCombatCount();
					}
				} else if ("comment".equals(type)
						&& commentAdapter != null) {
					commentAdapter.updateAgreeState(id,
							"agree".equals(opType));
				}
			}
		} else if ("cn.ixletro.dig.action.SHOOT_SCORE".equals(action)) {
			if (bundle != null) {
				String id = bundle
						.getString("shoot_score_id");
				String type = bundle
						.getString("shoot_score_type");
				if ("comment".equals(type)
						&& commentAdapter != null) {
					commentAdapter.addScore(id);
				}
			}
		} else if ("cn.ixletro.dig.action.DELETE_COMMENT".equals(action)) {
			if (bundle != null && commentAdapter != null) {
				String id = bundle
						.getString("delete_comment_id");
				// The count drops only when the adapter actually removed the comment, so a
				// repeated or unknown id leaves it unchanged.
				if (commentAdapter.removeComment(id)) {
					articleDetail.commentsCount--;
					updateCommentCount();
				}
			}
		}
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.act_article_detail;
	}

	@Override
	public int getLayoutId() {
		return R.layout.tb_article_detail;
	}

	/**
	 * Without an article id the screen shows a message, finishes itself and returns false. The
	 * category extras are optional and passed through to the detail request.
	 */
	@Override
	public boolean parseIntent() {
		boolean checkOk = true;
		articleId = getIntent().getStringExtra("id_article");
		categoryType = getIntent().getStringExtra(
				"category_type");
		categoryTypeId = getIntent().getStringExtra(
                "category_type_id");
		if (TextUtils.isEmpty(articleId)) {
			UiHelper.showMessageRes(R.string.tip_lostParam);
			finish();
			checkOk = false;
		}
		return checkOk;
	}

	/**
	 * The list view must exist before initListView and the content lists before any bind. The
	 * bottom bar is looked up here so bindArticle can show it.
	 */
	@Override
	public void initViews() {
        setTitleBarColor(getResources().getColor(R.color.orange_red));
		actionLock = new ActionLock(this);
		RelativeLayout rlContainer = (RelativeLayout) findViewById(R.id.activity_container);
		listView = new ArticleDetailListView(this, this);
		rlContainer.addView(listView, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		textViews = new ArrayList<TextView>();
		imageViews = new ArrayList<FitWidthImageView>();
		subs = new ArrayList<ArticleSub>();
		imageUrls = new ArrayList<String>();

		barrageView = (BarrageView) findViewById(R.id.barrage_view);

		detailView = findViewById(R.id.rl_article_detail);

		initBottomBar();
		initActionButtons();
		initVideoView();
		initListView();
		setPageListener(new ArticleDetailRetryClickListener(this));
	}

	/**
	 * attentionHelper and the network baseline are set before the first load starts.
	 */
	@Override
	public void initData() {
		attentionHelper = new ArticleCategoryAction(this);

		networkType = NetworkUtils.getNetworkType(this);

		loadArticle();
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.fl_empty_loading).setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		loadArticle();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.font_size_action:
			shareArticle();
			break;
		case R.id.font_size_bar:
			showFontSizePanel();
			break;
		case R.id.share_action:
			if (articleDetail != null)
				ActivityRouter.getInstance().openShare(this,
                        articleDetail.getParamForShare());
			break;
		case R.id.collect_action:
			toggleCollect(collectIcon);
			break;
		case R.id.agree_action:
			agreeOrCombat(true);
			break;
		case R.id.combat_action:
			agreeOrCombat(false);
			break;
		case R.id.share_like_action:
			// Copies a share link built from the article id to the clipboard and confirms with a
			// toast.
			if (articleDetail != null) {
                ClipboardManager c = (ClipboardManager) getSystemService(
                        Context.CLIPBOARD_SERVICE);
                c.setText(String.format(
                                "http://web.app.example/web/lb/share_share?id=%s",
                                articleDetail.id));
                UiHelper.showToastRes(R.string.alert_likeShare, true);
            }
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player only when a video slot was built; otherwise the player was never
		// started.
		if (hasVideo) {
			videoView.release();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The video gets the first chance at key events, and the activity's default handling runs
		// only if the video does not consume them.
		if (hasVideo && videoView.handleKeyDown(keyCode, event)) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();

		pauseBarrage();

		if (hasVideo && videoView.getVisibility() == View.VISIBLE) {
			stopVideo();
		}

		// Report the reading time in seconds
		int seconds = (int) ((System.currentTimeMillis() - resumeTime) / 1000L);
		StatManager.getInstance().recordArticleRead(articleId, seconds);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the reading timer on every resume, so each visible period is reported
		// separately by onPause.
		resumeTime = System.currentTimeMillis();

		// Refreshes the icon on each resume because the barrage setting may have changed on
		// another screen.
		updateFavoriteIcon();
		resumeBarrage();

		StatTracker.recordViewArticleDetail(this);
	}

	/**
	 * Reloads the article so that login-dependent states, such as the agreed and combat icons,
	 * match the new account.
	 */
	@Override
	public void onAccountChanged() {
		loadArticle();
	}
}
