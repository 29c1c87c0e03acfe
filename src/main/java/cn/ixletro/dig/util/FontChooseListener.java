package cn.ixletro.dig.util;

import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.ui.activity.BaseActivity;

/**
 * Applies the font size picked in the chooser: 小, 中 and 大 store 13, 15 and 17 and show the
 * label. Picking the current one changes nothing.
 */
final class FontChooseListener implements ValueListener {

    private static final int[] SIZES = {13, 15, 17};

    final BaseActivity activity;
    final int previous;
    final TextView textView;

    FontChooseListener(BaseActivity activity, int previous, TextView textView) {
        this.activity = activity;
        this.previous = previous;
        this.textView = textView;
    }

    @Override
    public void onValueChanged(int index) {
        if (index != previous && index >= 0 && index < SIZES.length) {
            AppSettings.setFontSize(SIZES[index]);
            if (textView != null) {
                textView.setText(activity.getResources().getStringArray(R.array.theme_choices)[index]);
            }
        }
    }
}
