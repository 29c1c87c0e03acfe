/*
 * Lists the users ranked for a meeting in a paged list supplied by BaseListActivity. The
 * isForPrize extra switches both the data source, loading award users instead of the join rank,
 * and the title. The meeting id must be present in the intent. A ScoreTopRankLay sits in a
 * vertical header above the list.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.MeetingManager;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.ui.adapter.ScoreUserAdapter;
import cn.ixletro.dig.ui.wrap_lay.ScoreTopRankLay;
import cn.ixletro.dig.util.UiHelper;

public class GiveScoreListActivity extends BaseListActivity
{

	public static String EXTRA_MEETING_ID = "meetingId";
	public static String EXTRA_IS_FOR_PRIZE = "isForPrize";

	private MeetingManager scoreApi;
	ScoreUserAdapter adapter;
	ScoreTopRankLay topRankLay;
	String meetingId;
	boolean isForPrize;

	private DataListener createLoadCallback(boolean load) {
		return new GiveScoreListDataCallback(this, load);
	}

	/**
	 * getPageIndex(append) chooses the page, and the same append flag is handed to
	 * GiveScoreListDataCallback.
	 */
	@Override
	protected void loadData(boolean append) {
		if (scoreApi == null) {
			scoreApi = new MeetingManager();
		}
		if (isForPrize) {
			scoreApi.loadAwardUserList(getPageIndex(append), meetingId,
					createLoadCallback(append));
		} else {
			scoreApi.loadJoinUserRank(getPageIndex(append), meetingId,
					createLoadCallback(append));
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_give_score_list;
	}

	@Override
	public boolean parseIntent() {
		boolean success = false;
		meetingId = getIntent().getStringExtra(EXTRA_MEETING_ID);
		// Defaults to the join-rank list when the extra is absent.
		isForPrize = getIntent().getBooleanExtra(EXTRA_IS_FOR_PRIZE, false);

		if (TextUtils.isEmpty(meetingId)) {
			UiHelper.showMessageRes(R.string.tips_para);
			finish();
		} else {
			success = true;
		}

		return success;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onAccountChanged() {
	}

	@Override
	protected void initTitle() {
		setTitleBarColor(getResources().getColor(R.color.primary_dark));
		((TextView) findViewById(R.id.tv_title))
				.setText(isForPrize ? R.string.give_prize_user
						: R.string.give_score_user);
	}

	@Override
	protected ListStateAdapter createAdapter() {
		// meetingId must already be set by parseIntent when the adapter is created.
		adapter = new ScoreUserAdapter(this, meetingId);
		return adapter;
	}

	@Override
	protected View createHeaderView() {
		// The rank view is wrapped in a vertical LinearLayout, with its width matching the parent
		// and its height wrapping its content.
		LinearLayout topRankView = new LinearLayout(this);
		topRankView.setOrientation(LinearLayout.VERTICAL);

		topRankLay = new ScoreTopRankLay(this);
		topRankLay.setLayoutParams( //
				new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		topRankView.addView(topRankLay);

		return topRankView;
	}

}
