/*
 * Shows a campaign's question with one tappable option per result. initData creates the
 * ActivityApi, and loadQuestion sends checkJoined for the intent's id with a callback holding this
 * activity. renderQuestion turns activityQuestion into an image, the question text and the option
 * views. Each option's click listener gets its own ActivityResult. submitAnswer sends a separate
 * result request for the same campaign id.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ActivityQuestion;
import cn.ixletro.dig.data.model.ActivityResult;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.logic.api.ActivityApi;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.UiHelper;

public class CampaignJoinActivity extends BaseActivity {

    private ActivityApi campaignService;
    String activityId;

    private ImageView iconImage;
    private TextView questionText;
    private LinearLayout optionContainer;
    ActivityQuestion activityQuestion;

    /**
     * A null item or null options text shows as an empty option, and the listener is still
     * attached, receiving the item as given, null included. Options are 24sp and centred, with
     * small_margin side padding, 4dp top padding and large_margin below each one.
     */
    private View createOptionView(ActivityResult resultItem) {
        TextView optionText = new PatchedTextView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int bottomMargin = getResources().getDimensionPixelSize(R.dimen.large_margin);
        lp.bottomMargin = bottomMargin;
        optionText.setLayoutParams(lp);
        optionText.setBackgroundResource(R.drawable.common_bg);
        optionText.setClickable(true);
        optionText.setGravity(Gravity.CENTER);
        optionText.setLineSpacing(0, 1.2f);
        int margin = getResources().getDimensionPixelSize(R.dimen.small_margin);
        int lineMargin = UiHelper.dpToPx(this, 4);
        optionText.setPadding(margin, lineMargin, margin, 0);
        int color = getResources().getColor(R.color.option_text);
        optionText.setTextColor(color);
        optionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        String options = resultItem == null ? "" : resultItem.options;
        optionText.setText(options == null ? "" : options);
        optionText.setOnClickListener(new CampaignResultCloseClickListener(this, resultItem));

        return optionText;
    }

    /**
     * campaignService is only set in initData, so this must run after it.
     */
    final void loadQuestion() {
        campaignService.checkJoined(activityId, new CampaignJoinCallback(this));
    }

    final void submitAnswer() {
        campaignService.loadActivityResult(activityId, new CampaignQuestionCallback(this));
    }

    /**
     * Skipped unless both the question and its activity are present. The container is cleared
     * first, so a second render replaces the options instead of adding to them; a null result list
     * leaves it empty. The image load passes -1 where other screens pass a placeholder drawable.
     */
    final void renderQuestion() {
        if (activityQuestion != null && activityQuestion.activity != null) {
            ImageLoader.load(this, activityQuestion.activity.infoBackPic, -1)
                    .into(iconImage);
            String question = activityQuestion.activity.question;
            questionText.setText(question == null ? "" : question);
            optionContainer.removeAllViews();
            if(activityQuestion.result != null) {
                for (int i = 0, count = activityQuestion.result.size(); i < count; i++) {
                    ActivityResult option = activityQuestion.result.get(i);
                    View view = createOptionView(option);
                    optionContainer.addView(view);
                }
            }
        }
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_title_plain;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.act_campaign_join;
    }

    /**
     * A null or empty "id_activity" extra shows an error, finishes and returns false.
     */
    @Override
    public boolean parseIntent() {
        Intent intent = getIntent();
        activityId = intent.getStringExtra("id_activity");
        boolean isValid = !TextUtils.isEmpty(activityId);
        if(!isValid) {
            UiHelper.showMessageRes(R.string.args_invalid);
            finish();
        }
        return isValid;
    }

    @Override
    public void initViews() {
        TextView tv = (TextView) findViewById(R.id.title_text);
        tv.setText(R.string.campaign_title);
        iconImage = (ImageView) findViewById(R.id.campaign_pic);
        questionText = (TextView) findViewById(R.id.campaign_join_question);
        optionContainer = (LinearLayout) findViewById(R.id.campaign_join_options);
        setPageListener(new CampaignJoinSubmitClickListener(this));
    }

    /**
     * Creates a new ActivityApi on every call before loading.
     */
    @Override
    public void initData() {
        campaignService = new ActivityApi();
        loadQuestion();
    }

    @Override
    public void hideTitleProgress() {
        View loadingView = findViewById(R.id.loading_page);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Closes rather than reloading when the account changes.
     */
    @Override
    public void onAccountChanged() {
        finish();
    }
}
