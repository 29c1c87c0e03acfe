/*
 * Displays an article as a swipeable pager of images with a per-image title and caption, a page
 * counter, and top and bottom bars that fade out and back in. initData fetches the article named
 * by the "id_article" extra. bindArticle then fills the counts, the collect icon and the pager
 * from that article, and showPageInfo updates the counter and caption for a page. Comment, share,
 * collect and save are offered from the bar buttons through onClick and from the options menu.
 * Broadcasts about new comments and collect changes patch article and its views, and onPause
 * reports the seconds spent since the last onResume.
 */
package cn.ixletro.dig.ui.activity;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ArticleDetail;
import cn.ixletro.dig.data.model.ArticleImg;
import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.logic.api.StatManager;
import cn.ixletro.dig.logic.api.ArticleLogic;
import cn.ixletro.dig.logic.api.SocialCollectManager;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.BaseActivityDelegate;
import cn.ixletro.dig.ui.pager.ArticlePhotoPagerAdapter;
import cn.ixletro.dig.ui.view.JoyViewPager;
import cn.ixletro.dig.util.UiHelper;

/**
 * 文章图片
 */
public class ArticleImgActivity extends BaseActivity implements View.OnClickListener {

	String articleId;
	ArticleDetail article;
	ArticleLogic articleRepo;
	private SocialCollectManager collectRepo;

	private JoyViewPager imagePager;
	private TextView pageIndicator;
	private TextView commentCountText;
	TextView likeCountText;
	View likeIcon;

	/**
	 * Number of images from the last bind. It stays 0 until then, which leaves the page counter
	 * blank.
	 */
	private int imageCount = 0;

	private ArticlePhotoPagerAdapter imageAdapter;

	// 动画
	private Animation bottomFadeOutAnimation;
	private Animation topFadeOutAnimation;
	private Animation bottomFadeInAnimation;
	private Animation topFadeInAnimation;
	/**
	 * isAnimating blocks starting a second bar animation while one runs; isBarVisible records the
	 * state last asked of setBarsVisible.
	 */
	boolean isAnimating = false;
	boolean isBarVisible = true;

	View topBar;
	View bottomBar;
	ImageView collectButton;
	View shareButton;
	View commentBar;
	/**
	 * Set in onResume and read in onPause to measure the reading time.
	 */
	private long resumeTimeMillis;

	@Override
	public void registerActions(IntentFilter filter) {
		filter.addAction("cn.ixletro.dig.action.ADD_COMMENT");
		filter.addAction("cn.ixletro.dig.action.COLLECT_ARTICLE");
	}

