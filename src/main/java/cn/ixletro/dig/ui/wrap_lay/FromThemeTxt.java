/*
 * A single-line grey 10sp text view that places a theme name into the from_theme_format string and
 * colours that name.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

public class FromThemeTxt extends PatchedTextView {
    private Resources resources;

    public FromThemeTxt(Context context) {
        super(context);
        init();
    }

    public FromThemeTxt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        resources = getResources();
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setTextColor(Color.GRAY);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }

    public void setFromTheme(String theme) {
        // The theme is padded with a space on each side, and a null or empty theme becomes two
        // spaces.
        String str = " " + (!TextUtils.isEmpty(theme) ? theme : "") + " ";
        SpannableString spannable = new SpannableString(
                resources.getString(R.string.from_theme_format, str));
        // The colour covers indices 2 to str.length()+2, which matches only when the placeholder
        // sits at index 2 of the format. For example, theme "ab" gives " ab " of length 4, which
        // colours 2 to 6.
        UiHelper.setForegroundColorSpan(spannable, 2, str.length() + 2, 0xFFFF2D55);
        setText(spannable);
    }
}
