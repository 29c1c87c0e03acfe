/*
 * Shows a topic for one article id: a focus image, an indented intro, and content built from
 * category sections. loadTopic asks TopicLogic for data through a callback given this activity.
 * showTopic renders the `topic` field, clearing contentLayout and adding, for each item, a header
 * plus either one small row per article or large rows of two, chosen by the category's showType.
 * The topic reloads on refresh, on account change and on a comment broadcast for this article, and
 * onResume and onPause time each visit and report whole seconds to StatManager.
 */
package cn.ixletro.dig.ui.activity;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Article;
import cn.ixletro.dig.data.model.Topic;
import cn.ixletro.dig.data.model.TopicCategory;
import cn.ixletro.dig.data.model.TopicItem;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.logic.api.StatManager;
import cn.ixletro.dig.logic.api.TopicLogic;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.BaseActivityDelegate;
import cn.ixletro.dig.util.UiHelper;

public class TopicActivity extends BaseActivity {
	/**
	 * Package-private, so other classes in this package can reach these. shareTopic and showTopic
	 * do nothing while topic is null.
	 */
	String				articleId;
	Topic				topic;

	private LayoutInflater	inflater;
	private ImageView		focusImage;
	private TextView		introText;
	private LinearLayout	contentLayout;
	private ImageView		shareImage;
	/**
	 * Set in onResume and read in onPause.
	 */
	private long			startTime;

