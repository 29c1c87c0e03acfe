/*
 * Touch color feedback for a ThemeListLay text button, installed through setTouchCallback. The
 * text turns blue_color when onViewShown fires and app_grey_light_color when onViewHidden fires,
 * with colors read from the layout's resources.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class TextTouchEffect implements ViewEventListener {
	final ThemeListLay outer;
    final TextView textView;

    TextTouchEffect(ThemeListLay outer, TextView textView) {
        this.outer = outer;
        this.textView = textView;
    }

    @Override
    public void onViewShown(View view) {
    	textView.setTextColor(outer.getResources().getColor(R.color.blue_color));
    }

    @Override
    public void onViewHidden(View view) {
    	textView.setTextColor(outer.getResources().getColor(R.color.app_grey_light_color));
    }
}
