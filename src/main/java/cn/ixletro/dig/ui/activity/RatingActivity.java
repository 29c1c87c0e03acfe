/*
 * Shows a star's composite rating page and lets the user rate four items (ability, face, impress,
 * praise) and submit an impression. parseIntent requires a "name" extra, and every onResume calls
 * loadScores, which asks StarCompositeApi for that star's data with a callback holding this
 * activity. bindCompositeScore pushes the loaded scoreDetail into the header, the four rating
 * bars, the average label and the impression layout. Rating-bar changes reach updateScore with
 * user=true, which records them in userScores and refreshes the average. submitScores sends server
 * scores overlaid with the user's positive scores, built by buildMergedScores.
 */
package cn.ixletro.dig.ui.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.CompositeScoreDetail;
import cn.ixletro.dig.data.model.StarImpress;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.logic.api.StarCompositeApi;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.view.JoyRatingBar;
import cn.ixletro.dig.ui.view.RatingProgress;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.ui.wrap_lay.StarImpressLay;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.UiHelper;

public class RatingActivity extends BaseActivity implements View.OnClickListener {
    CompositeScoreDetail scoreDetail;
    CompositeScoreDetail.ItemScores serverScores;
    /**
     * Starts as an empty ItemScores and only collects scores passed to updateScore with user=true;
     * a value of zero or less counts as not rated when merging.
     */
    CompositeScoreDetail.ItemScores userScores = new CompositeScoreDetail.ItemScores();
    private String starName;

    private JoyRatingBar abilityBar;
    private JoyRatingBar faceBar;
    private JoyRatingBar impressBar;
    private JoyRatingBar praiseBar;
    private TextView abilityText;
    private TextView faceText;
    private TextView impressText;
    private TextView praiseText;
    private TextView averageScoreText;
    private View submitTipView;
    StarImpressLay impressLayout;

    private RatingProgress compositeProgress;
    private TextView nameText;
    TextView subtitleText;
    private RoundImageView coverImage;
    private TextView rankingText;
    ImageView themeIcon;
    private TextView peopleCountText;
    private StarCompositeApi ratingLogic;
    View submitButton;

    /**
     * Starts from the four server item scores, then replaces each one only where the user's value
     * is positive. Example: server ability 3 and face 2, user ability 0 and face 4, gives ability
     * 3 and face 4. With no serverScores, items the user has not rated keep the defaults of a new
     * ItemScores. avgScore is never copied.
     */
    private CompositeScoreDetail.ItemScores buildMergedScores() {
        CompositeScoreDetail.ItemScores scores = new CompositeScoreDetail.ItemScores();
        if (serverScores != null) {
            scores.abilityScore = serverScores.abilityScore;
            scores.faceScore = serverScores.faceScore;
            scores.impressScore = serverScores.impressScore;
            scores.praiseScore = serverScores.praiseScore;
        }
        if (userScores != null) {
            float value = userScores.abilityScore;
            if (value > 0) {
                scores.abilityScore = value;
            }
            value = userScores.faceScore;
            if (value > 0) {
                scores.faceScore = value;
            }
            value = userScores.impressScore;
            if (value > 0) {
                scores.impressScore = value;
            }
            value = userScores.praiseScore;
            if (value > 0) {
                scores.praiseScore = value;
            }
        }
        return scores;
    }

    @Override
    public int getLayoutId() {
        return R.layout.title_with_back;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.rating_main_lay;
    }

    @Override
    public boolean parseIntent() {
        // A missing or empty name shows a message, finishes the page and returns false, so the
        // star name is non-empty whenever loadScores runs.
        starName = getIntent().getStringExtra("name");
        if (TextUtils.isEmpty(starName)) {
            UiHelper.showMessageRes(R.string.intent_param_missing);
            finish();
            return false;
        }
        return true;
    }

    @Override
    public void initViews() {
        setTitleBarColor(-1);
        ((TextView) findViewById(R.id.title)).setText(R.string.rating_title);

        View openDetailView = findViewById(R.id.view_rating_detail);
        openDetailView.setOnClickListener(this);

        compositeProgress = (RatingProgress) findViewById(R.id.rating_progress);
        compositeProgress.setOnProgressChangedListener(new ScoreTextListener(this));
        nameText = (TextView) findViewById(R.id.text_summary);
        subtitleText = (TextView) findViewById(R.id.text_subtitle);

        coverImage = (RoundImageView) findViewById(R.id.img_cover);
        coverImage.setCircle(true);

        themeIcon = (ImageView) findViewById(R.id.img_theme);
        UiHelper.setTouchCallback(themeIcon, new TouchBackgroundListener(this));
        themeIcon.setOnClickListener(this);

        rankingText = (TextView) findViewById(R.id.text_ranking);
        rankingText.setOnClickListener(this);

        peopleCountText = (TextView) findViewById(R.id.text_people_count);

        // The bars, labels, submit views and impression layout are looked up here; updateScore,
        // refreshAverageScore and bindCompositeScore dereference them without null checks.
        bindViews();
        bindImpressLayout();
        setPageListener(new RatingActivityClickListener(this));
    }