	@Override
	public void onBroadcast(String action, Bundle data) {
		if ("cn.ixletro.dig.action.ADD_COMMENT".equals(action)) {
			if (data != null) {
				String source = data.getString("source");
				String id = data.getString("source_id");

				// Only comments from source "article" with this article's id count; anything else,
				// or an article that is not loaded yet, is ignored.
				if (!("article".equals(source)) || this.article == null
						|| this.article.id == null || !this.article.id.equals(id)) {
					return;
				}

				ArticleDetail articleDetail = this.article;
				// The local count goes up by one and is redrawn, without fetching the article
				// again.
				articleDetail.commentsCount += 1;
				updateCommentCount();
			}
		} else if ("cn.ixletro.dig.action.COLLECT_ARTICLE".equals(action) && data != null) {
			String id = data.getString("collect_origin_id");
			boolean collected = data.getBoolean("collected");

			// Collect changes apply only to the loaded article with the same id; then both the
			// model and the icon take the new state.
			if (this.article == null || this.article.id == null
					|| !this.article.id.equals(id)) {
				return;
			}

			ArticleDetail articleDetail = this.article;
			articleDetail.setArticleHasCollected(collected);
			updateCollectIcon(collected);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_article_image;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.actionbar_comment;
	}

	@Override
	public boolean parseIntent() {
		this.articleId = getIntent().getStringExtra("id_article");
		
		
		// The article id is required. Without it an error message is shown, the activity finishes
		// and false is returned.
		if (TextUtils.isEmpty(this.articleId)) {
			UiHelper.showMessageRes(R.string.error_empty_string);
			finish();
			return false;
		}
		
		return true;
	}

	@Override
	public void initViews() {
		setTitleBarColor(getResources().getColor(R.color.block));

		this.topBar = findViewById(R.id.grp_article_content_action_top);
		this.bottomBar = findViewById(R.id.grp_article_img_prev);

		this.topFadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.activity_top_fade_out);
		this.bottomFadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.activity_bottom_fade_out);
		this.bottomFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.activity_bottom_fade_in);
		this.topFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.activity_top_fade_in);

		FrameLayout commentLayout = (FrameLayout) findViewById(R.id.grp_article_details_comment);
		// Each bottom action is a FrameLayout whose first child is its icon; that icon is handed
		// to the touch callback.
		ImageView commentIcon = (ImageView) commentLayout.getChildAt(0);
		UiHelper.setTouchCallback(commentLayout, new ArticleImgIconCallback(
				this, commentIcon));

		FrameLayout shareLayout = (FrameLayout) findViewById(R.id.grp_article_details_share);
		ImageView shareIcon = (ImageView) shareLayout.getChildAt(0);
		UiHelper.setTouchCallback(shareLayout, new ArticleImgFavIconCallback(
				this, shareIcon));

		FrameLayout collectLayout = (FrameLayout) findViewById(R.id.grp_article_details_collect);
		this.collectButton = (ImageView) findViewById(R.id.img_article_details_collect);
		UiHelper.setTouchCallback(collectLayout,
				new ArticleImgCollectIconCallback(this));

		FrameLayout saveLayout = (FrameLayout) findViewById(R.id.grp_article_details_save);
		ImageView saveIcon = (ImageView) saveLayout.getChildAt(0);
		UiHelper.setTouchCallback(saveLayout, new ArticleImgShareIconCallback(
				this, saveIcon));
		commentLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		saveLayout.setOnClickListener(this);

		this.shareButton = findViewById(R.id.btn_article_content_share);
		UiHelper.setPressFeedback(this.shareButton, R.color.touch_feedback);
		this.shareButton.setOnClickListener(this);
		// Stays hidden until bindArticle has data to share.
		this.shareButton.setVisibility(View.GONE);

		this.commentCountText = (TextView) findViewById(R.id.txt_article_content_comment_count);

		this.likeCountText = (TextView) findViewById(R.id.txt_article_images_like_count);
		this.likeIcon = findViewById(R.id.like_icon);
		this.commentBar = findViewById(R.id.grp_article_images_comment);

		View likeView = findViewById(R.id.grp_article_images_like);
		likeView.setOnClickListener(new ArticleImgLikeClickListener(this, likeView));

		this.pageIndicator = (TextView) findViewById(R.id.txt_article_images_page);

		this.imagePager = (JoyViewPager) findViewById(R.id.pager_details_top_image);
		this.imagePager.setOnPageChangeListener(new ArticleImgPageChangeListener(this));

		setPageListener(new ArticleImgClickListener(this));
	}

	@Override
	public void initData() {
		ensureRepositories();
		loadArticle();
	}

	@Override
	public void hideTitleProgress() {
		View publishGroup = findViewById(R.id.grp_article_content_publish);
		publishGroup.setVisibility(View.GONE);

		View listGroup = findViewById(R.id.grp_view_list);
		listGroup.setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		ensureRepositories();
		loadArticle();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Whole seconds since the last resume, truncated. For example, resumed at 1000 ms and
		// paused at 4500 ms gives 3.
		int duration = (int) ((System.currentTimeMillis() - this.resumeTimeMillis) / 1000);
		StatManager.getInstance().recordArticleRead(this.articleId, duration);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.resumeTimeMillis = System.currentTimeMillis();
	}

	@Override
	public void onAccountChanged() {
		// After an account switch the loaded article is marked as not collected, and the icon
		// matches.
		if (this.article != null) {
			this.article.setArticleHasCollected(false);
			updateCollectIcon(false);
			return;
		}
	}

	private void ensureRepositories() {
		if (this.articleRepo == null) {
			this.articleRepo = new ArticleLogic();
		}

		if (this.collectRepo == null) {
			this.collectRepo = new SocialCollectManager();
		}
	}

	final void loadArticle() {

		// Builds a new ArticleLogic for each load instead of reusing articleRepo.
		ArticleLogic repo = new ArticleLogic();
		repo.loadArticle(this.articleId,
				new ArticleImgDetailCallback(this));
	}

	final void bindArticle() {
		// Does nothing until an article with an image list is loaded.
		if (this.article == null || this.article.images == null) {
			return;
		}

		this.imageCount = this.article.images.size();

		updateCollectIcon(this.article.isArticleHasCollected());
		this.shareButton.setVisibility(View.VISIBLE);

		updateCommentCount();

		this.likeCountText.setText("" + this.article.likeCount);

		// The adapter and its tap listener are created only on the first bind; later binds pass
		// the new image list to the existing adapter.
		if (this.imageAdapter == null) {
			this.imageAdapter = new ArticlePhotoPagerAdapter(this,
					this.article.images);

			this.imageAdapter.setPhotoTapListener(new ArticleImgTapListener(this));
		} else {
			this.imageAdapter.a(this.article.images);
		}
		this.imagePager.setAdapter(this.imageAdapter);
		// Setting the adapter shows the first page, so the counter and caption are set for index
		// 0.
		showPageInfo(0);
	}

	private void updateCommentCount() {
		if (this.article == null)
			return;

		this.commentCountText.setText("" + this.article.commentsCount);
	}

	void updateCollectIcon(boolean collected) {
		if (this.collectButton != null) {
			this.collectButton
					.setImageResource(collected ? R.drawable.article_collected
							: R.drawable.article_uncollected);
		}
	}

	private ArticleImg getImageAt(int currentIndex) {
		// Returns null for a negative index or one past the end; for example, with 3 images, index
		// 3 gives null.
		if (this.article == null || this.article.images == null || currentIndex < 0) {
			return null;
		}

		if (this.article.images.size() <= currentIndex) {
			return null;
		}

		return this.article.images.get(currentIndex);
	}

	@Override
	public void onClick(View view) {
		// The share button opens the comment list with the article's share parameters.
		if (view.getId() == R.id.btn_article_content_share) {
			if (this.article != null) {
				ActivityRouter.getInstance().openCommentList(this,
						this.article.getParamForShare());
				return;
			}
		}

		if (view.getId() == R.id.grp_article_details_share) {
			if (this.article != null) {
				ActivityRouter.getInstance().openShare(this,
						this.article.getParamForShare());
				return;
			}

		} else if (view.getId() == R.id.grp_article_details_comment) {
			if (this.article != null) {
				ActivityRouter.getInstance().openCommentV3(this,
						new CommentV3.ExtraData(this.article.getParamForShare(), true));
			}
		} else if (view.getId() == R.id.grp_article_details_collect) {
			toggleCollect(this.collectButton);
		} else if (view.getId() == R.id.grp_article_details_save) {
			saveCurrentImage();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the menu only when the action bar is in use.
		if (BaseActivityDelegate.useActionBar()) {
			getMenuInflater().inflate(R.menu.activity_article_details, menu);
		}

		return super.onCreateOptionsMenu(menu);
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_comment:
			if (this.article != null) {
				ActivityRouter.getInstance().openCommentV3(this,
						new CommentV3.ExtraData(this.article.getParamForShare(), true));
			}
			break;
		case R.id.action_share:
			if (this.article != null) {
				ActivityRouter.getInstance().openShare(this,
						this.article.getParamForShare());
			}
			break;
		case R.id.action_collect:
			toggleCollect(this.collectButton);
			break;
		case R.id.action_save:
			saveCurrentImage();
			break;
		}

		// Runs after every menu selection so the menu is rebuilt with the current state.
		invalidateOptionsMenu();
		return super.onOptionsItemSelected(item);
	}

	private void saveCurrentImage() {
		ArticleImg currentImage = getImageAt(this.imagePager
				.getCurrentItem());
		if (currentImage != null) {
			ImageLoader.saveImage(this, currentImage.path);
		}
	}

	void showPageInfo(int index) {
		// Shows a one-based position; for example, index 0 of 5 images reads "1/5". It is empty
		// while there are no images.
		this.pageIndicator.setText(this.imageCount == 0 ? ""
				: ((index + 1) + "/" + this.imageCount));

		if (this.article == null || this.article.images == null) {
			return;
		}

		ArticleImg articleImg = getImageAt(index);
		if (articleImg == null) {
			return;
		}

		TextView titleText = (TextView) findViewById(R.id.txt_article_images_title);
		TextView introText = (TextView) findViewById(R.id.txt_article_images_intro);
		// Lets a long caption scroll inside its TextView.
		introText.setMovementMethod(ScrollingMovementMethod.getInstance());

		titleText.setText(this.article.title == null ? "" : this.article.title);
		introText.setText(articleImg.description == null ? ""
				: articleImg.description);
	}

	/**
	 * Chooses cancel or add from the current collected flag. The flag itself is not changed here;
	 * the callbacks receive the result.
	 */
	private void toggleCollect(ImageView collectView) {
		if (this.article == null) {
			return;
		}

		ensureRepositories();
		if (this.article.isArticleHasCollected()) {
			this.collectRepo.cancelArticleCollect(this.article.id,
					new ArticleImgLoadCallback(this));
		} else {
			this.collectRepo.addArticleCollect(this.article.id,
					new ArticleImgSaveCallback(this));
		}
	}

	/**
	 * Records the wanted state, but starts a fade only when the top bar is not already in that
	 * state and no animation is running. Showing makes both bars visible before fading them in;
	 * hiding fades both bars out, with listeners on both fade-out animations.
	 */
	final void setBarsVisible(boolean visible) {
		if (this.topBar == null || this.bottomBar == null) {
			return;
		}

		this.isBarVisible = visible;
		if (visible) {
			if (this.topBar.getVisibility() != View.VISIBLE && !this.isAnimating) {
				this.topFadeInAnimation
						.setAnimationListener(new ArticleImgToolbarAnimationListener(this));

				this.topBar.setVisibility(View.VISIBLE);
				this.topBar.startAnimation(this.topFadeInAnimation);
				this.bottomBar.setVisibility(View.VISIBLE);
				this.bottomBar.startAnimation(this.bottomFadeInAnimation);
			}
		} else {
			if (this.topBar.getVisibility() != View.INVISIBLE && !this.isAnimating) {
				this.bottomFadeOutAnimation
						.setAnimationListener(new ArticleImgHideAnimationListener(this));
				this.topFadeOutAnimation
						.setAnimationListener(new ArticleImgBarAnimationListener(this));
				this.topBar.startAnimation(this.topFadeOutAnimation);
				this.bottomBar.startAnimation(this.bottomFadeOutAnimation);
			}
		}
	}
}
