/*
 * Builds a detail screen for the item whose id arrives in the "id_star" intent extra. A header
 * inflated into a ListViewFriendly is filled from a StarTrendsDetail, and a paged comment list
 * driven by CommentAdapter follows it. parseIntent must succeed first, initViews then creates the
 * list and header, and initData calls loadDetail. The detail field, once set, is what bindDetail
 * renders and what the share and comment actions pass on through getParamForShare. Local
 * broadcasts for added, scored or deleted comments update the adapter in place, and resumeTime
 * with onPause reports reading time to StatManager.
 */
package cn.ixletro.dig.ui.activity;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Article;
import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.data.model.StarTrendsDetail;
import cn.ixletro.dig.data.model.StarVideo;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.logic.service.CommentService;
import cn.ixletro.dig.logic.api.StatManager;
import cn.ixletro.dig.logic.service.TrendDetailLoader;
import cn.ixletro.dig.ui.UiConfig;
import cn.ixletro.dig.ui.adapter.CommentAdapter;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.view.StarLevel;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.logic.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StarDetailActivity extends BaseActivity implements View.OnClickListener,
		OnRefreshListener {

	/**
	 * Set only by parseIntent, which finishes the activity when it is empty; it is the key for
	 * detail, comment and read-time requests.
	 */
	private String starId;

	/**
	 * Created in initListView; broadcast handlers and bindDetail check it for null because events
	 * can arrive before it exists.
	 */
	private CommentAdapter adapter;// 评论适配器
	ListViewFriendly listView;

	int pageIndex;

	/**
	 * Wall-clock time of the last onResume; onPause subtracts it to get the seconds spent on the
	 * page.
	 */
	private long resumeTime;

	/**
	 * Inflates one article row; hideBottom hides the v_line divider. A null article yields an
	 * empty row with no click listener.
	 */
	private View createArticleView(Article article, boolean hideBottom) {
		View convertView = LayoutInflater.from(this).inflate(
				R.layout.item_star_article, null);
		ImageView iv_icon = (ImageView) convertView
				.findViewById(R.id.iv_user_icon);
		TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
		TextView tv_detail = (TextView) convertView
				.findViewById(R.id.tv_detail);
		TextView tv_comment_count = (TextView) convertView
				.findViewById(R.id.tv_comment_count);
		TextView tv_like_count = (TextView) convertView
				.findViewById(R.id.tv_like_count);
		TextView tv_read_count = (TextView) convertView
				.findViewById(R.id.tv_read_count);

		convertView.findViewById(R.id.v_line).setVisibility(
				(hideBottom ? View.GONE : View.VISIBLE));
		if (article != null) {
			ImageLoader.displayImage(iv_icon, article.cover,
					R.drawable.autor_portrait_default);
			tv_title.setText(article.title == null ? "" : article.title);
			tv_detail.setText(article.description == null ? ""
					: article.description);
			// The "topic" type hides the comment and like counters; other types set both back to
			// VISIBLE, so the read count is the only counter every article shows.
			if ("topic".equals(article.type)) {
				tv_like_count.setVisibility(View.GONE);
				tv_comment_count.setVisibility(View.GONE);
			} else {
				tv_comment_count.setText("" + article.commentsCount);
				tv_comment_count.setVisibility(View.VISIBLE);

				tv_like_count.setText("" + article.likeCount);
				tv_like_count.setVisibility(View.VISIBLE);
			}
			tv_read_count.setText("" + article.readCount);

			convertView.setOnClickListener(new ArticleClickListener(this, article));
		}
		return convertView;
	}

	/**
	 * Builds one row from a sublist of at most two videos. A missing or null second video leaves
	 * its tile INVISIBLE rather than GONE, so the tile still takes its space in the layout.
	 */
	private View createVideoRow(List<StarVideo> datas) {
		// row view Create
		View convertView = LayoutInflater.from(this).inflate(
				R.layout.item_star_video_row, null);
		View firstLayout = convertView
				.findViewById(R.id.layout_star_video_item1);
		ImageView iv_icon1 = (ImageView) convertView
				.findViewById(R.id.iv_video_icon1);
		TextView tv_title1 = (TextView) convertView
				.findViewById(R.id.tv_video_title1);
		View secondLayout = convertView
				.findViewById(R.id.layout_star_video_item2);
		ImageView iv_icon2 = (ImageView) convertView
				.findViewById(R.id.iv_video_icon2);
		TextView tv_title2 = (TextView) convertView
				.findViewById(R.id.tv_video_title2);

		// Each tile gets half of the screen width left after three space_nomal gaps, and the image
		// height is that width divided by 1.5; with a 1080 px screen and a 30 px gap, (1080 - 90)
		// / 2 = 495 and the height is 330.
		int width = (UiHelper.getScreenWidth() - 3 * getResources()
				.getDimensionPixelSize(R.dimen.space_nomal)) / 2;
		// 防止异常
		if (width > 0) {
			iv_icon1.getLayoutParams().height = (int) (width / 1.5);
			iv_icon1.requestLayout();
			iv_icon2.getLayoutParams().height = (int) (width / 1.5);
			iv_icon2.requestLayout();
		}
		// With a null or empty list both tiles keep their layout visibility and get no click
		// listener.
		if (datas != null && !datas.isEmpty()) {
			int numItems = datas.size();
			// layout1
			StarVideo video = datas.get(0);
			if (video != null) {
				firstLayout.setVisibility(View.VISIBLE);
				ImageLoader.displayImage(iv_icon1, video.coverPath,
						R.drawable.autor_portrait_default);
				tv_title1.setText(video.title == null ? "" : video.title);
				firstLayout.setOnClickListener(new FirstVideoClickListener(this, video));
			} else {
				firstLayout.setVisibility(View.INVISIBLE);
			}

			// layout2
			if (numItems > 1) {
				StarVideo video2 = datas.get(1);
				if (video2 != null) {
					secondLayout.setVisibility(View.VISIBLE);
					ImageLoader.displayImage(iv_icon2, video2.coverPath,
							R.drawable.autor_portrait_default);
					tv_title2.setText(video2.title == null ? ""
							: video2.title);
					secondLayout.setOnClickListener(new FirstVideoClickListener(this, video2));
				} else {
					secondLayout.setVisibility(View.INVISIBLE);
				}
			} else {
				secondLayout.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}

	// ==================渲染数据加载响应代码===============//
	private CommentService trendLoader;// 动态详情之外的操作模块
	private TrendDetailLoader detailLoader;// 详情模块
	/**
	 * Creates both loaders lazily, so loadTrends and loadDetail can be called in either order.
	 */
	private void ensureLoaders() {
		if (detailLoader == null) {
			detailLoader = new TrendDetailLoader();
		}
		if (trendLoader == null) {
			trendLoader = new CommentService();
		}
	}

	/**
	 * Null until set; bindDetail, shareDetail, onBroadcast and both comment actions skip their
	 * work while it is null.
	 */
	StarTrendsDetail detail;

	/**
	 * Used by the error view and head state 2; it always passes syncProgress as false.
	 */
	final void reloadTrends(boolean pullUp) {
		loadTrends(pullUp, false);
	}

	/**
	 * pullUp selects page argument 2 instead of 1, and syncProgress is handed to
	 * TrendCommentsLoadListener unchanged.
	 */
	private void loadTrends(boolean pullUp, final boolean syncProgress) {
		ensureLoaders();
		trendLoader.loadComments(starId, pullUp ? 2 : 1, "trend",
				new TrendCommentsLoadListener(this, syncProgress));

	}

	final void loadDetail() {
		ensureLoaders();
		detailLoader.loadTrendDetail(starId, new TrendDetailLoadListener(this));
	}

	// ==================初始化视图和数据===============//
	private void initListView() {
		listView.setRefreshListener(this, 2);
		listView.getListViewInner().setTipsNoMore(R.string.tip_no_comment_yet);
		listView.setErrorViewClickListner(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reloadTrends(false);
			}
		});
		// While the loading overlay is still visible, the list footer gets bottom padding equal to
		// the drop-down loading height.
		if (findViewById(R.id.layout_loading_view).getVisibility() != View.GONE) {
			listView.getListViewInner().setFooterPadding(
					0,
					getResources().getDimensionPixelSize(
							R.dimen.drop_down_loding_layout_height));
		}

		// The header goes in before the adapter is created and bound, so the comments render below
		// the detail header.
		addHeaderView();
		adapter = new CommentAdapter(this, listView);
		listView.bindAdapter(adapter, false, 0L);
	}

	private void addHeaderView() {
		final View view = LayoutInflater.from(this).inflate(
				R.layout.layout_star_info_header, null);
		// The listener removes itself on its first call and does nothing else, so it fires once
		// per inflated header.
		view.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {
					@SuppressWarnings("deprecation")
					// 16支持该方法和它的替代方法
					@Override
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							view.getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);
						} else {
							view.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
						}
					}
				});
		listView.addHeaderView(view);
	}

	/**
	 * Each section's container is emptied before it is refilled, so calling this again after a
	 * refresh or account change does not duplicate tickets, videos or articles.
	 */
	final void bindDetail() {
		if (detail != null) {
			if (adapter != null) {
				// The adapter gets the same share parameter object that the share and comment
				// actions use.
				adapter.setCommentSource(detail.getParamForShare());
			}

			StarLevel starLevel = (StarLevel) findViewById(R.id.slv_star_level);
			TextView tv_star_name = (TextView) findViewById(R.id.tv_title);
			TextView tv_star_time = (TextView) findViewById(R.id.tv_star_time);
			TextView tv_star_location = (TextView) findViewById(R.id.tv_star_location);
			ImageView imaCover = (ImageView) findViewById(R.id.iv_cover);
			TextView tv_star_detail = (TextView) findViewById(R.id.tv_detail);

			starLevel.setLevel(detail.star);
			tv_star_name.setText(detail.title == null ? "" : detail.title);
			String timeStr = TimeUtils.formatTime(detail.timeStamp);
			tv_star_time.setText(timeStr == null ? "" : timeStr);
			tv_star_location
					.setText(detail.location == null ? "" : detail.location);
			// Two ideographic spaces (U+3000) indent the first line of the description.
			tv_star_detail
					.setText(detail.description == null ? ""
							: "\u3000\u3000" + detail.description);
			ImageLoader.displayImage(imaCover, detail.cover,
					R.drawable.autor_portrait_default);
			// The cover click listener receives a one-element list holding only the cover URL.
			final ArrayList<String> pics = new ArrayList<String>();
			pics.add(detail.cover);
			imaCover.setOnClickListener(new CoverClickListener(this, pics));

			// 门票说明渲染
			View lyTicket = findViewById(R.id.layout_ticket_explain);
			// A null or empty ticketInfo hides the whole ticket section; otherwise the text goes
			// into a single new TextView.
			if (TextUtils.isEmpty(detail.ticketInfo)) {
				lyTicket.setVisibility(View.GONE);
			} else {
				LinearLayout container = (LinearLayout) findViewById(R.id.container_ticket_explain);
				container.removeAllViews();
				TextView ticketText = new TextView(this);
				ticketText.setText(detail.ticketInfo);
				container.addView(ticketText);
				lyTicket.setVisibility(View.VISIBLE);
			}

			// 视频渲染
			View lyVideo = findViewById(R.id.layout_star_video);
			if (detail.videos == null || detail.videos.isEmpty()) {
				lyVideo.setVisibility(View.GONE);
			} else {
				LinearLayout container = (LinearLayout) findViewById(R.id.container_star_video);
				container.removeAllViews();
				int numItems = detail.videos.size();
				// Videos are split into rows of two: 5 videos give (5 + 1) / 2 = 3 rows over the
				// sublists [0,2), [2,4) and [4,5), with the last end clamped to numItems.
				int rowCount = (numItems + 1) / 2;
				for (int i = 0; i < rowCount; i++) {
					int start = 2 * i;
					int end = 2 * i + 2;
					if (end > numItems) {
						end = numItems;
					}
					View row = createVideoRow(detail.videos.subList(start, end));
					container.addView(row);
				}
				lyVideo.setVisibility(View.VISIBLE);
			}

			// 文章渲染
			View lyArticle = findViewById(R.id.layout_star_article);
			if (detail.articles == null || detail.articles.isEmpty()) {
				lyArticle.setVisibility(View.GONE);
			} else {
				LinearLayout container = (LinearLayout) findViewById(R.id.container_star_article);
				container.removeAllViews();
				int len = detail.articles.size();
				for (int i = 0; i < len; i++) {
					// Only the last article, where i == len - 1, is built without its bottom
					// divider.
					View convertView = createArticleView(detail.articles.get(i),
							i == (len - 1));
					container.addView(convertView);
				}
				lyArticle.setVisibility(View.VISIBLE);
			}
		}
	}

	// ==================交互响应代码===============//
	/**
	 * 进入分享
	 */
	private void shareDetail() {
		if (detail != null) {
			ActivityRouter.getInstance().openShare(this, detail.getParamForShare());
		}
	}

	// ==================父类交互响应代码===============//
	@Override
	public int getContentLayoutId() {
		return R.layout.activity_star_detail_info;
	}

	@Override
	public boolean parseIntent() {
		// A missing or empty id shows data_error and finishes; returning false tells the caller
		// that the intent was not usable.
		starId = getIntent().getStringExtra("id_star");
		if (TextUtils.isEmpty(starId)) {
			UiHelper.showMessageRes(R.string.data_error);
			finish();
			return false;
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeTime = System.currentTimeMillis();
	}

	@Override
	public void initViews() {
		findViewById(R.id.ibtn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.tv_caption)).setText(R.string.page_title_star_detail);

		// 右上角分享
		FrameLayout flShare = (FrameLayout) findViewById(R.id.fl_action_share);
		// The first child of fl_action_share is handed to ShareIconPressCallback along with the
		// frame that receives the touches.
		final ImageView ivShare = (ImageView) flShare.getChildAt(0);
		UiHelper.setTouchCallback(flShare, new ShareIconPressCallback(this, ivShare));
		// 创建列表View
		RelativeLayout lyAddingListView = (RelativeLayout) findViewById(R.id.layout_adding_list_view);
		// The list is created in code and attached to layout_adding_list_view before initListView
		// configures it and adds the header.
		listView = new DetailListView(this, this);
		lyAddingListView.addView(listView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		initListView();
		setPageListener(new DetailRefreshCallback(this));

	}

	@Override
	public void initData() {
		loadDetail();
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_fulling_listview;
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.layout_emptyview).setVisibility(View.GONE);
		findViewById(R.id.layout_loading_view).setVisibility(View.GONE);
	}

	@Override
	public void onAccountChanged() {
		loadDetail();
	}

	@Override
	public void onRefresh() {
		loadDetail();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The left footer button opens the comment screen and the right one shares; both need the
		// detail to be loaded.
		case R.id.layout_btn_left_detail_foot:
			if (detail != null) {
				ActivityRouter.getInstance().openCommentV3(this,
						new CommentV3.ExtraData(detail.getParamForShare()));
			}
			break;
		// 分享
		case R.id.layout_btn_right_detail_foot:
			shareDetail();
			break;
		default:
			break;
		}
	}

	// ==================ActionBar===============//
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (UiConfig.hasActionBar()) {
			getMenuInflater().inflate(R.menu.star_detail, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onOptionsItemSelected(MenuItem item) {
		int resId = item.getItemId();
		switch (resId) {
		case R.id.action_add:
			if (detail != null) {
				ActivityRouter.getInstance().openCommentV3(this,
						new CommentV3.ExtraData(detail.getParamForShare()));
			}
			break;
		case R.id.action_share:
			shareDetail();
			break;
		default:
			break;
		}
		// invalidateOptionsMenu is an API 11 call, hence the NewApi suppression; the menu is
		// rebuilt after every item selection.
		invalidateOptionsMenu();
		return super.onOptionsItemSelected(item);
	}

	// ==================局部广播和消息===============//
	private static final String ACTION_ADD_COMMENT = "cn.ixletro.dig.action.ADD_COMMENT";
	private static final String ACTION_SHOOT_SCORE = "cn.ixletro.dig.action.SHOOT_SCORE";
	private static final String ACTION_DELETE_COMMENT = "cn.ixletro.dig.action.DELETE_COMMENT";

	@Override
	public void registerActions(IntentFilter filter) {
		// These three actions are the ones onBroadcast handles.
		filter.addAction(ACTION_ADD_COMMENT);
		filter.addAction(ACTION_SHOOT_SCORE);
		filter.addAction(ACTION_DELETE_COMMENT);
	}

	@Override
	public void onHeadStateChanged(int tabId) {
		// Only head state 2 is handled, and it reloads the first comment page.
		switch (tabId) {
		// 加载动态首页
		case 2:
			reloadTrends(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBroadcast(String action, Bundle data) {
		if (ACTION_ADD_COMMENT.equals(action)) {
			if (data != null) {
				// Only comments whose source is "trend" and whose source_id equals the loaded
				// detail's id affect this page.
				String source = data.getString("source");
				String sourceId = data.getString("source_id");
				String parentId = data.getString("reply_comment_id");
				// 跟帖到评论
				if ("trend".equals(source) && detail != null
						&& detail.id != null && detail.id.equals(sourceId)) {
					// 跟帖
					if (TextUtils.isEmpty(parentId)) {
						// A new top-level comment (no reply_comment_id) requests page argument 2
						// with syncProgress true, while a reply only reloads the followers of its
						// parent comment.
						loadTrends(true, true);
						// 回帖
					} else {
						if (adapter != null) {
							adapter.loadFollowers(parentId);
						}
					}
				}
			}
		} else if (ACTION_SHOOT_SCORE.equals(action)) {
			if (data != null) {
				String targetId = data.getString("shoot_score_id");
				String targetType = data.getString("shoot_score_type");
				// Score events apply only to targets of type "comment".
				if ("comment".equals(targetType)) {
					if (adapter != null) {
						adapter.addScore(targetId);
					}
				}
			}
		} else if (ACTION_DELETE_COMMENT.equals(action)) {
			if (data != null) {
				if (adapter != null) {
					// A deleted comment is removed from the adapter by id, whatever its source.
					String id = data.getString("delete_comment_id");
					adapter.removeComment(id);
				}
			}
		}
	}

	// ==================完结自己===============//
	@Override
	public void finish() {
		super.finish();
		// After the normal finish, the activity is also passed to ActivityRouter.removeActivity.
		ActivityRouter.getInstance().removeActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Whole seconds since the last onResume, truncated, so 2,900 ms counts as 2. Each pause
		// reports its own span.
		int readSeconds = (int) ((System.currentTimeMillis() - resumeTime) / 1000L);
		StatManager.getInstance().recordArticleRead(starId, readSeconds);
	}

}
