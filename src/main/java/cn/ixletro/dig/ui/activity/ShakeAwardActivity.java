/*
 * Shake-to-draw lottery screen. The intent's award_type selects the draw: 1 calls lotteryBySingin
 * and 2 calls lotteryByScore. A shake seen by ShakeDetector, or one triggered by the start button,
 * reaches onShake, which asks ShakeAwardApi for a draw with ShakeAwardCallback, and handleResult
 * applies a result. remainCount holds the chances left; refreshCount clamps it at zero, shows it,
 * and enables shaking only while it is positive. Results are shown after a 2-second pause, and the
 * retry and back buttons return to the state view.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ShakeAward;
import cn.ixletro.dig.logic.api.StatManager;
import cn.ixletro.dig.logic.api.ShakeAwardApi;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.view.MyProgressBar;
import cn.ixletro.dig.util.OnShakeListener;
import cn.ixletro.dig.util.ShakeDetector;
import cn.ixletro.dig.util.UiHelper;

/**
 * 振一振抽奖
 */
public class ShakeAwardActivity extends BaseActivity implements View.OnClickListener, OnShakeListener {

    /**
     * -1 means the extra was missing. Only 1 and 2 start a draw or record a stat, so any other
     * value opens the screen but shakes do nothing.
     */
    int awardType;
    View stateView;
    View resultView;
    TextView startButton;
    TextView awardCountText;
    TextView tipText;
    ImageView awardIcon;
    ShakeDetector shakeHelper;
    private ShakeAwardApi awardLogic;
    private DataListener awardCallback = new ShakeAwardCallback(this);
    /**
     * Starts at Java's default 0, so the first resetView in initViews leaves shaking disabled.
     */
    int remainCount;
    private MyProgressBar progressBar;

    /**
     * Null results are ignored. isAward 0 and 1 both count as a used draw: remainCount drops by
     * one and the result is shown later. Other values skip that step but still record the lottery
     * stat for the type.
     */
    void handleResult(ShakeAward.ShakeResult result) {
        if (result != null) {
            if (0 == result.isAward || 1 == result.isAward) {
                remainCount--;
                delayShowResult(result);
            }

            if (1 == awardType) {
                StatManager.getInstance().recordSinginLottery();
            } else if (2 == awardType) {
                StatManager.getInstance().recordScoreLottery();
            }
        }
    }

    /**
     * Shaking is disabled first, so no second draw can start during the 2000 ms wait before
     * ShakeResultRunnable runs on resultView.
     */
    private void delayShowResult(ShakeAward.ShakeResult shakeResult) {
        if (shakeResult != null) {
            shakeHelper.setEnabled(false);
            resultView.postDelayed(new ShakeResultRunnable(this,shakeResult), 2000);
        }
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    /**
     * Paired with start in onResume, so the detector runs only while the screen is in the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (shakeHelper != null) {
            shakeHelper.stop();
        }
    }

    @Override
    public boolean parseIntent() {
        awardType = getIntent().getIntExtra("award_type", -1);

        if (awardType == -1) {
            UiHelper.showMessageRes(R.string.toast_data_invalid);
            finish();
            return false;
        }
        return true;
    }

    @Override
    public void onAccountChanged() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.at_home;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.at_shake_award;
    }

    /**
     * Loads the number of remaining chances with ShakeCountCallback; it needs awardLogic from
     * initData.
     */
    final void fetchAward() {
        awardLogic.loadSurplusChance(this, new ShakeCountCallback(this));
    }

    @Override
    public void initViews() {

        // The detector is created before resetView at the end of this method, because refreshCount
        // calls shakeHelper.setEnabled.
        shakeHelper = new ShakeDetector(this);
        shakeHelper.setListener(this);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(R.string.shake_title);
        TextView ruleText = (TextView) findViewById(R.id.txt_rule);
        UiHelper.setUnderlineText(ruleText, getString(R.string.shake_rule_title));
        UiHelper.setDebouncedClickListener(ruleText, new ShakeAwardNavigateListener(this));
        this.progressBar = (MyProgressBar) findViewById(R.id.progressBar);
        progressBar.setSizeByDrawable(R.drawable.icon_bar);

        startButton = (TextView) findViewById(R.id.btn_start);
        UiHelper.setPressFeedback(startButton, R.color.pressed_color_alpha);
        startButton.setOnClickListener(this);

        awardCountText = (TextView) findViewById(R.id.txt_award);
        tipText = (TextView) findViewById(R.id.txt_tip);
        awardIcon = (ImageView) findViewById(R.id.img_icon);

        // region about reward check
        View retryText = findViewById(R.id.txt_retry);
        UiHelper.setPressFeedback(retryText, R.color.pressed_color_alpha);
        retryText.setOnClickListener(this);
        View rewardText = findViewById(R.id.txt_reward);
        UiHelper.setPressFeedback(rewardText, R.color.pressed_color_alpha);
        rewardText.setOnClickListener(this);
        // endregion

        stateView = findViewById(R.id.layout_state);
        resultView = findViewById(R.id.layout_result);

        // Requires startButton, shakeHelper, stateView and resultView, all set above.
        resetView();
    }

    @Override
    public void initData() {
        // awardLogic exists only from here on, and fetchAward and onShake both depend on it.
        awardLogic = new ShakeAwardApi();
        fetchAward();
        setPageListener(new ShakeAwardRetryListener(this));
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.btn_submit).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                // The start button goes through ShakeDetector.triggerShake rather than calling
                // onShake directly.
                if (shakeHelper != null) {
                    shakeHelper.triggerShake();
                }
                break;
            case R.id.txt_retry:
            // Retry and back both return to the state view and redraw the remaining count.
            case R.id.txt_back:
                resetView();
                break;
            case R.id.txt_reward:
                ActivityRouter.getInstance().openRewardShakeList(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onShake() {
        if(1==awardType){
            awardLogic.lotteryBySingin(awardCallback);
        }else if(2==awardType){
            awardLogic.lotteryByScore(awardCallback);
        }
    }

    /**
     * Negative counts are clamped, so a decrement from 0 that gives -1 shows 0. Shaking is enabled
     * only while remainCount > 0.
     */
    final void refreshCount() {
        remainCount = Math.max(0, remainCount);
        final String remain = getString(R.string.shake_remain_count, remainCount);
        startButton.setText(remain);
        shakeHelper.setEnabled(remainCount > 0);
    }

    private void resetView() {
        refreshCount();
        stateView.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shakeHelper != null) {
            shakeHelper.start();
        }

        // A view of the lottery page is recorded on every resume, not only the first.
        StatTracker.recordViewLottery(this);
    }
}