    /**
     * Does nothing until scoreDetail has been loaded and carries a themeId.
     */
    private void openTheme() {
        if (scoreDetail != null && scoreDetail.themeId != null) {
            ActivityRouter.getInstance().openThemeDetail(this, scoreDetail.themeId);
        }
    }

    private void bindViews() {
        abilityBar = (JoyRatingBar) findViewById(R.id.bar_ability);
        faceBar = (JoyRatingBar) findViewById(R.id.bar_face);
        impressBar = (JoyRatingBar) findViewById(R.id.bar_impress);
        praiseBar = (JoyRatingBar) findViewById(R.id.bar_praise);

        abilityText = (TextView) findViewById(R.id.text_ability_score);
        faceText = (TextView) findViewById(R.id.text_face_score);
        impressText = (TextView) findViewById(R.id.text_impress_score);
        praiseText = (TextView) findViewById(R.id.text_praise_score);

        // Every item label shows 0 until bindCompositeScore or a rating change replaces it.
        abilityText.setText(getString(R.string.rating_item_score, 0));
        faceText.setText(getString(R.string.rating_item_score, 0));
        impressText.setText(getString(R.string.rating_item_score, 0));
        praiseText.setText(getString(R.string.rating_item_score, 0));

        // These key strings are the ones matched in updateScore and setIndicatorEnabled, so a new
        // item needs the same key in all three places.
        bindRatingListener(abilityBar, "ability");
        bindRatingListener(faceBar, "face");
        bindRatingListener(impressBar, "impress");
        bindRatingListener(praiseBar, "praise");

        averageScoreText = (TextView) findViewById(R.id.text_avg_score);
        averageScoreText.setText(getString(R.string.rating_average_score, 0));
        submitTipView = findViewById(R.id.text_submit_tip);
        submitButton = findViewById(R.id.view_submit);
        UiHelper.setTouchCallback(submitButton, new TouchColorListener(this));
        submitButton.setOnClickListener(this);

        // Both stay hidden until refreshAverageScore sees server scores that are not all valid.
        submitTipView.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
    }

