/*
 * Shows one meeting's detail page as a list whose header holds the theme, poster, countdown, the
 * signed-in user's score summary and a ranking, with comments as the list items. parseIntent keeps
 * the meeting id, and every onResume calls reload, which asks MeetingManager for the detail and
 * hands this activity and two flags to a MeetingDetailLoadCallback. The update methods
 * (updateHeader, updateScoreState, updateRankList, updateCommentState) all read the shared
 * meetingDetail field, and the header update methods do nothing while it is null. The header views
 * they touch are created in initViews through initHeaderView, so those must run before any update.
 * Comment, agree, score and delete broadcasts patch the comment adapter and the comment count in
 * place instead of reloading the page.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.data.model.MeetingDetail;
import cn.ixletro.dig.data.model.ScoreUser;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.logic.ShareHelper;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.api.CommentManager;
import cn.ixletro.dig.logic.api.MeetingManager;
import cn.ixletro.dig.logic.api.ServerApi;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.adapter.CommentAdapter;
import cn.ixletro.dig.ui.adapter.ScoreUserAdapter;
import cn.ixletro.dig.ui.adapter.ViewHolder;
import cn.ixletro.dig.ui.view.JoyDoubleBtnLay;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.ui.wrap_lay.CountDownLay;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.ui.wrap_lay.MeetingScoreView;
import cn.ixletro.dig.ui.wrap_lay.ScoreTopRankLay;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.ui.wrap_lay.UserGenderLay;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.UiHelper;

import java.util.List;

public class MeetingDetailActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener
{

	private View userInfoLayout;

	private UserAvatarLay userAvatar;

	private TextView userName;

	private UserGenderLay userGender;

	private TextView spendScoreText;

	private TextView surplusScoreText;

	private View rankLayout;

	private TextView rankTitleText;

	private TextView rankSubtitleText;

	private TextView joinCountText;

	private ScoreTopRankLay topRankLayout;

	/**
	 * Opens the share screen with the meeting's share parameters; does nothing until a detail has
	 * been stored.
	 */
	final void share()
	{
		if (meetingDetail != null)
		{
			ActivityRouter.getInstance().openShare(this, meetingDetail.getParamForShare());
		}
	}

	/**
	 * Refresh flag set, comments not reloaded.
	 */
	final void refresh()
	{
		loadData(true, false);
	}

	private View commentBar;

	private View shareButton;

	/**
	 * Read from the "id_meeting" extra; parseIntent guarantees it is non-empty before the page
	 * continues.
	 */
	String meetingId;

	/**
	 * Null until a load result is stored; the update methods and most click handlers check it
	 * before use.
	 */
	MeetingDetail meetingDetail;

	private ShareHelper pollHelper;

	private MeetingScoreView reserveHelper;

	private MeetingManager meetingManager;

	private ServerApi dataLoader;

	/**
	 * Created lazily in initServices together with the other two API objects.
	 */
	CommentManager starService;

	/**
	 * Header height used by scrollToComments to place the list; it is not assigned by any method
	 * in this class.
	 */
	int headerHeight;

	ListViewFriendly listView;

	CommentAdapter adapter;

	private LinearLayout rankContainer;

	private View themeLayout;

	private RoundImageView themeCoverImage;

	private View themeSignedView;

	private TextView themeNameText;

	private TextView themeIntroText;

	private CountDownLay countDown;

	private ImageView posterImage;

	private View buyTicketButton;

	private View userScoreLayout;

	@Override
	public int getLayoutId()
	{
		return R.layout.fmt_meeting_detail;
	}

	@Override
	public int getContentLayoutId()
	{
		return R.layout.base_simple_list;
	}

	@Override
	public boolean parseIntent()
	{
		Intent args = getIntent();
		meetingId = args.getStringExtra("id_meeting");
		// A missing or empty id shows an error and closes the page, and returning false reports
		// that the intent could not be used.
		if (TextUtils.isEmpty(meetingId))
		{
			UiHelper.showMessageRes(R.string.error_request);
			finish();
			return false;
		}
		return true;

	}

	private boolean isCommentEnabled()
	{
		// False both when no detail is loaded yet and when the meeting has comments closed.
		return meetingDetail != null &&
				meetingDetail.isCommentOpen();
	}

	/**
	 * Switches the list between two modes: with comments open it passes 0 to setRefreshListener
	 * and shows the share button and comment bar. Otherwise it passes 1 and hides both.
	 */
	final void updateCommentState()
	{
		if (isCommentEnabled())
		{
			listView.setRefreshListener(this, 0);
			adapter.setEmptyFlags(false, true);
			shareButton.setVisibility(View.VISIBLE);
			commentBar.setVisibility(View.VISIBLE);
		}
		else
		{
			listView.setRefreshListener(this, 1);
			adapter.setEmptyFlags(false, false);
			shareButton.setVisibility(View.GONE);
			commentBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the theme block only when themeId is non-empty and the buy button only when a ticket
	 * URL exists. It ends by calling updateScoreState, which in turn rebuilds the rank rows, so
	 * one call refreshes the whole header.
	 */
	final void updateHeader()
	{
		if (meetingDetail != null)
		{
			if (!hasTheme())
			{
				themeLayout.setVisibility(View.GONE);
			}
			else
			{
				themeLayout.setVisibility(View.VISIBLE);
				ImageLoader.load(this, meetingDetail.themeCover, R.drawable.bg_loading).into(themeCoverImage);
				themeSignedView.setVisibility(meetingDetail.isThemeHasSignedV() ? View.VISIBLE : View.GONE);
				themeNameText.setText(meetingDetail.themeName == null ? "" : meetingDetail.themeName);
				if (TextUtils.isEmpty(meetingDetail.themeIntroduce))
				{
					themeIntroText.setVisibility(View.GONE);
				}
				else
				{
					themeIntroText.setText(meetingDetail.themeIntroduce);
					themeIntroText.setVisibility(View.VISIBLE);
				}
			}
			// -1 is passed as the placeholder here, unlike the bg_loading placeholder used for the
			// theme cover.
			ImageLoader.load(this, meetingDetail.poster, -1).into(posterImage);
			if (hasTicketUrl())
			{
				buyTicketButton.setVisibility(View.VISIBLE);
			}
			else
			{
				buyTicketButton.setVisibility(View.GONE);
			}
			updateScoreState();
		}
	}

	/**
	 * Ended meetings stop the countdown, hide the user's score and the top-three block, and show
	 * the rank with the final titles. Running meetings start the countdown and show the score
	 * area, but the user block only for a signed-in user. The rank section appears only when
	 * joinUserRank has entries.
	 */
	private void updateScoreState()
	{
		if (meetingDetail != null)
		{
			boolean hasEnded = meetingDetail.isHasEnded();
			if (hasEnded)
			{
				countDown.stop();
				userScoreLayout.setVisibility(View.GONE);
				topRankLayout.setVisibility(View.GONE);
				rankLayout.setVisibility(View.VISIBLE);
				rankTitleText.setText(R.string.meeting_rank_title_final);
				rankSubtitleText.setText(R.string.meeting_rank_subtitle_final);
				// A count of zero or less leaves the text empty rather than showing "0".
				joinCountText.setText(meetingDetail.joinUserCount <= 0 ? "" : getString(R.string.meeting_join_count, Integer.valueOf(meetingDetail.joinUserCount)));
			}
			else
			{
				countDown.start();
				userScoreLayout.setVisibility(View.VISIBLE);
				if (!UserSession.getInstance().isLoggedIn())
				{
					userInfoLayout.setVisibility(View.GONE);
				}
				else
				{
					userInfoLayout.setVisibility(View.VISIBLE);
					userAvatar.loadAvatar(UserSession.getInstance().getUser().type, UserSession.getInstance().getUser().headPic);
					String nickName = UserSession.getInstance().getUser().nickName;
					userName.setText(nickName == null ? "" : nickName);
					userGender.setData(UserSession.getInstance().getUser().sex);
					// The spend text has 2 trailing characters styled as suffix, while the surplus
					// text has none.
					setScoreText(spendScoreText, R.string.meeting_spend_score, meetingDetail.spendScore, 2);
					setScoreText(surplusScoreText, R.string.meeting_surplus_score, meetingDetail.surplusScore, 0);
				}
				if (meetingDetail.joinUserRank != null && !meetingDetail.joinUserRank.isEmpty())
				{
					rankLayout.setVisibility(View.VISIBLE);
					rankTitleText.setText(R.string.meeting_rank_title);
					rankSubtitleText.setText(R.string.meeting_rank_subtitle);
					joinCountText.setText(meetingDetail.joinUserCount <= 0 ? "" : getString(R.string.meeting_join_count, Integer.valueOf(meetingDetail.joinUserCount)));
					// The top-three block needs at least three ranked users; with two, it stays
					// hidden and both users still appear as plain rows built by updateRankList.
					if (meetingDetail.joinUserRank.size() < 3)
					{
						topRankLayout.setVisibility(View.GONE);
					}
					else
					{
						topRankLayout.setVisibility(View.VISIBLE);
						topRankLayout.setData(meetingDetail.joinUserRank, meetingId);
					}
				}
				else
				{
					rankLayout.setVisibility(View.GONE);
					topRankLayout.setVisibility(View.GONE);
				}
			}
			updateRankList(hasEnded);
		}
	}

	// Colors and sizes the leading text, the score and the trailing suffix separately
	private void setScoreText(TextView view, int formatRes, int score, int suffixLength)
	{
		String scoreText;
		// Any score above 99999 is shown as "99k+", so that string's length drives the spans
		// below.
		if (score > 99999)
		{
			scoreText = "99k+";
		}
		else
		{
			scoreText = "" + score;
		}
		String text = getResources().getString(formatRes, scoreText);
		SpannableString span = new SpannableString(text);
		int length = text.length();
		// The number span covers the score text plus the two characters before it. For example, a
		// 20-character text with score "120" and suffixLength 2 gives a label span of 0–13, a
		// number span of 13–18 and a suffix span of 18–20. The text must be at least scoreLength +
		// suffixLength long or the start index goes negative.
		int scoreLength = scoreText.length() + 2;
		UiHelper.setForegroundColorSpan(span, 0, length - suffixLength - scoreLength, getResources().getColor(R.color.meeting_score_label_text));
		UiHelper.setAbsoluteSize(span, 0, length - suffixLength - scoreLength, getResources().getDimensionPixelSize(R.dimen.meeting_detail_user_score));
		UiHelper.setForegroundColorSpan(span, length - suffixLength - scoreLength, length - suffixLength, getResources().getColor(R.color.meeting_score_number_text));
		UiHelper.setAbsoluteSize(span, length - suffixLength - scoreLength, length - suffixLength, getResources().getDimensionPixelSize(R.dimen.meeting_detail_user_score_count));
		UiHelper.setForegroundColorSpan(span, length - suffixLength, length, getResources().getColor(R.color.meeting_score_suffix_text));
		UiHelper.setAbsoluteSize(span, length - suffixLength, length, getResources().getDimensionPixelSize(R.dimen.meeting_detail_user_score));
		view.setText(span);
	}

	@Override
	public void initViews()
	{
		setTitleBarColor(getResources().getColor(R.color.red));
		FrameLayout refresh = (FrameLayout) findViewById(R.id.tv_refresh);
		// Existing listeners are cleared first so that only this activity's refresh handler reacts
		// to the button.
		UiHelper.clearClickListener(refresh);
		refresh.setOnClickListener(new MeetingDetailRefreshClickListener(this));

		// The share button starts hidden and is shown only by updateCommentState when comments are
		// open.
		shareButton = findViewById(R.id.tb_right_1);
		shareButton.setVisibility(View.GONE);
		shareButton.setOnClickListener(this);

		RelativeLayout contentPanel = (RelativeLayout) findViewById(R.id.mask_list);
		// The list is created here and must exist before initList, which adds the header and the
		// adapter to it.
		listView = new MeetingDetailListView(this, this);
		contentPanel.addView(listView, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		initList();
		setPageListener(new MeetingDetailMoreClickListener(this));
	}


	private void initList()
	{
		listView.setRefreshListener(this, 0);
		listView.getListViewInner().setTipsNoMore(R.string.no_more_meetings);
		listView.setErrorViewClickListner(new MeetingDetailReloadClickListener(this));

		// The header is built and attached before the adapter is created and set on the list.
		initHeaderView();
		adapter = new CommentAdapter(this, listView);
		listView.setAdapter(adapter);
	}

	private void initHeaderView()
	{
		View header = LayoutInflater.from(this).inflate(R.layout.head_list_meeting_detail, null);
		// The listener is given the header view itself so it can react once the header has been
		// laid out.
		header.getViewTreeObserver().addOnGlobalLayoutListener(new MeetingDetailHeaderLayoutListener(this, header));
		themeLayout = header.findViewById(R.id.v_theme);
		themeCoverImage = (RoundImageView) header.findViewById(R.id.theme_cover);
		themeSignedView = header.findViewById(R.id.theme_addv);
		themeNameText = (TextView) header.findViewById(R.id.txt_theme_name);
		themeIntroText = (TextView) header.findViewById(R.id.txt_theme_desc);
		countDown = (CountDownLay) header.findViewById(R.id.lay_for_remain_day);
		countDown.setTimelistener(new MeetingDetailCountDownListener(this));
		posterImage = (ImageView) header.findViewById(R.id.img_poster);
		// Sets the poster height from the screen width at a 72:65 ratio; for example, a 720 px
		// wide screen gives 720 / 1.10769… = 650 px, with the cast truncating any fraction.
		posterImage.getLayoutParams().height = (int) (UiHelper.getScreenWidth() / 1.1076923076923078);
		buyTicketButton = header.findViewById(R.id.b_buy_ticket);
		userScoreLayout = header.findViewById(R.id.lay_for_user_give_score);
		userInfoLayout = header.findViewById(R.id.v_user_info);
		userAvatar = (UserAvatarLay) header.findViewById(R.id.user_avatar);
		userAvatar.setAvatarSize(getResources().getDimensionPixelSize(R.dimen.meeting_detail_user_avatar), false);
		userName = (TextView) header.findViewById(R.id.user_name);
		userGender = (UserGenderLay) header.findViewById(R.id.img_sex);
		spendScoreText = (TextView) header.findViewById(R.id.txt_for_total_give_score);
		surplusScoreText = (TextView) header.findViewById(R.id.txt_for_score_remain);
		rankLayout = header.findViewById(R.id.v_rank);
		rankTitleText = (TextView) header.findViewById(R.id.title_give_score_rank);
		rankSubtitleText = (TextView) header.findViewById(R.id.tips_txt_count);
		joinCountText = (TextView) header.findViewById(R.id.all_count_txt);
		topRankLayout = (ScoreTopRankLay) header.findViewById(R.id.score_top_rank_lay);
		rankContainer = (LinearLayout) header.findViewById(R.id.rank_list_container);
		themeLayout.setOnClickListener(this);
		buyTicketButton.setOnClickListener(this);
		userInfoLayout.setOnClickListener(this);
		rankLayout.setOnClickListener(this);
		((JoyDoubleBtnLay) header.findViewById(R.id.meeting_func_btns)).setHighlight(false).setClickListeners(new MeetingDetailLeftButtonListener(this), new MeetingDetailRightButtonListener(this));
		commentBar = header.findViewById(R.id.v_comment_share);
		// Hidden until updateCommentState finds comments open.
		commentBar.setVisibility(View.GONE);
		commentBar.setOnClickListener(this);
		View reserveButton = header.findViewById(R.id.v_reserve);
		UiHelper.setPressFeedback(reserveButton, R.color.press_layer);
		reserveButton.setOnClickListener(this);
		listView.addHeaderView(header);
	}

	/**
	 * Creates each API object at most once; every loading path calls this first, so the objects
	 * exist whichever load runs first.
	 */
	private void initServices()
	{
		if (meetingManager == null)
		{
			meetingManager = new MeetingManager();
		}

		if (dataLoader == null)
		{
			dataLoader = new ServerApi();
		}

		if (starService == null)
		{
			starService = new CommentManager();
		}
	}

	/**
	 * Both flags are handed to the load callback; this method does not use them itself.
	 */
	private void loadData(boolean isRefresh, boolean reloadComments)
	{
		initServices();
		meetingManager.loadMeetingDetail(meetingId, new MeetingDetailLoadCallback(this, isRefresh, reloadComments));
	}

	/**
	 * onResume passes false, so returning to the page refreshes the detail without reloading
	 * comments, while a pull-to-refresh or an account change passes true.
	 */
	void reload(boolean reloadComments)
	{
		loadData(false, reloadComments);
	}

	final void loadComments(boolean isRefresh, boolean scrollAfterLoad)
	{
		// With comments closed, the list data is cleared instead of a request being made.
		if (!isCommentEnabled())
		{
			listView.setData(null, null);
		}
		else
		{
			initServices();
			// Type 2 is used for a refresh and type 1 for the next page; "starMeeting" is the same
			// source tag that the ADD_COMMENT broadcast handler matches.
			int loadType = isRefresh ? 2 : 1;
			starService.loadComments(meetingId, loadType, "starMeeting", new MeetingDetailCommentCallback(this, scrollAfterLoad));
		}
	}

	/**
	 * Rebuilds the rank rows from scratch: it uses awardUserList after the meeting ends and
	 * joinUserRank before, and a null list gives zero rows. Each row gets its own adapter whose
	 * view type 0 item is bound to the user and its position i.
	 */
	private void updateRankList(boolean hasEnded)
	{
		if (meetingDetail != null)
		{
			rankContainer.removeAllViews();
			List<ScoreUser> users;
			if (hasEnded)
			{
				users = meetingDetail.awardUserList;
			}
			else
			{
				users = meetingDetail.joinUserRank;
			}
			int count;
			if (users == null)
			{
				count = 0;
			}
			else
			{
				count = users.size();
			}
			// The top-three flag mirrors updateScoreState: it is true only for a running meeting
			// with three or more ranked users.
			boolean showTopRank = hasEnded ? false : count >= 3;
			for (int i = 0; i < count; i++)
			{
				ScoreUser user = users.get(i);
				ScoreUserAdapter userAdapter = new MeetingDetailScoreUserAdapter(this, this, meetingId, count);
				userAdapter.updateFlags(showTopRank, hasEnded);
				View view = userAdapter.createItemView(0);
				ViewHolder<ScoreUser> holder = userAdapter.createViewHolder(0);
				holder.bindView(view);
				holder.bindData(user, i);
				rankContainer.addView(view);
			}
		}
	}

	@Override
	public void initData()
	{
		initPresenter();
	}

	private void initPresenter()
	{
		pollHelper = new MeetingDetailShareHelper(this, this);
	}

	@Override
	public void hideTitleProgress()
	{
		findViewById(R.id.mask_empty).setVisibility(View.GONE);
	}


	@Override
	public void onRefresh()
	{
		reload(true);
	}

	@Override
	public void onAccountChanged()
	{
		reload(true);
	}

	/**
	 * Type 1 reloads the detail and comments, and type 2 loads the next comment page. Type 5
	 * updates the empty state, passing "no more" as false when the list already has 10 or more
	 * items and true otherwise. Other types are ignored.
	 */
	@Override
	public void onHeadStateChanged(int type)
	{
		boolean noMore = true;
		switch (type)
		{
			case 1:
				reload(true);
				break;
			case 2:
				loadComments(false, false);
				break;
			case 5:
				// With 12 items the second argument is false; with 4 it is true.
				listView.updateEmptyState(false, listView.getCount() >= 10 ? false : noMore);
				break;
			default:
				break;
		}
	}

	@Override
	public boolean hasTitleBar()
	{
		return true;
	}

	@Override
	public void registerActions(IntentFilter filter)
	{
		// These four actions are the ones onBroadcast handles.
		filter.addAction("cn.ixletro.dig.action.ADD_COMMENT");
		filter.addAction("cn.ixletro.dig.action.AGREE_OR_COMBAT");
		filter.addAction("cn.ixletro.dig.action.SHOOT_SCORE");
		filter.addAction("cn.ixletro.dig.action.DELETE_COMMENT");
	}

	@Override
	public void onBroadcast(String action, Bundle info)
	{
		if ("cn.ixletro.dig.action.ADD_COMMENT".equals(action))
		{
			if (info != null)
			{
				String source = info.getString("source");
				String sourceId = info.getString("source_id");
				String replyCommentId = info.getString("reply_comment_id");
				String outerCommentId = info.getString("outer_comment_id");
				// A new comment counts only when its source is "starMeeting" and its source id
				// equals the loaded meeting's id. The count is raised first. A top-level comment
				// (no reply id) then reloads comments from the start and scrolls to them, while a
				// reply reloads the followers of its outer comment.
				if ("starMeeting".equals(source) && meetingDetail != null && meetingDetail.meetingId != null && meetingDetail.meetingId.equals(sourceId))
				{
					meetingDetail.commentsCount++;
					if (TextUtils.isEmpty(replyCommentId))
					{
						loadComments(true, true);
					}
					else if (adapter != null)
					{
						adapter.loadFollowers(outerCommentId);
					}
				}
			}
		}
		else if ("cn.ixletro.dig.action.AGREE_OR_COMBAT".equals(action))
		{
			if (info != null && meetingDetail != null)
			{
				String operateType = info.getString("agreeoperate_type");
				String sourceId = info.getString("agree_source_id");
				// Only agrees on comments are applied; an operate type of "agree" marks the
				// comment agreed, and any other value marks it not agreed.
				if ("comment".equals(info.getString("agree_type")) && adapter != null)
				{
					adapter.updateAgreeState(sourceId, "agree".equals(operateType));
				}
			}
		}
		else if ("cn.ixletro.dig.action.SHOOT_SCORE".equals(action))
		{
			if (info != null)
			{
				String scoreId = info.getString("shoot_score_id");
				if ("comment".equals(info.getString("shoot_score_type")) && adapter != null)
				{
					adapter.addScore(scoreId);
				}
			}
		}
		else if ("cn.ixletro.dig.action.DELETE_COMMENT".equals(action) && info != null && adapter != null)
		{
			String commentId = info.getString("delete_comment_id");
			// The count drops only when the adapter actually held and removed that comment, so a
			// repeated delete broadcast does not lower it twice.
			if (adapter.removeComment(commentId))
			{
				meetingDetail.commentsCount--;
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.v_theme:
				openTheme();
				break;
			case R.id.tb_right_1:
				shareMeeting();
				break;
			case R.id.v_user_info:
				exchangeScore();
				break;
			case R.id.b_buy_ticket:
				openTicketUrl();
				break;
			case R.id.v_reserve:
				showReserveDialog();
				break;
			case R.id.v_rank:
				openRankPage();
				break;
			case R.id.v_comment_share:
				shareWithText();
				break;
		}
	}

	private void shareMeeting()
	{
		if (meetingDetail != null)
		{
			// The title-bar button opens the comment screen with the meeting's share parameters
			// wrapped as extra data.
			CommentV3.ExtraData extraData = new CommentV3.ExtraData(meetingDetail.getParamForShare());
			ActivityRouter.getInstance().openCommentV3(this, extraData);
		}
	}

	private void shareWithText()
	{
		ActivityRouter.getInstance().openCommentListWithTitle(this, meetingDetail.getParamForShare(), getString(R.string.title_comnent_list));
	}

	private void openRankPage()
	{
		if (meetingDetail != null)
		{
			ActivityRouter.getInstance().openGiveScoreList(this, meetingId);
		}
	}

	final void scrollToComments()
	{
		DebugLog.traceMessage("mHeightHead = " + headerHeight + ", hList = " + listView.getHeight());
		// Selects the first item with a top offset of list height minus header height minus half
		// the screen height. For example, a 1600 px list, a 2000 px header and a 1920 px screen
		// give 1600 − 2000 − 960 = −1360, so the header is pushed up by 1360 px.
		listView.getListViewInner().setSelectionFromTop(0, listView.getHeight() - headerHeight - UiHelper.getScreenHeight() / 2);
	}

	private void showReserveDialog()
	{
		// requireLogin is evaluated first, so the detail check only matters once the login
		// requirement has passed.
		if (UserSession.getInstance().requireLogin() && meetingDetail != null)
		{
			// The score dialog helper and its success listener are created once and reused on
			// later taps.
			if (reserveHelper == null)
			{
				reserveHelper = new MeetingScoreView(this);
				reserveHelper.setOnSuccessListener(new MeetingDetailReserveSuccessListener(this));
			}
			reserveHelper.show(this, meetingDetail);
		}
	}

	private void exchangeScore()
	{
		// The score records page opens only for a signed-in user who has spent more than zero
		// points on this meeting.
		if (meetingDetail != null && UserSession.getInstance().isLoggedIn() && meetingDetail.spendScore > 0)
		{
			ActivityRouter.getInstance().openGiveRecords(this, UserSession.getInstance().getUser().id, meetingId);
		}
	}

	private boolean hasTicketUrl()
	{
		return meetingDetail != null && !TextUtils.isEmpty(meetingDetail.buyTicketUrl);
	}

	private void openTicketUrl()
	{
		if (hasTicketUrl())
		{
			ActivityRouter.getInstance().openWeb(this, meetingDetail.buyTicketUrl, null);
		}
	}

	final void openIntro()
	{
		if (meetingDetail != null)
		{
			ActivityRouter.getInstance().openMeetingIntro(this, meetingDetail);
		}
	}

	private boolean hasTheme()
	{
		return meetingDetail != null && !TextUtils.isEmpty(meetingDetail.themeId);
	}

	private void openTheme()
	{
		if (hasTheme())
		{
			ActivityRouter.getInstance().openThemeDetail(this, meetingDetail.themeId);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Stops the countdown started by updateScoreState when the page is destroyed.
		if (countDown != null)
		{
			countDown.stop();
		}
	}


	@Override
	protected void onPause()
	{
		super.onPause();
		// Dismisses any loading indicator the share helper is showing when the page leaves the
		// foreground.
		if (pollHelper != null)
		{
			pollHelper.dismissLoading();
		}
	}


	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on every resume, including the first, so it is also what loads the page initially;
		// a view statistic is recorded each time.
		reload(false);
		StatTracker.recordViewMeetingDetail(this);
	}


}
