/*
 * Points list for one user whose id must come in the intent; without it the screen shows a message
 * and finishes. Loads go through a lazily created MessageManager with a data listener, on every
 * resume, refresh, account change and pull-to-refresh head state. A successful load fills the list
 * and then shows the manager's sumScore as the total. The header and footer buttons, the retry
 * view, the error view and the refresh timer each get their own listener bound to this activity.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.api.MessageManager;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.adapter.ScoreStatusAdapter;
import cn.ixletro.dig.ui.view.JoyDoubleBtnLay;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.util.UiHelper;

import java.util.List;

/**
 * 我的积分列表
 */
public class UserScoreListActivity extends BaseActivity implements OnRefreshListener {

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_nick_set;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_title_common_with_two_icon;
    }

    @Override
    public boolean parseIntent(){
        userId = getIntent().getStringExtra("user_id");
        // Returning false after finish stops setup for a screen that has no user to show.
        if (TextUtils.isEmpty(userId)){
            UiHelper.showMessageRes(R.string.toast_action_invalid);
            finish();
            return false;
        }
        return true;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tv_middle_title)).setText(R.string.user_score_list_title);
        JoyDoubleBtnLay doubleBtns = (JoyDoubleBtnLay) findViewById(R.id.double_buttons);
        doubleBtns.setHighlight(false).setClickListeners(new UserScoreListHeaderClickListener(this), new UserScoreListFooterClickListener(this));

        totalScoreText = (TextView) findViewById(R.id.tv_total_score);

        initList();

        View retryView = findViewById(R.id.layout_retry);
        UiHelper.clearClickListener(retryView);
        retryView.setOnClickListener(new UserScoreListRetryClickListener(this));
    }

    @Override
    public void initData() {}

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.img_return).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        loadScores(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, including the first after creation, since
        // initData loads nothing.
        loadScores(true);
    }

    @Override
    public void onAccountChanged() {
        loadScores(true);
    }

    String userId;

    private MessageManager scoreLogic;

    private TextView totalScoreText;
    private ListViewFriendly scoreList;

    void loadScores(boolean fromFirst){
        ensureScoreLogic();
        // The flag maps to the code passed to loadScoreList: loading from the first page sends 2,
        // and loading the next page sends 1.
        int listFrom =  fromFirst? 2 : 1;
        scoreLogic.loadScoreList(this , listFrom, userId, new UserScoreListDataListener(this));
    }

    private void ensureScoreLogic(){
        if (scoreLogic == null){
            scoreLogic = new MessageManager();
        }
    }

    private void initList(){
        scoreList = (ListViewFriendly)findViewById(R.id.lsv_list);
        scoreList.setRefreshListener(this, 0);
        scoreList.getListViewInner().setTipsNoMore(R.string.tip_no_more_quts);
        scoreList.setErrorViewClickListner(new UserScoreListLoadMoreClickListener(this));

        scoreList.setRefreshTimeListener(new UserScoreListTimerCallback(this));
        ScoreStatusAdapter adapter = new ScoreStatusAdapter(this);
        scoreList.setAdapter(adapter);
    }

    private void updateScoreText(){
        ensureScoreLogic();
        // The total is read from the manager's field rather than from the result; before any load,
        // the manager is created just so the field can be read.
        int total = scoreLogic.sumScore;
        totalScoreText.setText("" + total);
    }

    void onLoadStart() {
        // Clears the list only when it is already empty, so existing rows stay visible during a
        // reload.
        if(scoreList.isEmpty()) {
            scoreList.clearData();
        }
    }

    @Override
    public void onHeadStateChanged(int mode) {
        // Head state 1 reloads from the first page and 2 loads the next page. State 5 sets noMore
        // when fewer than 15 rows are held, so 12 rows give true and 15 give false. Other values
        // are ignored.
        switch (mode) {
            case 1:{
                loadScores(true);
                break;
            }
            case 2:{
                loadScores(false);
                break;
            }
            case 5:{
                scoreList.updateEmptyState(false, scoreList.getCount() < 15);
                break;
            }
        }
    }


    void onFail(DataFail fail) {
        // Results that arrive after the screen starts finishing are dropped.
        if (isFinishing()){
            return;
        }
        Result.toastMsgByErrorCode(fail);
        scoreList.updateEmptyState(fail.hasNext, fail.noMore);
    }

    void onSuccess(DataSuccess success) {
        if (isFinishing()){
            return;
        }
        scoreList.setData((List)success.data, success);
        // Runs after setData, so the total reflects the manager's state after this load.
        updateScoreText();
    }
}
