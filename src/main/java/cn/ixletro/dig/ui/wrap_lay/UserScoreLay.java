/*
 * Level badge: a bold text drawn over the user_info_score background, centred vertically and
 * filled through setText.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.UiHelper;

public class UserScoreLay extends RelativeLayout {

    private TextView scoreText;

    public UserScoreLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserScoreLay(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setBackgroundResource(R.drawable.user_info_score);
        this.scoreText = new PatchedTextView(getContext());
        // The height is fixed at 11dp rather than wrapping, so the 8sp text sits in a box of known
        // size centred in the badge.
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, UiHelper.dpToPx(getContext(), 11));
        textParams.addRule(CENTER_VERTICAL);
        this.scoreText.setLayoutParams(textParams);
        this.scoreText.setGravity(Gravity.CENTER);
        this.scoreText.setSingleLine(true);
        this.scoreText.setEllipsize(TruncateAt.END);
        this.scoreText.setTextColor(this.getResources().getColor(R.color.white95));
        this.scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        this.scoreText.getPaint().setFakeBoldText(true);
        // A negative extra line spacing of 1dp pulls lines closer together, trimming the text's
        // vertical space to fit that box.
        this.scoreText.setLineSpacing(0 - UiHelper.dpToPx(getContext(), 1), 1);
        addView(this.scoreText);
    }

    public void setText(String level) {
        // Null shows as empty text.
        this.scoreText.setText(level == null ? "" : level);
    }
}
