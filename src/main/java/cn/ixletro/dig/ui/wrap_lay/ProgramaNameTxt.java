/*
 * Shows one of two overlapping badges in a FrameLayout: a white, single-line, ellipsized text pill
 * for a name, or a star image. Both children start hidden and bindTag decides which one, if any,
 * to show; setTag is bindTag with showTag set to true.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.UiHelper;

/// 节目名标签.
public class ProgramaNameTxt extends FrameLayout {

    private TextView nameText;
    private ImageView starIcon;

    public ProgramaNameTxt(Context context) {
        super(context);
        init(context);
    }

    public ProgramaNameTxt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgramaNameTxt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // One wrap-content params object is shared by both children, so they sit at the same spot
        // in the frame.
        LayoutParams fParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameText = new PatchedTextView(context);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        nameText.setTextColor(Color.WHITE);
        nameText.setSingleLine(true);
        nameText.setEllipsize(TruncateAt.END);
        nameText.setBackgroundResource(R.drawable.rounded_corner_programname);
        int paddingW = UiHelper.dpToPx(context, 6);
        int paddingH = UiHelper.dpToPx(context, 2);
        nameText.setPadding(paddingW, paddingH, paddingW, paddingH);
        nameText.setLayoutParams(fParams);
        addView(nameText);

        starIcon = new ImageView(context);
        starIcon.setLayoutParams(fParams);
        starIcon.setImageResource(R.drawable.start_tag);
        addView(starIcon);

        // Both start GONE so nothing is drawn until a tag is bound.
        nameText.setVisibility(View.GONE);
        starIcon.setVisibility(View.GONE);
    }

    public void setTag(String tagName, String tagType) {
        bindTag(tagName, tagType, true);
    }

    /**
     * 设置节目名标签.
     * 
     * @param tagName 程序名.
     * @param showTag 是否显示程序名.
     */
    public void bindTag(String tagName, String tagType, boolean showTag) {
        // The star type wins whatever showTag or tagName say; putting the literal first keeps a
        // null tagType from throwing.
        if ("star".equals(tagType)) {
            nameText.setVisibility(View.GONE);
            starIcon.setVisibility(View.VISIBLE);
        } else {
            starIcon.setVisibility(View.GONE);
            // The name shows only when showTag is true and tagName is neither null nor empty; when
            // hidden, the previous text is left in place.
            if (!showTag) {
                nameText.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(tagName)) {
                nameText.setVisibility(View.GONE);
            } else {
                nameText.setText(tagName);
                nameText.setVisibility(View.VISIBLE);
            }
        }
    }
}
