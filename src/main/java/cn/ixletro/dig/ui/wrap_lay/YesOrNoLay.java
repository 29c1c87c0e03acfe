/*
 * Two-option yes/no selector. Each option row shows a check mark inside a box plus its label, and
 * tapping a row goes through ChooseClickListener. chooseYes holds the selection; setChooseYes
 * shows the matching check mark and notifies the listener, and isChooseYes reads the value back.
 * Yes is selected on construction.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

public class YesOrNoLay extends LinearLayout {
    private ChoiceCallback changeListener;
    /**
     * Starts true, so the setChooseYes(true) at the end of initViews finds no change and fires no
     * callback.
     */
    private boolean chooseYes = true;
    private ImageView yesIcon;
    private ImageView noIcon;
    private Context context;

    public YesOrNoLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public YesOrNoLay(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        this.context = context;

        // Yes is added first, so it is the left option and child 0.
        addOption(true);
        addOption(false);

        setChooseYes(true);
    }

    private void addOption(boolean isYes) {
        LinearLayout render = new LinearLayout(context);
        render.setOrientation(LinearLayout.HORIZONTAL);
        render.setGravity(Gravity.CENTER_VERTICAL);
        render.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        int left = UiHelper.dpToPx(context, 12), single = UiHelper.dpToPx(context, 20);
        // Yes gets 12dp left and 20dp right padding and no gets the reverse, leaving 40dp between
        // the two options and 12dp at the outer edges.
        render.setPadding(isYes ? left : single, 0, isYes ? single : left, 0);

        RelativeLayout icon = new RelativeLayout(context);
        icon.setBackgroundResource(R.drawable.icon_choose_bg);
        render.addView(icon);

        ImageView ic = new ImageView(context);
        ic.setImageResource(R.drawable.icon_choose);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        ic.setLayoutParams(lp);
        icon.addView(ic);
        // INVISIBLE keeps the mark's space in its box while it is unselected.
        ic.setVisibility(View.INVISIBLE);
        if (isYes) {
            this.yesIcon = ic;
        } else {
            this.noIcon = ic;
        }

        TextView txt = new TextView(context);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        txt.setTextColor(0xFF222222);
        txt.setPadding(UiHelper.dpToPx(context, 8), 0, 0, 0);
        txt.setText(isYes ? R.string.yes : R.string.no);
        render.addView(txt);

        addView(render);

        render.setOnClickListener(new ChooseClickListener(this, isYes));
    }

    public boolean isChooseYes() {
        return this.chooseYes;
    }

    public void setChooseYes(boolean isChooseYes) {
        // The listener runs only when the value actually changes; the icons are updated either
        // way.
        boolean callBack = this.chooseYes != isChooseYes;
        this.chooseYes = isChooseYes;
        if (this.chooseYes) {
            this.yesIcon.setVisibility(View.VISIBLE);
            this.noIcon.setVisibility(View.INVISIBLE);
        } else {
            this.yesIcon.setVisibility(View.INVISIBLE);
            this.noIcon.setVisibility(View.VISIBLE);
        }
        if (callBack && this.changeListener != null) {
            this.changeListener.onChoose(this.chooseYes);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the two option rows, the direct children, are enabled or disabled; their icons and
        // labels are left unchanged.
        for (int i = 0, length = getChildCount(); i < length; ++i) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    public void setOnChooseChangedListener(ChoiceCallback listener) {
        this.changeListener = listener;
    }
}
