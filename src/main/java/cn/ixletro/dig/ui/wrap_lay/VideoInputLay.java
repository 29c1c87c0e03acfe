/*
 * Builds a vertical form for entering a video link. It holds a title, a bordered single-line edit
 * box, a right-aligned tip line that takes taps and has part of its text underlined and coloured,
 * and a grey strip with two labels side by side. The context field is assigned early in initViews
 * because createLabel and several sizes read it rather than the parameter. getEditStr and
 * setEditTxt are the only way in and out of the edit box's text.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.JoyEditText;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.UiHelper;

public class VideoInputLay extends LinearLayout {

    private JoyEditText inputEdit;
    /**
     * Assigned in initViews before createLabel or any other this.context use.
     */
    Context context;

    public VideoInputLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VideoInputLay(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Returns the label without layout params, so the parent applies its defaults; callers add
     * padding or drawables.
     */
    private TextView createLabel(int strResId) {
        TextView label = new PatchedTextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setTextColor(0xFF666666);
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setSingleLine(true);
        label.setEllipsize(TruncateAt.END);
        label.setText(strResId);
        return label;
    }

    private void initViews(Context context) {
        setBackgroundColor(getResources().getColor(R.color.white95));
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
        final int MARGIN_LEFT = getResources().getDimensionPixelSize(R.dimen.content_margin_horizontal);
        final int PADDING_TOP = getResources().getDimensionPixelSize(R.dimen.margin_card_matched_vertical);

        TextView label = new PatchedTextView(context);
        LinearLayout.LayoutParams paramsRender = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The top margin is the horizontal margin plus PADDING_TOP, so the title sits further from
        // the top edge than from the edit box below.
        paramsRender.setMargins(MARGIN_LEFT, getResources().getDimensionPixelSize(R.dimen.content_margin_horizontal) + PADDING_TOP, MARGIN_LEFT, PADDING_TOP);
        label.setLayoutParams(paramsRender);
        label.setSingleLine(true);
        label.setEllipsize(TruncateAt.END);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setTextColor(0xFF222222);
        label.setText(R.string.input_video);
        addView(label);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                UiHelper.dpToPx(context, 40));
        lp.setMargins(MARGIN_LEFT, 0, MARGIN_LEFT, 0);
        FrameLayout editContainer = new FrameLayout(context);
        editContainer.setLayoutParams(lp);
        editContainer.setBackgroundResource(R.drawable.shape_edittext_feedback);
        addView(editContainer);

        inputEdit = new JoyEditText(context);
        // Fills the 40dp container; the transparent background lets the container's drawable serve
        // as the border.
        inputEdit.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        inputEdit.setBackgroundColor(Color.TRANSPARENT);
        inputEdit.setHint(R.string.input_video_url);
        int padding = UiHelper.dpToPx(context, 5.0f);
        inputEdit.setPadding(padding, padding, padding, padding);
        inputEdit.setSingleLine(true);
        inputEdit.setHintTextColor(0xFFAAAAAA);
        inputEdit.setTextColor(0xFF222222);
        inputEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        editContainer.addView(inputEdit);

        TextView tips = new PatchedTextView(context);
        LinearLayout.LayoutParams paramsTips = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsTips.bottomMargin = UiHelper.dpToPx(this.context, 20);
        // This gravity is layout gravity, which pushes the tip to the right edge of this vertical
        // layout.
        paramsTips.gravity = Gravity.RIGHT;
        tips.setLayoutParams(paramsTips);
        tips.setSingleLine(true);
        tips.setEllipsize(TruncateAt.END);
        tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tips.setTextColor(0xFF9D9692);
        SpannableString spanStr = new SpannableString(this.getResources().getString(R.string.extract_ext_video_tips));
        // The span offsets are fixed character positions in the localized string, so they depend
        // on its wording; the colour range 6–16 is one character wider on each side than the
        // underline range 7–15.
        UiHelper.underlineText(spanStr, 7, 15);
        UiHelper.setForegroundColorSpan(spanStr, 6, 16, 0xFFE74D6E);
        tips.setText(spanStr);
        int tipPadding = UiHelper.dpToPx(this.context, 15);
        tips.setPadding(MARGIN_LEFT, tipPadding, MARGIN_LEFT, tipPadding);
        addView(tips);

        // The whole tip line takes the tap, not only its coloured part.
        tips.setOnClickListener(new VideoInputClickListener(this));

        LinearLayout tipLayout = new LinearLayout(this.context);
        tipLayout.setOrientation(LinearLayout.HORIZONTAL);
        tipLayout.setGravity(Gravity.CENTER);
        tipLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                UiHelper.dpToPx(this.context, 35)));
        tipLayout.setBackgroundColor(0xFFF8F8F8);
        addView(tipLayout);

        int drawPadding = UiHelper.dpToPx(this.context, 4);
        TextView lastUploadLabel = this.createLabel(R.string.last_upload_video);
        // The 4dp right padding here and the 4dp drawable padding below give equal gaps around the
        // arrow icon placed at the start of the second label.
        lastUploadLabel.setPadding(0, 0, drawPadding, 0);
        tipLayout.addView(lastUploadLabel);

        TextView discoverLabel = this.createLabel(R.string.go_to_discover);
        discoverLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_right_arrow, 0, 0, 0);
        discoverLabel.setCompoundDrawablePadding(drawPadding);
        tipLayout.addView(discoverLabel);
    }

    public String getEditStr() {
        // The text is trimmed, so input of only spaces returns an empty string.
        return inputEdit.getText().toString().trim();
    }

    public void setEditTxt(String str) {
        // Null is shown as an empty box.
        this.inputEdit.setText(str == null ? "" : str);
    }
}
