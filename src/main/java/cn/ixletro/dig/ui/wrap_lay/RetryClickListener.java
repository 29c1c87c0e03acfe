/*
 * Fail view click handler that runs hideAll, which clears the themes, shows loading and reloads.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ThemeListLay outer;

    RetryClickListener(ThemeListLay themeListLay) {
        this.outer = themeListLay;
    }

    @Override
    public void onClick(View v) {
    	outer.hideAll();
    }
}
