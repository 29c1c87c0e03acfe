/*
 * Click handler bound to one fixed sex value, which it passes to its SexChooseLay when the option
 * is clicked.
 */
package cn.ixletro.dig.ui.view;

import android.view.View;

class SexOptionClickListener implements View.OnClickListener {

    final SexChooseLay lay;
    final String sex;

    SexOptionClickListener(SexChooseLay lay, String sex) {
        this.lay = lay;
        this.sex = sex;
    }

    @Override
    public void onClick(View v) {
        this.lay.setSex(this.sex);
    }
}
