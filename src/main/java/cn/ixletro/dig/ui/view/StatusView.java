/*
 * A right-aligned horizontal row that shows an underlined status label followed by an icon, for an
 * on/off setting. The constructor adds the text first so it sits left of the icon, and it starts
 * with the enabled icon and the toggle_off string. setStatus always makes the row visible and
 * updates the text and the icon from the same flag.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

public class StatusView extends LinearLayout{
    private TextView statusText;
    private ImageView statusIcon;
    private String statusOnText;
    private String statusOffText;
    public StatusView(Context context) {
        this(context, null);
    }
    public StatusView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        statusOnText = context.getString(R.string.toggle_on);
        statusOffText = context.getString(R.string.toggle_off);
        // 3 dp in pixels, used as the row's vertical padding and, doubled, as the gap between text
        // and icon.
        int sp = UiHelper.dpToPx(context, 3);
        this.setPadding(0, sp, 0, sp);
        statusText = new PatchedTextView(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        statusText.setLayoutParams(textParams);
        statusText.setPadding(0, 0, 2*sp, 0);
        statusText.setTextColor(this.getResources().getColor(R.color.light_text_color));
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        this.addView(statusText);
        statusIcon = new ImageView(context);
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        statusIcon.setLayoutParams(statusParams);
        statusIcon.setImageResource(R.drawable.ic_setting_id_enabled);
        this.addView(statusIcon);
        // Passing true here selects the toggle_off string, while the icon set just above is the
        // enabled one.
        updateStatusText(true);
    }
    /**
     * The flag is read as off: true shows toggle_off and false shows toggle_on. The text goes
     * through UiHelper.setUnderlineText rather than setText.
     */
    private void updateStatusText(boolean off){
        if(off){
            UiHelper.setUnderlineText(statusText, statusOffText);
        }else{
            UiHelper.setUnderlineText(statusText, statusOnText);
        }
    }
    /**
     * The flag goes straight into updateStatusText, so true pairs the toggle_off text with the
     * enabled icon and false pairs toggle_on with the disabled icon. Each call also reveals the
     * row if it was hidden.
     */
    public void setStatus(final boolean visible){
        this.setVisibility(View.VISIBLE);
        updateStatusText(visible);
        if(visible){
            statusIcon.setImageResource(R.drawable.ic_setting_id_enabled);
        }else{
            statusIcon.setImageResource(R.drawable.ic_setting_id_disabled);
        }
    }
}
