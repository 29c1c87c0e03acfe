/*
 * Each click ends the intro at once through finishIntroduce, whatever page is showing.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class IntroduceNextClickListener implements android.view.View.OnClickListener {

    final cn.ixletro.dig.ui.activity.IntroduceActivity activity;

    IntroduceNextClickListener(cn.ixletro.dig.ui.activity.IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishIntroduce();
    }
}
