/*
 * Shows the score rules as a list of rows built entirely in code. initData creates a
 * MessageManager and calls loadScores, which hands it a ScoreRuleDataListener bound to this
 * activity. onRequestStart, onFail and onSuccess are the entry points that show the loading view,
 * the error view or the rows. onSuccess casts the payload to a list of ScoreStatus and passes it
 * to showScores, which clears the container and appends one item per entry from createScoreRow.
 */
package cn.ixletro.dig.ui.activity;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ScoreStatus;
import cn.ixletro.dig.logic.api.MessageManager;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.view.PatchedTextView;

import java.util.List;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class ScoreRuleActivity extends BaseActivity {

    /**
     * Created in initData, so loadScores must not run before initData.
     */
    private MessageManager scoreLogic;
    /**
     * Looked up in initViews and cleared on every successful load before new rows are added.
     */
    private LinearLayout scoreContainer;

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_base;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_score_rule;
    }

    @Override
    public void initViews() {

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.score_rule);

        scoreContainer = (LinearLayout) findViewById(R.id.ll_score_rule_container);

        setPageListener(new ScoreRuleClickListener(this));
    }

    @Override
    public void initData() {
        scoreLogic = new MessageManager();
        loadScores();
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.title_right_button).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onAccountChanged() {

    }


    final void loadScores() {
        scoreLogic.loadScoreRules(new ScoreRuleDataListener(this));
    }

    void onRequestStart() {
        showLoadingView();
    }

    void onFail(DataFail fail) {
        // A result that arrives after the activity began finishing is dropped, so no view of a
        // closing screen is touched.
        if (!isFinishing()) {
            showErrorView();
        }
    }

    void onSuccess(DataSuccess success) {
        if (!isFinishing()) {
            // A null payload counts as a failure and shows the error view rather than an empty
            // list.
            if (success.data != null) {
                @SuppressWarnings("unchecked")
                List<ScoreStatus> scoreItems = (List<ScoreStatus>) success.data;
                // An empty list turns on the empty view yet still goes through showScores, which
                // clears any rows left from an earlier load.
                boolean isEmpty = scoreItems.isEmpty();
                showEmptyView(isEmpty);
                showScores(scoreItems);
            } else {
                showErrorView();
            }
        }
    }

    private void showScores(List<ScoreStatus> scores) {
        if (scores != null) {
            // Clearing first keeps a repeated load from stacking a second copy of every row.
            scoreContainer.removeAllViews();
            int size = scores.size();
            // Only the final index is flagged as last; with three scores, index 2 gets no divider.
            for (int i = 0; i < size; i++) {
                //创建每一行
                View item = createScoreRow(scores.get(i), i == (size - 1));
                scoreContainer.addView(item);
            }
        }
    }

    /**
     * Builds one vertical item: a horizontal row with the operation text on the left and the score
     * on the right, then a divider image under it. Sizes come from dimension resources, so the
     * look is tuned there rather than in a layout file.
     */
    private View createScoreRow(ScoreStatus scoreStatus, boolean isLast) {
        Resources resource = getResources();

        int horizontalMargin = resource.getDimensionPixelSize(R.dimen.bonus_point_line_margin_horizontal);
        int verticalPadding = resource.getDimensionPixelSize(R.dimen.bonus_point_line_padding_vertical);

        //外围的整个view
        LinearLayout item = new LinearLayout(this);
        item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        item.setOrientation(LinearLayout.VERTICAL);

        //每个表项
        LinearLayout rowLayout = new LinearLayout(this);
        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setPadding(0, verticalPadding, 0, verticalPadding);
        item.addView(rowLayout);

        //事件
        TextView operate = new PatchedTextView(this);
        LinearLayout.LayoutParams lpOperate = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Zero width plus weight 1 gives the operation text all the space left after the
        // fixed-width score column, so a long text stays on one line instead of pushing the score
        // out.
        lpOperate.weight = 1.f;
        lpOperate.leftMargin = resource.getDimensionPixelSize(R.dimen.bonus_point_operation_margin_left);
        operate.setLayoutParams(lpOperate);
        operate.setSingleLine(true);
        operate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        operate.setTextColor(getResources().getColor(R.color.app_text_black));
        rowLayout.addView(operate);


        //分数
        TextView score = new PatchedTextView(this);
        int scoreWidth = resource.getDimensionPixelSize(R.dimen.bonus_point_score_width);
        int scoreMarginRight = resource.getDimensionPixelSize(R.dimen.bonus_point_score_margin_right);
        LinearLayout.LayoutParams lpScore = new LinearLayout.LayoutParams(scoreWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpScore.rightMargin = scoreMarginRight;
        score.setLayoutParams(lpScore);
        score.setGravity(Gravity.CENTER);
        score.setSingleLine(true);
        score.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // This colour is replaced below once the sign of the score is known.
        score.setTextColor(getResources().getColor(R.color.app_text_green));
        rowLayout.addView(score);

        //分割线
        ImageView line = new ImageView(this);
        LinearLayout.LayoutParams lpLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The divider is inset by the same margin on both sides, while the row above it spans the
        // full width.
        lpLine.setMargins(horizontalMargin, 0, horizontalMargin, 0);
        line.setLayoutParams(lpLine);
        line.setScaleType(ImageView.ScaleType.FIT_XY);
        line.setImageResource(R.drawable.comment_line_lightgray);
        item.addView(line);

        //如果是最后一行, 则不显示分割线
        if (isLast) {
            // INVISIBLE rather than GONE keeps the divider's height, so the last item is as tall
            // as the others.
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        //设置数据
        operate.setText(scoreStatus.operation == null ? "" : scoreStatus.operation);
        // Zero and positive scores are grey with a plus sign, e.g. 5 shows "+5" and 0 shows "+0";
        // negative scores are green and keep their own minus sign, e.g. -3 shows "-3".
        if (scoreStatus.score >= 0) {
            score.setTextColor(getResources().getColor(R.color.app_text_gray));
            score.setText("+" + scoreStatus.score);
        } else {
            score.setTextColor(getResources().getColor(R.color.app_text_green));
            score.setText(scoreStatus.score + "");
        }
        return item;
    }
}