	/**
	 * A null article leaves its half INVISIBLE rather than GONE, so it keeps its space and a lone
	 * left article stays half width.
	 */
	private View createLargeItemView(Article leftArticle, Article rightArticle) {
		View view = inflater.inflate(R.layout.widget_topic_large_item, null);
		View leftArticleView = view.findViewById(R.id.container_article_left);
		ImageView leftCoverIcon = (ImageView) view.findViewById(R.id.iv_cover_left);
		TextView leftTitle = (TextView) view.findViewById(R.id.tv_title_left);
		View rightArticleView = view.findViewById(R.id.container_article_right);
		ImageView rightCoverIcon = (ImageView) view.findViewById(R.id.iv_cover_right);
		TextView rightTitle = (TextView) view.findViewById(R.id.tv_title_right);
		if (leftArticle != null) {
			leftArticleView.setVisibility(View.VISIBLE);
			ImageLoader.loadImage(this, leftArticle.cover, R.drawable.default_cover_fit).into(leftCoverIcon);
			leftTitle.setText(leftArticle.title == null ? "" : leftArticle.title);
			leftArticleView.setOnClickListener(new TopicArticleDetailListener(this, leftArticle));
		} else {
			leftArticleView.setVisibility(View.INVISIBLE);
		}
		if (rightArticle != null) {
			rightArticleView.setVisibility(View.VISIBLE);
			ImageLoader.loadImage(this, rightArticle.cover, R.drawable.default_cover_fit).into(rightCoverIcon);
			rightTitle.setText(rightArticle.title == null ? "" : rightArticle.title);
			rightArticleView.setOnClickListener(new TopicArticleDetailListener(this, rightArticle));
		} else {
			rightArticleView.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	private View createSmallItemView(Article article, boolean isFirstRow, boolean isLastRow) {
		RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.widget_topic_small_item, null);
		// Only the first row gets top padding and only the last gets bottom padding, so a
		// section's rows form one padded block; a one-article section gets both.
		view.setPadding(
				getResources().getDimensionPixelSize(R.dimen.size_padding_content_horizontal),
				isFirstRow ? getResources().getDimensionPixelSize(R.dimen.size_padding_content_vertical) : 0,
				getResources().getDimensionPixelSize(R.dimen.size_padding_content_horizontal),
				isLastRow ? getResources().getDimensionPixelSize(R.dimen.size_padding_content_vertical) : 0);
		// The last row drops its bottom line.
		view.findViewById(R.id.line_bottom_register).setVisibility(isLastRow ? View.GONE : View.VISIBLE);
		ImageView coverIcon = (ImageView) view.findViewById(R.id.iv_cover);
		TextView title = (TextView) view.findViewById(R.id.tv_title);
		TextView desc = (TextView) view.findViewById(R.id.tv_desc);
		ImageView typeIcon = (ImageView) view.findViewById(R.id.iv_type);
		TextView commentCount = (TextView) view.findViewById(R.id.tv_comment_count);
		View dividerView = view.findViewById(R.id.divider);
		// Width left beside the cover after the outer and inner paddings, doubled and then
		// reduced. With a screen of 1080, padding 30, cover 200, inner padding 20 and a reduction
		// of 40, this gives (1080-60-200-40)*2-40 = 1520.
		int maxWidth = (UiHelper.getScreenWidth()
				- 2 * getResources().getDimensionPixelSize(R.dimen.size_padding_content_horizontal)
				- getResources().getDimensionPixelSize(R.dimen.size_leba_article_cover)
				- 2 * getResources().getDimensionPixelSize(R.dimen.size_padding_inner_vertical))
				* 2
				- getResources().getDimensionPixelSize(R.dimen.size_topic_small_desc_ellipsized_reduced);
		ImageLoader.loadImage(this, article.cover, R.drawable.default_cover_fit).into(coverIcon);
		title.setText(article.title == null ? "" : article.title);
		String descText = article.description == null ? "" : article.description;
		desc.setText(descText);
		UiHelper.setEllipsizedText(desc, descText, maxWidth);
		int typeIconId = article.getTypeImgRes();
		// -1 from getTypeImgRes means there is no type icon, so the icon is hidden.
		if (typeIconId == -1) {
			typeIcon.setVisibility(View.GONE);
		} else {
			typeIcon.setImageResource(typeIconId);
			typeIcon.setVisibility(View.VISIBLE);
		}
		commentCount.setText("" + article.commentsCount);
		commentCount.setVisibility(View.VISIBLE);

		dividerView.setVisibility(View.VISIBLE);

		view.setOnClickListener(new TopicArticleDetailListener(this, article));
		return view;
	}

	private View createHeaderView(TopicCategory category) {
		View view = inflater.inflate(R.layout.widget_item_topic_header, null);
		TextView titleView = (TextView) view.findViewById(R.id.tv_title);
		// A missing category, or a category with a null name, gets an empty title.
		titleView.setText(category == null || category.category == null ? "" : category.category);
		return view;
	}

	private void addSmallImageItems(TopicItem item) {
		contentLayout.addView(createHeaderView(item.category));

		// A null list still adds the header, with no rows.
		if (item.datas != null) {
			int total = item.datas.size();
			for (int i = 0; i < total; i++) {
				Article article = item.datas.get(i);
				contentLayout.addView(createSmallItemView(article, i == 0, i == total - 1));
			}
		}
	}

	private void addBigImageItems(TopicItem item) {
		contentLayout.addView(createHeaderView(item.category));

		if (item.datas != null && !item.datas.isEmpty()) {
			int total = item.datas.size();
			// Rounds up, so 5 articles give 3 rows and the last row's right cell is null.
			int rowCount = (total + 1) / 2;
			// two articles per row, the last row may hold only one
			for (int i = 0; i < rowCount; i++) {
				Article left = item.datas.get(2 * i);
				Article right = 2 * i + 1 < total ? item.datas.get(2 * i + 1) : null;
				contentLayout.addView(createLargeItemView(left, right));
			}
		}
	}

	@Override
	public boolean parseIntent() {
		articleId = getIntent().getStringExtra("id_article");
		if (TextUtils.isEmpty(articleId)) {
			UiHelper.showMessageRes(R.string.unexcepted_error_sorry);
			finish();
			return false;
		}
		return true;
	}

	@Override
	public void registerActions(IntentFilter intentFilter) {
		intentFilter.addAction("cn.ixletro.dig.action.ADD_COMMENT");
	}

	@Override
	public void onBroadcast(String action, Bundle data) {
		if ("cn.ixletro.dig.action.ADD_COMMENT".equals(action) && data != null) {
			String source = data.getString("source");
			String tagetId = data.getString("source_id");
			// Reloads only for comments on this article; articleId is non-null after parseIntent.
			if ("article".equals(source) && articleId.equals(tagetId)) {
				loadTopic();
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_title_bar_topic;
	}

	@Override
	public void initViews() {
		focusImage = (ImageView) findViewById(R.id.iv_topic);
		shareImage = (ImageView) findViewById(R.id.iv_topic_share);
		introText = (TextView) findViewById(R.id.intro_text);
		contentLayout = (LinearLayout) findViewById(R.id.topic_content_layout);

		// Hidden until showTopic has data to share.
		shareImage.setVisibility(View.GONE);
		setPageListener(new TopicBackClickListener(this));
		FrameLayout menuButton = (FrameLayout) findViewById(R.id.action_share);
		UiHelper.clearClickListener(menuButton);
		menuButton.setOnClickListener(new TopicShareClickListener(this));
	}

	@Override
	public void initData() {
		inflater = LayoutInflater.from(this);
		loadTopic();
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.container_progress).setVisibility(View.GONE);
		findViewById(R.id.action_share).setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		loadTopic();
	}

	@Override
	public void onAccountChanged() {
		loadTopic();
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_topic;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		case R.id.action_share_2:
			shareTopic();
			break;

		default:
			break;
		}
		// Runs after every item selection, not only after share.
		invalidateOptionsMenu();
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is inflated only when the base delegate uses an action bar.
		if (BaseActivityDelegate.useActionBar()) {
			getMenuInflater().inflate(R.menu.menu_topic_actionbar, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Whole seconds since the last onResume, truncated: 2500 ms counts as 2.
		int readTime = (int) ((System.currentTimeMillis() - startTime) / 1000);
		StatManager.getInstance().recordArticleRead(articleId, readTime);
	}

	@Override
	protected void onResume() {
		super.onResume();
		startTime = System.currentTimeMillis();
	}

	final void shareTopic() {
		if (topic != null) {
			ActivityRouter.getInstance().openShare(this, topic.getParamForShare());
		}
	}

	final void loadTopic() {
		new TopicLogic().loadTopic(articleId, new TopicDataCallback(this));
	}

	final void showTopic() {
		if (topic != null) {
			ImageLoader.loadImage(this, topic.focusCover, R.drawable.default_cover_fit).into(focusImage);
			// Three full-width ideographic spaces indent the intro; a null intro shows empty text
			// with no indent.
			introText.setText(topic.introduction == null ? "" : "\u3000\u3000\u3000" + topic.introduction);
			shareImage.setVisibility(View.VISIBLE);
			if (topic.list != null) {
				// Old views are cleared only when a list arrives. Items with no category, or with
				// a showType other than the two below, add nothing.
				contentLayout.removeAllViews();
				for (TopicItem item : topic.list) {
					if (item.category != null) {
						if ("smallImage".equals(item.category.showType)) {
							addSmallImageItems(item);
						} else if ("bigImage".equals(item.category.showType)) {
							addBigImageItems(item);
						}
					}
				}
			}
		}
	}
}
