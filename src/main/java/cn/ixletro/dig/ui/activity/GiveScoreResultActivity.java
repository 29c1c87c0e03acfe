/*
 * Screen that shows a logged-in user's score, rank and award for one meeting. parseIntent requires
 * a meeting id and a logged-in session. loadScore asks MeetingManager for the join record of that
 * meeting and user, handing it a GiveScoreResultDataCallback bound to this activity. showResult
 * renders whatever ScoreRecords is held in scoreRecords. The OK button closes the page, and the
 * share button opens sharing once records exist.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ScoreRecords;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.logic.api.MeetingManager;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.util.UiHelper;

public class GiveScoreResultActivity extends BaseActivity implements View.OnClickListener {

    private String meetingId;
    private MeetingManager scoreLoader;

    private TextView meetingNameView;
    private ImageView coverView;
    private TextView totalScoreView;
    private TextView rankView;
    private TextView awardView;

    ScoreRecords scoreRecords;

    @Override
    public boolean parseIntent() {
        meetingId = getIntent().getStringExtra("meetingId");
        // An empty or missing id, or no logged-in user, shows a bad-parameter message, closes the
        // page and returns false.
        if (TextUtils.isEmpty(meetingId) || !UserSession.getInstance().isLoggedIn()) {
            UiHelper.showMessageRes(R.string.bad_param);
            finish();
            return false;
        }
        return true;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title_text)).setText(R.string.result);
        meetingNameView = (TextView) findViewById(R.id.meeting_name);
        coverView = (ImageView) findViewById(R.id.cover);
        ViewGroup.LayoutParams params = coverView.getLayoutParams();
        // The cover spans the screen minus a size_25 margin on each side, with its height set to
        // half that width. For example, a 1080 px screen with 50 px margins gives a width of 980
        // and a height of 490.
        int width = (UiHelper.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.size_25) * 2);
        params.height = width / 2;
        totalScoreView = (TextView) findViewById(R.id.total_score);
        rankView = (TextView) findViewById(R.id.rank);
        awardView = (TextView) findViewById(R.id.award);
        View view = findViewById(R.id.ok);
        UiHelper.setPressFeedback(view, R.color.press_feedback_alpha);
        view.setOnClickListener(this);
        View shareView = findViewById(R.id.share);
        UiHelper.setTouchCallback(shareView, new GiveScoreResultAnimCallback(this, shareView));
        shareView.setOnClickListener(this);
        setPageListener(new GiveScoreResultClickListener(this));
    }

    @Override
    public void onAccountChanged() {
        // The loaded result is tied to the previous user's id, so the page closes instead of
        // showing it.
        finish();
    }

    private void share() {
        // Tapping share before any records are held does nothing.
        if (scoreRecords != null) {
            cn.ixletro.dig.logic.router.ActivityRouter.getInstance().openShare(this, scoreRecords.getParamForShare());
        }
    }

    private void ensureScoreLoader() {
        // The manager is created on first use and reused for later refreshes.
        if (scoreLoader == null) {
            scoreLoader = new MeetingManager();
        }
    }

    /**
     *通过接口请求用户的得分和奖项
     */
    final void loadScore() {
        // If requireLogin returns false, no request is sent.
        if (!UserSession.getInstance().requireLogin()) {
            return;
        }
        ensureScoreLoader();
        scoreLoader.loadJoinRecordDetail(meetingId, UserSession.getInstance().getUser().id,
                new GiveScoreResultDataCallback(this));
    }

    /**
     * 显示评分和奖项信息
     */
    final void showResult() {
        // Before records are held, nothing is rendered and the views keep their layout defaults.
        if (scoreRecords != null) {
            String name = scoreRecords.meetingName;
            meetingNameView.setText(name == null ? "" : name);
            ImageLoader.loadImage(this, scoreRecords.cover, R.drawable.bg_default_meeting).into(this.coverView);
            totalScoreView.setText(scoreRecords.totalScore + "");
            rankView.setText(this.getString(R.string.user_rank, scoreRecords.userIndex));
            // A null or empty award name hides the award line entirely.
            if (TextUtils.isEmpty(scoreRecords.awardName)) {
                awardView.setVisibility(View.GONE);
            } else {
                awardView.setVisibility(View.VISIBLE);
                awardView.setText(this.getString(R.string.you_got_award, scoreRecords.awardName));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_meeting;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_give_score_result;
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.loading).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and the first load both go through loadScore.
        loadScore();
    }

    @Override
    public void initData() {
        loadScore();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                finish();
                break;
            case R.id.share:
                share();
                break;
        }
    }


}
