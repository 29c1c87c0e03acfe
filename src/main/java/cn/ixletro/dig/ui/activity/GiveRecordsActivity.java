/*
 * Shows one user's scoring records for a meeting: a cover header, the user's avatar, name, total
 * score and rank, a follow button, and one row per record. loadRecords requests the data with
 * GiveRecordsDataCallback, and bindRecords fills the views. records is not assigned in this class,
 * and every method that reads it checks for null first. Follow clicks go to UserManager, while
 * attention broadcasts and account changes keep the follow button current. Both the meeting id and
 * the user id must arrive in the intent.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ScoreRecords;
import cn.ixletro.dig.data.model.ScoreRecords.Record;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.logic.LoadListener;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.MeetingManager;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.view.FrameBackLay;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;

public class GiveRecordsActivity extends BaseActivity implements OnClickListener
{
	private String meetingId;
	private String userId;
	private MeetingManager scoreApi;
	ScoreRecords records;

	private TextView meetingNameView;
	private TextView meetingTimeView;
	private UserAvatarLay avatarView;
	private TextView nickNameView;
	private TextView scoreView;
	private View followButtonLayout;
	private ImageView followIcon;
	private TextView rankView;
	private LinearLayout recordsLayout;

	/**
	 * Record icons cycle through these three entries by row position.
	 */
	private int[] ICON_RES = new int[] { R.drawable.india, R.drawable.brick, //
			R.drawable.angel };

	ImageView coverImage;
	Bitmap avatarBitmap;
	private UserManager accountApi;

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_give_records;
	}

	@Override
	public int getLayoutId() {
		return R.layout.toolbar_only_share;
	}

	@Override
	public boolean parseIntent() {
		boolean success = false;
		meetingId = getIntent().getStringExtra("meetingId");
		userId = getIntent().getStringExtra("userId");

		// If either id is missing, the activity shows a parameter tip, finishes and returns false.
		if (TextUtils.isEmpty(meetingId) || TextUtils.isEmpty(userId)) {
			UiHelper.showMessageRes(R.string.tips_para);
			finish();
		} else {
			success = true;
		}

		return success;
	}

	@Override
	public void initViews() {
		((FrameBackLay) findViewById(R.id.ll_loading)).setIsDarkIcon(false);

		View shareView = findViewById(R.id.iv_share);
		UiHelper.clearClickListener(shareView);
		shareView.setOnClickListener( //
				new GiveRecordsRefreshClickListener(this));

		setPageListener(new GiveRecordsSecondClickListener(this));

		// The header height is derived from the screen width: a screen 1080 px wide gives 1080 /
		// 2.5714285714285716 = 420 px.
		findViewById(R.id.v_meeting_info).getLayoutParams().height = (int) (UiHelper
				.getScreenWidth() / 2.5714285714285716);

		coverImage = (ImageView) findViewById(R.id.iv_cover);
		meetingNameView = (TextView) findViewById(R.id.tv_meeting_name);
		meetingTimeView = (TextView) findViewById(R.id.tv_meeting_time);

		avatarView = (UserAvatarLay) findViewById(R.id.iv_avatar);
		avatarView.setAvatarSize(
				getResources().getDimensionPixelSize(R.dimen.min_avatar_size),
				false);

		nickNameView = (TextView) findViewById(R.id.tv_nickname);
		scoreView = (TextView) findViewById(R.id.tv_score);
		followButtonLayout = findViewById(R.id.fl_follow);
		followIcon = (ImageView) findViewById(R.id.iv_follow);
		rankView = (TextView) findViewById(R.id.tv_rank);
		recordsLayout = (LinearLayout) findViewById(R.id.ll_records);

		// The user row gets a debounced click and the follow button a plain one; both are handled
		// in onClick.
		UiHelper.setDebouncedClickListener( //
				findViewById(R.id.ll_user_info), this);

		followButtonLayout.setOnClickListener(this);
	}

	@Override
	public void initData() {
		loadRecords();
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.ll_loading).setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		loadRecords();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ll_user_info:
			openUserProfile();
			break;

		case R.id.fl_follow:
			toggleFollow();
			break;

		default:
			break;
		}
	}

	/** 关注操作 */
	private void toggleFollow() {
		if (records != null) {
			// Calls attentionUser when the user is not yet followed and confirmAttention when
			// already followed; both report to the same result callback.
			boolean add = !records.isBeFollowed();

			ensureApis();
			if (add) {
				accountApi.attentionUser(this, records.userId,
						createFollowCallback());
			} else {
				accountApi.confirmAttention(this, records.userId,
						createFollowCallback());
			}
		}
	}

	private DataListener createFollowCallback() {
		return new GiveRecordsResultCallback(this);
	}

	private void openUserProfile() {
		if ((records != null) && !TextUtils.isEmpty(records.userId)) {
			ActivityRouter.getInstance().openPersonal(this, records.userId);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Recycles the stored bitmap, if there is one, after the views are destroyed.
		if (avatarBitmap != null) {
			avatarBitmap.recycle();
		}
	}

	/**
	 * Builds a row of two equal-weight halves. The left half centers the record time and places
	 * the icon to its left; the right half centers the score text. A null record still produces an
	 * empty row with the bottom margin.
	 */
	private View buildRecordRow(Record record, int index) {
		LinearLayout recordDetail = new LinearLayout(this);
		recordDetail.setOrientation(LinearLayout.HORIZONTAL);
		recordDetail.setGravity(Gravity.CENTER_VERTICAL);

		LinearLayout.LayoutParams recordLay = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		recordLay.bottomMargin = getResources().getDimensionPixelSize( //
				R.dimen.column_margin_small);
		recordDetail.setLayoutParams(recordLay);

		if (record != null) {
			// One LayoutParams object with weight 1 is shared by both halves, so they split the
			// width evenly.
			LinearLayout.LayoutParams subLay = new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
			RelativeLayout recordTimeLay = new RelativeLayout(this);
			recordTimeLay.setLayoutParams(subLay);
			recordDetail.addView(recordTimeLay);

			TextView recordTime = buildRecordText(TimeUtils
					.formatChineseDateTime(record.timestamp));
			// The id lets the icon's LEFT_OF rule find the time text inside this row's
			// RelativeLayout.
			recordTime.setId(R.id.tv_time);
			RelativeLayout.LayoutParams recordTimeLayInner = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			recordTimeLayInner.addRule(RelativeLayout.CENTER_IN_PARENT);
			recordTime.setLayoutParams(recordTimeLayInner);
			recordTimeLay.addView(recordTime);

			ImageView recordIcon = new ImageView(this);
			RelativeLayout.LayoutParams iconLayParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			iconLayParams.addRule(RelativeLayout.CENTER_VERTICAL);
			iconLayParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_time);
			iconLayParams.rightMargin = UiHelper.dpToPx(this, 8.0F);
			recordIcon.setLayoutParams(iconLayParams);
			// Position modulo 3 picks the icon, so rows 0, 1, 2 and 3 get india, brick, angel and
			// india.
			recordIcon.setImageResource(ICON_RES[index % 3]);
			recordTimeLay.addView(recordIcon);

			TextView recordScore = buildRecordText(getString(
					R.string.meeting_give_score, record.score));
			recordScore.setLayoutParams(subLay);
			recordScore.setGravity(Gravity.CENTER);
			recordDetail.addView(recordScore);
		}

		return recordDetail;
	}

	private TextView buildRecordText(String text) {
		TextView view = new PatchedTextView(this);
		view.setSingleLine(true);
		view.setEllipsize(TextUtils.TruncateAt.END);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5F);
		view.setTextColor(getResources().getColor(R.color.text_blue_01));
		// Null text is shown as an empty string.
		view.setText(text == null ? "" : text);

		return view;
	}

	final void shareMeeting() {
		if (records != null) {
			ActivityRouter.getInstance().openShare( //
					this, records.getParamForShare());
		}
	}

	private void ensureApis() {
		if (scoreApi == null) {
			scoreApi = new MeetingManager();
		}
		if (accountApi == null) {
			accountApi = new UserManager();
		}
	}

	final void loadRecords() {
		ensureApis();
		scoreApi.loadJoinRecordDetail(meetingId, userId,
				new GiveRecordsDataCallback(this));
	}

	/**
	 * Listener for the cover image request made in bindRecords.
	 */
	private LoadListener<String, Bitmap> avatarListener = new GiveRecordsBitmapCallback(
			this);

	final void bindRecords() {
		if (records != null) {
			ImageUtils.buildStringBitmapRequest( //
					this, records.cover, -1, avatarListener).into(coverImage);
			meetingNameView.setText(records.meetingName == null ? ""
					: records.meetingName);
			meetingTimeView.setText(getString(R.string.meeting_date,
					TimeUtils.formatDateRange(records.startTimeStamp,
							records.endTimeStamp)));

			avatarView.loadAvatar(records.userType, records.headPic);
			nickNameView.setText(records.nickName == null ? ""
					: records.nickName);

			// The last two characters of the formatted score string get their own color and the
			// smallest text size.
			final int SUFFIX_LENGTH = 2;

			String wanText;
			// Totals above 99999 are shown as the fixed text "99k+"; anything else is shown as the
			// plain number.
			if (records.totalScore > 99999) {
				wanText = "99k+";
			} else {
				wanText = records.totalScore + "";
			}
			String scoreText = getString(R.string.user_score, wanText);
			SpannableString spanScore = new SpannableString(scoreText);

			// Spans are counted back from the end. With a total of 1234 and a 10-character
			// formatted string, splitLength is 6, so 0–2 gets text_yellow_05, 2–8 gets
			// text_yellow_04, and 8–10 gets text_yellow_06 at min_text_size.
			int length = scoreText.length();
			String splitText = wanText;
			int splitLength = SUFFIX_LENGTH + splitText.length();
			UiHelper.setForegroundColorSpan(spanScore, 0, length
					- SUFFIX_LENGTH - splitLength,
					getResources().getColor(R.color.text_yellow_05));
			UiHelper.setForegroundColorSpan(spanScore, length - SUFFIX_LENGTH
					- splitLength, length - SUFFIX_LENGTH,
					getResources().getColor(R.color.text_yellow_04));
			UiHelper.setForegroundColorSpan(spanScore, length - SUFFIX_LENGTH,
					length, getResources().getColor(R.color.text_yellow_06));
			UiHelper.setAbsoluteSize(spanScore, length - SUFFIX_LENGTH, length,
					getResources().getDimensionPixelSize(R.dimen.min_text_size));
			scoreView.setText(spanScore);

			refreshFollowState();

			rankView.setText(getString(R.string.user_rank, records.userIndex));

			// Old rows are removed first, so a reload replaces the list instead of adding to it.
			recordsLayout.removeAllViews();

			// A null record list leaves the layout empty.
			if (records.records != null) {
				int size = records.records.size();
				for (int i = 0; i < size; ++i) {
					Record record = records.records.get(i);
					recordsLayout.addView(buildRecordRow(record, i));
				}
			}
		}
	}

	private void refreshFollowState() {
		if (records != null) {
			// The follow button is shown when nobody is logged in or the records belong to another
			// user, and hidden on the current user's own records.
			if (!UserSession.getInstance().isLoggedIn()
					|| !(UserSession.getInstance().getUser().id
							.equals(records.userId))) {
				followButtonLayout.setVisibility(View.VISIBLE);
				followIcon
						.setBackgroundResource( //
								records.isBeFollowed() ? R.drawable.followed
										: R.drawable.unfollow);
			} else {
				followButtonLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void registerActions(IntentFilter intentFilter) {
		intentFilter.addAction("cn.ixletro.dig.action.ATTENTION");
	}

	@Override
	public void onBroadcast(String action, Bundle bundle) {
		if ("cn.ixletro.dig.action.ATTENTION".equals(action) && (bundle != null)
				&& (1 == bundle.getInt("attention_type"))
				&& (records != null)) {
			String userId = bundle.getString("attention_id");

			// Only events for the displayed user change the stored follow flag.
			if (records.userId != null && records.userId.equals(userId)) {
				boolean status = bundle.getBoolean("attention_status");

				records.setBeFollowed(status);
				refreshFollowState();
			}
		}
	}

	@Override
	public void onAccountChanged() {
		// Reloads on account change because login state decides whether the follow button appears.
		loadRecords();
	}
}
