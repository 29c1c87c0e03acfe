/*
 * Shows one post in full, with its author, text, images, video or voice and its score, agree and
 * combat counts in a list header, and the post's comments in the list below. parseIntent reads the
 * post id, initViews builds the bars, the list and its header, and initData starts loadPostInfo.
 * Results come back through callback objects that are handed this activity, and bindPost copies
 * the loaded post into the header views. Broadcasts from other screens update the shared post
 * object's counts and flags and then rebind only the affected parts. Services are created lazily
 * by ensureControllers, which must run before any of them is used.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.R;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.ActionLock;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.LoadCallback;
import cn.ixletro.dig.logic.service.AttentionService;
import cn.ixletro.dig.logic.service.CollectApi;
import cn.ixletro.dig.logic.service.CommentService;
import cn.ixletro.dig.logic.service.ShootApi;
import cn.ixletro.dig.logic.api.StatManager;
import cn.ixletro.dig.ui.adapter.CommentAdapter;
import cn.ixletro.dig.ui.adapter.JoyPicAdapter;
import cn.ixletro.dig.ui.view.AudioPlayView;
import cn.ixletro.dig.ui.view.BarrageView;
import cn.ixletro.dig.ui.view.CopyTextView;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.view.HorizontalListView;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.ui.view.ScaleImageSpan;
import cn.ixletro.dig.ui.view.smiley.SmileyManager;
import cn.ixletro.dig.util.TextViewUtils;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.ui.wrap_lay.PostActionDialog;

import com.youku.player.base.YoukuPlayer;
import com.youku.player.base.YoukuPlayerView;

public class SocialPostDetailActivity extends BaseActivity2 implements
		View.OnClickListener, OnRefreshListener {

	/**
	 * Set from the "post_id" extra in parseIntent; once parseIntent returns true it is non-empty.
	 */
	private String postId;
	/**
	 * Stays null until a load fills it, so most binders and actions check for null first. It is
	 * package-visible, so helper classes that get this activity can reach it.
	 */
	SocialPost post;

	/**
	 * Null until ensureControllers runs, as are the three services below; any path that uses one
	 * must call ensureControllers first.
	 */
	CommentService postApi;
	private AttentionService postOperator;
	private ShootApi shootApi;
	private CollectApi collectApi;

	/** 操作限制 */
	ActionLock operationLimiter;

	/** 帖子头部高度 */
	int headHeight;

	/** 评论列表 */
	ListViewFriendly listView;
	/** 适配器 */
	CommentAdapter adapter;
	/** 更多操作按钮 */
	private View commentBar;
	/** 总评论数 */
	private TextView commentCountView;
	/** 收藏图标 */
	ImageView collectIcon;
	/** 页面恢复时间 */
	private long resumeTime;

	// 帖子选项菜单
	private PostActionDialog postMenu;

	/** 帖子图片容器 */
	private View imagesContainer;
	/** 图片数量 */
	private TextView imageCountView;
	/** 图片列表 */
	private HorizontalListView imageGrid;

	private JoyPicAdapter imageAdapter;

	/** 视频播放控件 */
	YoukuPlayerView videoPlayerView;
	/** 当前播放器 */
	private YoukuPlayer youkuPlayer;
	/** 语音播放控件 */
	private AudioPlayView audioView;
	/** 话题置顶标记 */
	private View themeTopView;
	/** 话题名称 */
	private TextView themeNameView;
	/** 头像 */
	private RoundImageView avatarView;
	/** 昵称 */
	private TextView nicknameView;
	/** 性别 */
	private ImageView genderIcon;
	/** 时间 */
	private TextView timeView;
	/** 段位 */
	private TextView levelView;
	/** 弹幕区 */
	BarrageView barrageView;
	/** 内容区 */
	private CopyTextView contentView;
	/** 积分 */
	private TextView scoreView;
	/** 点赞次数 */
	private TextView agreeCountView;
	/** 对战次数 */
	private TextView combatCountView;
	/** 点赞图标 */
	private ImageView agreeIcon;
	/** 大招图标 */
	private ImageView combatIcon;

	/**
	 * 加载帖子
	 */
	final void loadPost() {
		if (UserSession.getInstance().isLoggedIn()) {
			ensureControllers();
			postApi.getPost(postId, "post",
					new PostDetailLoadCallback(this));
		}
	}

	/**
	 * initHeaderView adds the header to the list before the adapter is set at the end of this
	 * method.
	 */
	private void initListView() {
		// Page 2 here must match the only page handled in onHeadStateChanged.
		listView.setRefreshListener(this, 2);
		listView.getListViewInner().setTipsNoMore(R.string.list_tips_no_more);
		listView.getListViewInner().setFooterPadding(
				0,
				getResources().getDimensionPixelSize(
						R.dimen.detail_list_footer_space));
		listView.getListViewInner().setMyOnScrollListener(
				new CommentScrollListener(this));
		listView.setErrorViewClickListner(new PostCommentsRetryListener(this));
		initHeaderView();
		View empty = LayoutInflater.from(this).inflate(R.layout.dialog_theme_managers,
				null);
		empty.setOnClickListener(new PostCommentsRetryListener(this));
		View errorLayout = empty.findViewById(R.id.error_layout);
		empty.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		// 这里要手动加大上下padding
		int bottom = getResources().getDimensionPixelSize(R.dimen.post_empty_padding) * 2;
		errorLayout.setPadding(0, bottom, 0, bottom);
		adapter = new CommentAdapter(this, listView);
		listView.setAdapter(adapter);
	}

	/**
	 * Caches every header view in fields, and bindPost and the bind helpers write into them later,
	 * so binding must not happen before this has run.
	 */
	private void initHeaderView() {
		View head = LayoutInflater.from(this).inflate(
				R.layout.head_list_post_detail, null);
		head.getViewTreeObserver().addOnGlobalLayoutListener(
				new PostHeaderLayoutListener(this, head));
		head.findViewById(R.id.post_theme_layout).setOnClickListener(this);
		head.findViewById(R.id.post_user_layout).setOnClickListener(this);
		themeTopView = head.findViewById(R.id.post_theme_top);
		themeNameView = (TextView) head.findViewById(R.id.post_theme_name);
		avatarView = (RoundImageView) head.findViewById(R.id.post_avatar);
		avatarView.setCircle(true);
		nicknameView = (TextView) head.findViewById(R.id.post_nickname);
		genderIcon = (ImageView) head.findViewById(R.id.post_gender_icon);
		timeView = (TextView) head.findViewById(R.id.post_time);
		levelView = (TextView) head.findViewById(R.id.post_level);
		contentView = (CopyTextView) head.findViewById(R.id.post_content);
		scoreView = (TextView) head.findViewById(R.id.post_score);
		agreeCountView = (TextView) head.findViewById(R.id.post_agree_count);
		combatCountView = (TextView) head.findViewById(R.id.post_combat_count);
		agreeIcon = (ImageView) head.findViewById(R.id.post_agree_icon);
		combatIcon = (ImageView) head.findViewById(R.id.post_combat_icon);
		levelView.setOnClickListener(new NicknameClickListener(this));
		View shootScoreView = head.findViewById(R.id.shoot_score_layout);
		ImageView shootScoreIcon = (ImageView) head
				.findViewById(R.id.shoot_score_icon);
		UiHelper.setTouchCallback(shootScoreView,
				new TopButtonCallback(this, shootScoreIcon));
		shootScoreView.setOnClickListener(this);
		head.findViewById(R.id.post_agree_layout).setOnClickListener(this);
		head.findViewById(R.id.post_combat_layout).setOnClickListener(this);
		initImageList(head);
		audioView = (AudioPlayView) head.findViewById(R.id.post_audio);
		listView.addHeaderView(head);
	}

	/**
	 * 绑定数据
	 */
	final void bindPost() {
		// Does nothing while the post has not loaded.
		if (post != null) {
			updateCommentCount();
			if (adapter != null) {
				adapter.setCommentSource(post.getParamForShare());
			}
			// The video shows only for type "media" with a non-null mediaId, and it plays through
			// youkuPlayer, which is assigned in onInitializationSuccess.
			if ("media".equals(post.type)
					&& post.media != null && post.media.mediaId != null) {
				videoPlayerView.setVisibility(View.VISIBLE);
				// 播放视频
				youkuPlayer.playVideo(post.media.mediaId);
			} else {
				videoPlayerView.setVisibility(View.GONE);
			}
			updateCollectIcon(post.isPostHasCollected());
			// An empty or null theme name is shown as an empty string.
			themeTopView.setVisibility(post.isBeThemeTop() ? View.VISIBLE
					: View.GONE);
			String themeName = TextUtils.isEmpty(post.themeName) ? ""
					: post.themeName;
			UiHelper.setTextSafely(themeNameView, themeName);
			// 头像
			ImageLoader.display(avatarView, post.headPic,
					R.drawable.icon_dot_double_color);
			// 昵称
			nicknameView.setText(post.nickName == null ? "" : post.nickName);
			// 性别
			boolean isMale = "m".equals(post.sex);
			// Only the exact value "m" picks the first icon; any other value, including null,
			// picks the second.
			genderIcon.setImageResource(isMale ? R.drawable.icon_weixin_moments
					: R.drawable.icon_wave1);
			// 时间
			String time = TimeUtils.formatRelativeTime(post.createTime, false);
			timeView.setText(time == null ? "" : time);
			if (TextUtils.isEmpty(post.level)) {
				levelView.setVisibility(View.GONE);
			} else {
				levelView.setVisibility(View.VISIBLE);
				levelView.setText(post.level);
			}
			bindContent(post);
			bindScore();
			bindAgree();
			bindCombat();
			if ("image".equals(post.type)
					&& post.postImages != null && !post.postImages.isEmpty()) {
				imagesContainer.setVisibility(View.VISIBLE);
				int count = post.postImages.size();
				// The count label appears only above two images: 3 images show the formatted count
				// with 3, while 1 or 2 hide it.
				if (count > 2) {
					imageCountView.setText(getString(
							R.string.post_image_count_format, count));
					imageCountView.setVisibility(View.VISIBLE);
				} else {
					imageCountView.setVisibility(View.GONE);
				}
				imageAdapter.setItems(post.postImages);
			} else {
				imagesContainer.setVisibility(View.GONE);
			}
			// 是否包含语音
			long voiceLength = post.getVoiceLength();
			String voicePlayUrl = post.getVoicePlayUrl();
			// The voice player needs all three: type "voice", a positive length and a non-empty
			// play URL.
			if ("voice".equals(post.type)
					&& voiceLength > 0 && !TextUtils.isEmpty(voicePlayUrl)) {
				audioView.setVisibility(View.VISIBLE);
				audioView.setAudio(voiceLength, voicePlayUrl);
			} else {
				audioView.setVisibility(View.GONE);
			}
		}
	}

	/** 绑定积分 */
	private void bindScore() {
		// Shows 0 when there is no post.
		scoreView.setText(getString(R.string.post_count_format,
				post == null ? 0 : post.score));
	}

	/** 绑定点赞部分 */
	private void bindAgree() {
		if (post != null) {
			agreeCountView.setText(getString(R.string.post_count_format,
					post.agreeCount));
			// The active look needs both the agree flag and a logged-in user, so a logged-out user
			// always sees the normal look.
			if (post.isAgree() && cn.ixletro.dig.logic.UserSession.getInstance().isLoggedIn()) {
				agreeIcon.setImageResource(R.drawable.icon_post_collect_selected);
				agreeCountView.setTextColor(getResources().getColor(
						R.color.post_action_count_active));
			} else {
				agreeIcon.setImageResource(R.drawable.icon_post_collect);
				agreeCountView.setTextColor(getResources().getColor(
						R.color.post_action_count_normal));
			}
		}
	}

	/** 绑定对战部分 */
	private void bindCombat() {
		if (post != null) {
			combatCountView.setText(getString(R.string.post_count_format,
					post.combatCount));
			// Uses the same rule as bindAgree: the active state needs both the combat flag and a
			// login.
			if (post.isCombat() && cn.ixletro.dig.logic.UserSession.getInstance().isLoggedIn()) {
				combatIcon.setImageResource(R.drawable.icon_dot_red_small);
				combatCountView.setTextColor(getResources().getColor(
						R.color.post_action_count_active));
			} else {
				combatIcon.setImageResource(R.drawable.icon_dot_intro_selected);
				combatCountView.setTextColor(getResources().getColor(
						R.color.post_action_count_normal));
			}
		}
	}

	/**
	 * 分享帖子
	 */
	private void sharePost() {
		if (post != null) {
			ActivityRouter.getInstance().openShare(this, post.getParamForShare());
		}
	}

	/** 给帖子加分 */
	private void onShootScoreClick() {
		// Goes on only with a loaded post and only when requireLogin returns true. The
		// confirmation shows the configured shoot score, and doShoot runs directly once that
		// confirmation is switched off.
		if (post != null && UserSession.getInstance().requireLogin()) {
			if (AppSettings.shouldShowConfirm("shoot_score")) {
				UiHelper.showConfirmWithFlag(this, getString(
						R.string.shoot_score_confirm,
						AppSettings.getShootScore()), true,
						new ShootScoreDialogCallback(this));
			} else {
				doShoot();
			}
		}
	}

	/**
	 * Reads post.id and post.userId without a null check, so callers must already have a loaded
	 * post.
	 */
	final void doShoot() {
		ensureControllers();
		shootApi.shoot(this, post.id, true, post.userId, new ShootCallback(
				this));
	}

	/**
	 * 点赞帖子
	 */
	private void requestAgree() {
		// Both requests use postOperator without calling ensureControllers, which agreeOrCombat
		// does before calling them. Both report to an AgreeCallback.
		postOperator.operate(this, "post", post.id, "agree",
				new AgreeCallback(this));
	}

	/** 发大招 */
	private void requestCombat() {
		postOperator.operate(this, "post", post.id, "combat",
				new AgreeCallback(this));
	}

	/**
	 * 显示帖子操作菜单
	 */
	private void showPostMenu() {
		if (post != null) {
			postMenu.show(this, post);
		}
	}

	/**
	 * Wraps the post's share parameters in a CommentV3.ExtraData and opens the comment screen with
	 * it; onClick routes bottom_left_home here.
	 */
	final void sharePostData() {
		if (post != null) {
			CommentV3.ExtraData share = new CommentV3.ExtraData(
					post.getParamForShare());
			ActivityRouter.getInstance().openCommentV3(this, share);
		}
	}

	private void toggleCollect() {
		if (post != null) {
			ensureControllers();
			// The request is picked from the current flag, and the callback is given the state
			// being requested, false when uncollecting. The icon is not changed here.
			if (post.isPostHasCollected()) {
				collectApi.unCollect(this, post.id, createCollectCallback(false));
			} else {
				collectApi.collect(this, post.id, createCollectCallback(true));
			}
		}
	}

	/**
	 * Image cells are square, because the grid height is set to the per-image width that is also
	 * given to the adapter.
	 */
	private void initImageList(View head) {
		imagesContainer = head.findViewById(R.id.post_images_container);
		imageCountView = (TextView) head.findViewById(R.id.post_image_count);
		imageGrid = (HorizontalListView) head.findViewById(R.id.post_image_grid);
		// 图片宽度
		int imageWidth = UiHelper.getImageSize();
		// 图片高度使用宽度
		imageGrid.getLayoutParams().height = imageWidth;
		imageAdapter = new JoyPicAdapter(this, imageWidth);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setDividerWidth(getResources().getDimensionPixelSize(
				R.dimen.detail_content_margin));
		imageGrid.setOnItemClickListener(new PostImageItemClickListener(this));
	}

	/** 绑定底部按钮 */
	private void bindTopButton(View parent, final boolean isClickable) {
		// Touch feedback for the two buttons in initBottomBar; the barrage toggle passes true and
		// the comment button passes false.
		UiHelper.setTouchCallback(parent, new TopButtonStateCallback(this,
				isClickable));
	}

	/** 绑定内容文字 */
	private void bindContent(SocialPost post) {
		// A hot or essence post gets two leading spaces for each marker. The first space of a pair
		// is covered by a 15dp icon span, and the second stays as a gap. For a post that is both,
		// "abc" becomes four spaces followed by "abc", with the hot icon on index 0 and the
		// essence icon on index 2, so hot appears first. Spans are set after smiley conversion,
		// and the offsets assume the spaces are still at the start.
		if (TextUtils.isEmpty(post.content)) {
			contentView.setVisibility(View.GONE);
		} else {
			boolean isEssence = post.isBeEssence();
			boolean isHot = post.isHotPost();
			String content = post.content == null ? "" : post.content;
			content = isHot ? "  " + content : content;
			content = isEssence ? "  " + content : content;
			// 先手动转换表情
			SpannableStringBuilder builder = new SpannableStringBuilder(content);
			// Smileys are sized from the content view's text size and scale.
			builder = SmileyManager.getInstance().insertSmileys(builder,
					(int) contentView.getTextSize(), TextViewUtils.getTextScale(contentView));
			// 如果是精华贴和热门贴则在最前面显示此标记
			if (isEssence || isHot) {
				Drawable essence = getResources().getDrawable(
						R.drawable.icon_pay_wechat);
				essence.setBounds(0, 0,
						UiHelper.dpToPx(this, 15.0F),
						UiHelper.dpToPx(this, 15.0F));
				ScaleImageSpan essenceSpan = new ScaleImageSpan(essence);
				Drawable hot = getResources().getDrawable(
						R.drawable.icon_rank_in_record);
				hot.setBounds(0, 0,
						UiHelper.dpToPx(this, 15.0F),
						UiHelper.dpToPx(this, 15.0F));
				ScaleImageSpan hotSpan = new ScaleImageSpan(hot);
				// 精华帖（无热帖）
				if (isEssence && !isHot) {
					builder.setSpan(essenceSpan, 0, 1,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					// 热帖（无精华）
				} else if (!isEssence && isHot) {
					builder.setSpan(hotSpan, 0, 1,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					// 两者都是
				} else {
					builder.setSpan(hotSpan, 0, 1,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					builder.setSpan(essenceSpan, 2, 3,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			contentView.setText(builder);
			contentView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 加载评论
	 */
	void loadComments(boolean forceLoad, boolean scrollTo) {
		ensureControllers();
		// forceLoad selects cache type 2 and otherwise 1; the callback also gets scrollTo and
		// forceLoad.
		int cacheType = forceLoad ? 2 : 1;
		postApi.getComments(postId, cacheType, "post",
				new CommentsCallback(this, scrollTo, forceLoad));
	}

	/**
	 * Safe to call before initActionBar has set collectIcon.
	 */
	void updateCollectIcon(boolean isCollected) {
		if (collectIcon != null) {
			collectIcon.setImageResource(isCollected ? R.drawable.icon_go_theme_selected
					: R.drawable.icon_go_theme);
		}
	}

	private LoadCallback createCollectCallback(final boolean isCollected) {
		return new CollectCallback(this, isCollected);
	}

	final void destroyBarrage() {
		if (barrageView != null) {
			barrageView.clearAll();
		}
	}

	/**
	 * Called from onPause; it pauses the barrage only when a user is logged in.
	 */
	private void startBarrage() {
		if (barrageView != null && UserSession.getInstance().isLoggedIn()) {
			barrageView.pause();
		}
	}

	/**
	 * Called from onResume, under the same login condition as startBarrage.
	 */
	private void resumeBarrage() {
		if (barrageView != null && UserSession.getInstance().isLoggedIn()) {
			barrageView.resume();
		}
	}

	ImageView barrageToggleIcon;

	/**
	 * Looks these views up in the activity layout, not the list header, and attaches the comment
	 * count label that updateCommentCount fills.
	 */
	private void initBottomBar() {
		View toggleBarrage = findViewById(R.id.top_barrage_layout);
		barrageToggleIcon = (ImageView) findViewById(R.id.top_barrage_icon);
		bindTopButton(toggleBarrage, true);
		toggleBarrage.setOnClickListener(new BarrageToggleListener(this));
		commentCountView = (TextView) findViewById(R.id.top_comment_count);
		View commentView = findViewById(R.id.top_comment_layout);
		bindTopButton(commentView, false);
		commentView.setOnClickListener(new PostCommentButtonListener(this));
	}

	/**
	 * Counts above 99 are capped: 150 shows "99+", 42 shows "42", and 0 or no post hides the
	 * label. Safe before the bar exists.
	 */
	private void updateCommentCount() {
		if (commentCountView != null) {
			if (post != null && post.commentsCount > 0) {
				String countStr = post.commentsCount > 99 ? "99+"
						: ("" + post.commentsCount);
				commentCountView.setText(countStr);
				commentCountView.setVisibility(View.VISIBLE);
			} else {
				commentCountView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The icon reflects login state and is refreshed on every onResume.
	 */
	private void updateBarrageIcon() {
		if (barrageToggleIcon != null) {
			barrageToggleIcon
					.setImageResource(UserSession.getInstance().isLoggedIn() ? R.drawable.icon_download
							: R.drawable.icon_download_red);
		}
	}

	private void initActionBar() {
		findViewById(R.id.bottom_left_home).setOnClickListener(this);
		commentBar = findViewById(R.id.bottom_menu_layout);
		ImageView shareIcon = (ImageView) findViewById(R.id.bottom_menu_icon);
		UiHelper.setTouchCallback(commentBar, new ShareButtonCallback(this,
				shareIcon));
		commentBar.setOnClickListener(this);
		// The view named agreeView is bottom_share_layout, which onClick routes to sharePost. The
		// local agreeIcon hides the header field of the same name.
		View agreeView = findViewById(R.id.bottom_share_layout);
		ImageView agreeIcon = (ImageView) findViewById(R.id.bottom_share_icon);
		UiHelper.setTouchCallback(agreeView, new AgreeButtonCallback(this,
				agreeIcon));
		agreeView.setOnClickListener(this);
		View collectView = findViewById(R.id.bottom_collect_layout);
		collectIcon = (ImageView) findViewById(R.id.bottom_collect_icon);
		UiHelper.setTouchCallback(collectView,
				new CollectButtonCallback(this));
		collectView.setOnClickListener(this);
	}

	/**
	 * Idempotent: each service is created once and reused afterwards.
	 */
	private void ensureControllers() {
		if (postOperator == null) {
			postOperator = new AttentionService();
		}
		if (postApi == null) {
			postApi = new CommentService();
		}
		if (shootApi == null) {
			shootApi = new ShootApi();
		}
		if (collectApi == null) {
			collectApi = new CollectApi();
		}
	}

	/**
	 * Used both for the first load in initData and for pull-to-refresh in onRefresh.
	 */
	final void loadPostInfo() {
		ensureControllers();
		postOperator.getPostInfo(postId, new PostInfoCallback(this));
	}

	/**
	 * Sets the top of item 0 at list height minus header height minus half the screen height. With
	 * a 1600px list, a 1200px header and a 1920px screen, that is 1600 - 1200 - 960 = -560, so
	 * item 0's top sits 560px above the list top.
	 */
	final void scrollToComment() {
		DebugLog.traceMessage("mHeightHead = " + headHeight + ", hList = "
				+ listView.getHeight());
		listView.getListViewInner().setSelectionFromTop(
				0,
				listView.getHeight() - headHeight
						- UiHelper.getScreenHeight() / 2);
	}

	@Override
	public boolean hasTitleBar() {
		return true;
	}

	@Override
	public int getLayoutId() {
		return R.layout.title_detail_post;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.dialog_font_set;
	}

	/**
	 * A missing or empty post id shows a message, finishes the activity and returns false.
	 */
	@Override
	public boolean parseIntent() {
		postId = getIntent().getStringExtra("post_id");
		if (TextUtils.isEmpty(postId)) {
			UiHelper.showMessageRes(R.string.intent_param_missing);
			finish();
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void initViews() {
		findViewById(R.id.title_bar_back).setOnClickListener(
				new PostDetailBackListener(this));
		operationLimiter = new ActionLock(this);
		// The field is declared below but must be set here, before the fullscreen callbacks use
		// it.
		fullscreenContainer = findViewById(R.id.fullscreen_container);
		postMenu = new PostActionDialog(this);
		initBottomBar();
		initActionBar();
		RelativeLayout content = (RelativeLayout) findViewById(R.id.list_container);
		// Created before initListView, which configures this view and adds the header to it.
		listView = new PostListView(this, this);
		content.addView(listView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		initListView();
		videoPlayerView = (YoukuPlayerView) findViewById(R.id.video_player_view);
		// Registers this activity with the player view; youkuPlayer is assigned later in
		// onInitializationSuccess.
		videoPlayerView.initialize(this);
		barrageView = (BarrageView) findViewById(R.id.barrage_view);
		setPageListener(new PostInitCallback(this));
	}

	/** 优酷视频播放器全屏时隐藏的容器 */
	private View fullscreenContainer;

	@Override
	public void initData() {
		loadPostInfo();
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.loading_background).setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		loadPostInfo();
	}

	/**
	 * Only the collect state is reset. Agree and combat visuals already depend on login in
	 * bindAgree and bindCombat.
	 */
	@Override
	public void onAccountChanged() {
		if (post != null) {
			post.setPostHasCollected(false);
			updateCollectIcon(false);
		}
	}

	/**
	 * Each action is applied only when it targets this post, or one of its comments for comment
	 * events. Counters go up by one for every broadcast received, so a repeated broadcast counts
	 * twice.
	 */
	@Override
	public void onBroadcast(String action, Bundle bundle) {
		// 添加评论
		if ("cn.ixletro.dig.action.ADD_COMMENT".equals(action)) {
			if (bundle != null) {
				String sourceType = bundle.getString("source");
				String sourceId = bundle
						.getString("source_id");
				String respondId = bundle
						.getString("reply_comment_id");
				// Applies only to a post source whose id equals the loaded post's id.
				if ("post".equals(sourceType) && post != null
						&& post.id != null && post.id.equals(sourceId)) {
					// 更新评论数
					post.commentsCount++;
					updateCommentCount();
					// 如果有id说明是评论别人，需要高亮该评论
					if (TextUtils.isEmpty(respondId)) {
						loadComments(true, true);
					} else {
						if (adapter != null) {
							adapter.loadFollowers(respondId);
						}
					}
				}
			}
			// 删除帖子
		} else if ("cn.ixletro.dig.action.DELETE_POST".equals(action)) {
			if (bundle != null) {
				String deleteId = bundle.getString("post_id");
				// 判断是否为当前帖子
				if (post != null && post.id != null && post.id.equals(deleteId)) {
					finish();
				}
			}
		} else if ("cn.ixletro.dig.action.COLLECT_POST".equals(action)) {
			if (bundle != null && post != null) {
				// This local postId hides the field and is compared with the loaded post's id.
				String postId = bundle.getString("id");
				boolean isCollect = bundle.getBoolean("collected");
				if (post.id != null && post.id.equals(postId)) {
					post.setPostHasCollected(isCollect);
					updateCollectIcon(isCollect);
				}
			}
			// 帖子点赞或者对战
		} else if ("cn.ixletro.dig.action.AGREE_OR_COMBAT".equals(action)) {
			if (bundle != null && post != null) {
				String operate = bundle
						.getString("operate_type");
				String id = bundle
						.getString("agree_or_combat_id");
				String type = bundle.getString("all_type");
				// 帖子被点赞或对战
				if ("post".equals(type)
						&& post.id.equals(id)) {
					// Sets the flag, adds one to the count and rebinds only that part; any other
					// operate value is ignored.
					if ("combat".equals(operate)) {
						post.setCombat(true);
						post.combatCount++;
						bindCombat();
					} else if ("agree".equals(operate)) {
						post.setAgree(true);
						post.agreeCount++;
						bindAgree();
					}
				// 评论点赞成功
				} else if ("comment".equals(type)
						&& adapter != null) {
					// Passes true only when the operation was "agree".
					adapter.updateAgreeState(id,
							"agree".equals(operate));
				}
			}
			// 帖子或者评论加分
		} else if ("cn.ixletro.dig.action.SHOOT_SCORE".equals(action)) {
			if (bundle != null) {
				// 加分对象id
				String targetId = bundle
						.getString("shoot_score_id");
				// 加分类型
				String targetType = bundle
						.getString("shoot_score_type");
				// 加评论分数
				if ("comment".equals(targetType)) {
					if (adapter != null) {
						adapter.addScore(targetId);
					}
					// 加帖子分数
				} else if ("post".equals(targetType) && post != null
						&& post.id.equals(targetId)) {
					// Adds the current shoot-score setting: a score of 10 with a setting of 5
					// becomes 15.
					post.score += AppSettings.getShootScore();
					bindScore();
				}
			}
		} else if ("cn.ixletro.dig.action.DELETE_COMMENT".equals(action)) {
			if (bundle != null) {
				if (adapter != null) {
					String commentId = bundle
							.getString("delete_comment_id");
					adapter.removeComment(commentId);
				}
			}
		}
	}

	@Override
	public void registerActions(IntentFilter filter) {
		filter.addAction("cn.ixletro.dig.action.ADD_COMMENT");
		filter.addAction("cn.ixletro.dig.action.DELETE_POST");
		filter.addAction("cn.ixletro.dig.action.COLLECT_POST");
		filter.addAction("cn.ixletro.dig.action.AGREE_OR_COMBAT");
		filter.addAction("cn.ixletro.dig.action.SHOOT_SCORE");
		filter.addAction("cn.ixletro.dig.action.DELETE_COMMENT");
	}

	@Override
	public void finish() {
		// Every finish path, including a failed parseIntent and a deleted-post broadcast, also
		// removes this activity from the router.
		super.finish();
		ActivityRouter.getInstance().removeActivity(this);
	}

	@Override
	public void onClick(View v) {
		// bottom_share_layout shares the post, bottom_menu_layout opens the post menu and
		// bottom_left_home opens the comment screen.
		switch (v.getId()) {
		case R.id.bottom_share_layout:
			sharePost();
			break;
		case R.id.post_agree_layout:
			agreeOrCombat("agree");
			break;
		case R.id.post_combat_layout:
			agreeOrCombat("combat");
			break;
		case R.id.bottom_collect_layout:
			toggleCollect();
			break;
		case R.id.bottom_menu_layout:
			showPostMenu();
			break;
		case R.id.bottom_left_home:
			sharePostData();
			break;
		case R.id.shoot_score_layout:
			onShootScoreClick();
			break;
		case R.id.post_theme_layout:
			// 跳转到帖子所属的话题
			if (post != null && !TextUtils.isEmpty(post.themeId)) {
				ActivityRouter.getInstance()
						.openThemeDetail(this, post.themeId);
			}
			break;
		case R.id.post_user_layout:
			// 跳转到该用户的主页
			if (post != null) {
				ActivityRouter.getInstance().openPersonal(
						this, post.userId);
			}
			break;
		}
	}

	/**
	 * 点赞或者对战
	 */
	public void agreeOrCombat(String type) {
		// Either flag blocks both kinds: after an agree, tapping combat still shows the
		// already-agreed message. The limiter is locked before the request is sent, and while it
		// is locked further taps do nothing.
		if (cn.ixletro.dig.logic.UserSession.getInstance().requireLogin() && post != null) {
			// 判断是否已经点赞过
			if (post.isAgree()) {
				UiHelper.showMessageRes(R.string.comment_already_agreed);
				// 判断是否已经大招过
			} else if (post.isCombat()) {
				UiHelper.showMessageRes(R.string.comment_already_combated);
				// 检查对当前帖子的操作次数
			} else if (operationLimiter.isUnlocked()) {
				operationLimiter.lock();
				ensureControllers();
				if ("agree".equals(type)) {
					requestAgree();
				} else if ("combat".equals(type)) {
					requestCombat();
				}
			}
		}
	}

	@Override
	public void onHeadStateChanged(int currentPage) {
		// Only page 2, the page registered in initListView, loads comments, and without forcing.
		switch (currentPage) {
		case 2:
			loadComments(false, false);
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		startBarrage();
		if (postId != null) {
			// 记录当前页面停留时间
			int duration = (int) ((System.currentTimeMillis() - resumeTime) / 1000);
			StatManager.getInstance().recordPostRead(postId, duration);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resets the start of the read-time measurement used in onPause.
		resumeTime = System.currentTimeMillis();
		updateBarrageIcon();
		resumeBarrage();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyBarrage();
	}

	@Override
	public void onInitializationSuccess(YoukuPlayer player) {
		// 在调用播放方法前调用"插件接口"
		addPlugins();
		// bindPost's video branch plays through this player.
		youkuPlayer = player;
	}

	@Override
	public void onFullscreenListener() {
		// Hides the container while the player is fullscreen; onSmallscreenListener shows it
		// again.
		fullscreenContainer.setVisibility(View.GONE);
	}

	@Override
	public void onSmallscreenListener() {
		fullscreenContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void setPadHorizontalLayout() {
	}
}