    private void bindImpressLayout() {
        impressLayout = (StarImpressLay) findViewById(R.id.impress_lay);
        impressLayout.setOnItemImpressClickListener(new StarImpressCallback(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.view_rating_detail:
                openStarDetail();
                break;
            case R.id.view_submit:
                submitScores();
                break;
            case R.id.img_theme:
                openTheme();
                break;
            case R.id.text_ranking:
                openDefaultPage();
                break;
            default:
                break;
        }
    }

    private void openDefaultPage() {
        ActivityRouter.getInstance().openHitTopDefault(this);
    }

    /**
     * Rejected when userScores reports every score invalid; otherwise the merged server-plus-user
     * scores are saved under the star composite id. It reads scoreDetail.starCompositeView
     * directly, so it relies on data having been loaded.
     */
    private void submitScores() {
        boolean invalid = userScores.isAllScoreInvalid();
        if (invalid) {
            UiHelper.showMessageRes(R.string.rating_score_invalid);
            return;
        }
        ensureRatingLogic();
        ratingLogic.saveScore(this, scoreDetail.starCompositeView.id, buildMergedScores(),
                new RatingSubmitCallback(this));
    }

    /**
     * Ignores a null impression, unloaded data and an impression that fails verification. An
     * existing starImpress whose id is not "0" means the user already has one: its text (null
     * shown as empty) goes into a message and nothing is sent; an id of "0" counts as none.
     */
    void submitImpress(StarImpress impress) {
        if (impress == null || scoreDetail == null) {
            return;
        }
        boolean valid = impress.isVerifyPass();
        if (!valid) {
            return;
        }
        if (scoreDetail.starImpress != null && !"0".equals(scoreDetail.starImpress.id)) {
            String content = scoreDetail.starImpress.impress;
            if (content == null) {
                content = "";
            }
            content = getString(R.string.rating_impress_exists, content);
            UiHelper.showMessage(content);
            return;
        }
        ensureRatingLogic();
        ratingLogic.addImpress(impress.starId, impress.id, new ImpressSubmitCallback(this, impress));
    }

    /**
     * Needs loaded data with a non-empty star composite id; otherwise the click is ignored.
     */
    final void openStarDetail() {
        if (scoreDetail == null || scoreDetail.starCompositeView == null ||
                TextUtils.isEmpty(scoreDetail.starCompositeView.id)) {
            return;
        }
        ActivityRouter.getInstance().openAddImpress(this, scoreDetail.starCompositeView.id);
    }

    private void bindRatingListener(JoyRatingBar bar, String busi) {
        bar.setOnRatingChangedListener(new UserRatingChangeListener(this, bar, busi));
    }

    /**
     * Picks the label by business key, falling back to the ability label for any key other than
     * face, impress or praise. The score is rounded with roundOneDecimal before it is both shown
     * and stored. Only user=true calls write userScores and recompute the average, so
     * server-driven calls from bindCompositeScore change the label alone; an unknown key with
     * user=true updates the ability label but stores nothing.
     */
    void updateScore(String business, float score, boolean user) {
        if (business == null) {
            return;
        }
        TextView text = abilityText;
        if ("face".equals(business)) {
            text = faceText;
        } else if ("impress".equals(business)) {
            text = impressText;
        } else if ("praise".equals(business)) {
            text = praiseText;
        }
        score = FormatUtils.roundOneDecimal(score);
        text.setText(getString(R.string.rating_item_score, FormatUtils.floatToTrimmedString(score)));

        if (user) {
            if ("face".equals(business)) {
                userScores.faceScore = score;
            } else if ("impress".equals(business)) {
                userScores.impressScore = score;
            } else if ("praise".equals(business)) {
                userScores.praiseScore = score;
            } else if ("ability".equals(business)) {
                userScores.abilityScore = score;
            }
            userScores.calculateAvgScore();
            refreshAverageScore();
        }
    }

    /**
     * Without server scores the average shows 0 and submitting is hidden. Otherwise the label
     * shows the server average plus the user average, rounded to one decimal, and the submit
     * button and tip appear only while serverScores is not all valid.
     */
    private void refreshAverageScore() {
        if (serverScores == null) {
            averageScoreText.setText(getString(R.string.rating_average_score, 0));
            submitTipView.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
        } else {
            float value = serverScores.avgScore + userScores.avgScore;
            value = FormatUtils.roundOneDecimal(value);
            averageScoreText.setText(getString(R.string.rating_average_score, FormatUtils.floatToTrimmedString(value)));

            if (serverScores.isAllScoreValid()) {
                submitButton.setVisibility(View.GONE);
                submitTipView.setVisibility(View.GONE);
            } else {
                submitButton.setVisibility(View.VISIBLE);
                submitTipView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requires scoreDetail with non-null starCompositeView and starView. It fills the header
     * first, then each item, then the average and the impression list, in that order.
     */
    final void bindCompositeScore() {
        float score = scoreDetail.starCompositeView.compositeScore;
        compositeProgress.setProgress(score);

        String name = scoreDetail.starCompositeView.name;
        if (name == null) {
            name = "";
        }
        nameText.setText(name);
        String url = scoreDetail.starCompositeView.cover;
        ImageLoader.loadImage(this, url, R.drawable.bg_loading).into(coverImage);

        // Rankings above 99 are capped in the text: a ranking of 120 shows "99+". The number is
        // underlined through Html.fromHtml.
        String strRank = "" + scoreDetail.ranking;
        if (scoreDetail.ranking > 99) {
            strRank = "99+";
        }
        String html = getString(R.string.rating_ranking) + "<u>" + strRank + "</u>";
        rankingText.setText(Html.fromHtml(html));
        String strCount = "" + scoreDetail.starCompositeView.peopleCount;
        // People counts above 999 show as "999+", so 1500 becomes "999+".
        if (scoreDetail.starCompositeView.peopleCount > 999) {
            strCount = "999+";
        }
        html = getString(R.string.rating_people_count, strCount);
        peopleCountText.setText(html);

        score = scoreDetail.starView.abilityScore;
        // For each item the indicator is on only when the server score is positive; updateScore is
        // called with user=false so userScores is untouched, then the bar is set to the same
        // score.
        setIndicatorEnabled("ability", score > 0);
        updateScore("ability", score, false);
        abilityBar.applyStar(score);

        score = scoreDetail.starView.faceScore;
        setIndicatorEnabled("face", score > 0);
        updateScore("face", score, false);
        faceBar.applyStar(score);

        score = scoreDetail.starView.impressScore;
        setIndicatorEnabled("impress", score > 0);
        updateScore("impress", score, false);
        impressBar.applyStar(score);

        score = scoreDetail.starView.praiseScore;
        setIndicatorEnabled("praise", score > 0);
        updateScore("praise", score, false);
        praiseBar.applyStar(score);

        // Runs after the four items so the average and the submit visibility reflect this load.
        refreshAverageScore();
        impressLayout.setData(scoreDetail.starImpressList);
    }

    private void setIndicatorEnabled(String busi, boolean enabledIndicator) {
        if ("face".equals(busi)) {
            faceBar.setForIndicator(enabledIndicator);
        } else if ("impress".equals(busi)) {
            impressBar.setForIndicator(enabledIndicator);
        } else if ("praise".equals(busi)) {
            praiseBar.setForIndicator(enabledIndicator);
        } else if ("ability".equals(busi)) {
            abilityBar.setForIndicator(enabledIndicator);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViews has assigned the view.
        if (compositeProgress != null) {
            compositeProgress.recycleBitmap();
        }
    }

    /**
     * One StarCompositeApi is created lazily and shared by loading, score saving and impression
     * adding.
     */
    private void ensureRatingLogic() {
        if (ratingLogic == null) {
            ratingLogic = new StarCompositeApi();
        }
    }

    final void loadScores() {
        ensureRatingLogic();
        ratingLogic.loadCompositeScore(starName, new RatingActivityScoreCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the page refreshes after returning from the theme, ranking
        // or impression screens.
        loadScores();
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.view_back).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onAccountChanged() {
        // Any account change closes this page.
        finish();
    }
}
