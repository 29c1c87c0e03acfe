/*
 * Shows a campaign result that arrives ready-made in the intent as a serialized ActivityResult
 * together with its ActivityDetail, so nothing is loaded before drawing. parseIntent requires both
 * extras. initData then builds a share helper and renders straight away. The share button's
 * listener receives this activity, so it can reach the package-private fields.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ActivityDetail;
import cn.ixletro.dig.data.model.ActivityResult;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.logic.ShareHelper;
import cn.ixletro.dig.logic.api.ActivityApi;
import cn.ixletro.dig.util.UiHelper;

public class CampaignResultActivity extends BaseActivity {

    /**
     * Both are set by parseIntent and are non-null once it has returned true.
     */
    ActivityResult activityResult;
    ShareHelper shareHelper;
    ActivityApi campaignService;
    ActivityDetail activityDetail;

    private ImageView resultImage;
    private TextView titleText;
    private TextView resultText;

    private void initShareHelper() {
        shareHelper = new CampaignResultShareListener(this, this);
    }

    /**
     * shareHelper is null until initData runs. After that, its loading state is dismissed on every
     * pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (shareHelper != null) {
            shareHelper.dismissLoading();
        }
    }

    private void renderResult() {
        if (activityResult != null) {
            ImageLoader.load(this, activityResult.resultPic, R.drawable.default_img)
                    .into(resultImage);
            titleText.setText(activityResult.title == null ? "" : activityResult.title);
            String result = activityResult.result == null ? "" : "\u3000\u3000" + activityResult.result;
            resultText.setText(result);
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
        return R.layout.act_campaign_result;
    }

    /**
     * If either extra is absent, the screen shows an error, finishes and returns false.
     */
    @Override
    public boolean parseIntent() {
        Intent i = getIntent();
        activityResult = (ActivityResult)i.getSerializableExtra("activity_result");
        activityDetail = (ActivityDetail)i.getSerializableExtra("activity_detail");
        boolean isValid = activityResult != null && activityDetail != null;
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
        View shareButton = findViewById(R.id.campaign_result_share);
        UiHelper.setPressFeedback(shareButton, R.color.trans_gray_bg);
        shareButton.setOnClickListener(new CampaignResultShareClickListener(this));
        resultImage = (ImageView) findViewById(R.id.campaign_pic);
        titleText = (TextView) findViewById(R.id.campaign_join_question);
        resultText = (TextView) findViewById(R.id.campaign_result_text);
    }

    @Override
    public void initData() {
        campaignService = new ActivityApi();
        initShareHelper();
        renderResult();
    }

    @Override
    public void hideTitleProgress() {
        View loadingView = findViewById(R.id.loading_page);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onAccountChanged() {

    }
}
