/*
 * A horizontal pair of equally weighted options, male then female, each an icon beside a label,
 * holding one choice as "m" or "f". createOption builds an option and stores its icon in the
 * matching field. setSex puts the selected and unselected checkbox images on the two icons. Clicks
 * go to a SexOptionClickListener built with this layout and the option's code. In setupOptions the
 * context is stored before the options are built, and both options exist before setSex touches
 * their icons.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

public class SexChooseLay extends LinearLayout {

    private Context context;
    private ImageView maleIcon;
    private ImageView femaleIcon;
    private String choosedSex = "m";

    public SexChooseLay(Context context) {
        super(context);
        setupOptions(context);
    }

    public SexChooseLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupOptions(context);
    }

    private LinearLayout createOption(String gender, int tvId) {
        LinearLayout lay = new LinearLayout(context);
        lay.setOrientation(HORIZONTAL);
        // Width 0 with weight 1 splits the row evenly; a height of -1 is MATCH_PARENT.
        lay.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1));
        lay.setGravity(Gravity.CENTER);

        ImageView icon = new ImageView(context);
        lay.addView(icon);

        TextView tv = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        lp.leftMargin = UiHelper.dpToPx(context, 11);
        tv.setLayoutParams(lp);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(0xff333333);
        tv.setText(tvId);
        lay.addView(tv);

        switch (gender) {
            case "m":
                maleIcon = icon;
                break;
            case "f":
                femaleIcon = icon;
                break;
            // Any other code also fills the male slot.
            default:
                maleIcon = icon;
                break;
        }

        lay.setOnClickListener(new SexOptionClickListener(this, gender));
        return lay;
    }

    private void setupOptions(Context context) {
        this.context = context;

        setOrientation(HORIZONTAL);
        addView(createOption("m", R.string.male));
        addView(createOption("f", R.string.female));
        setSex("m");
    }

    public void setSex(String sex) {
        // Anything other than "m" or "f", null included, becomes "m", so the switch always matches
        // a case.
        choosedSex = "m".equals(sex) || "f".equals(sex) ? sex : "m";
        switch (choosedSex) {
            case "m":
                maleIcon.setImageResource(R.drawable.check_selected_checkbox);
                femaleIcon.setImageResource(R.drawable.check_unselect_checkbox);
                break;
            case "f":
                femaleIcon.setImageResource(R.drawable.check_selected_checkbox);
                maleIcon.setImageResource(R.drawable.check_unselect_checkbox);
                break;
        }
    }

    public String getChoosedSex() {
        return choosedSex;
    }
}
