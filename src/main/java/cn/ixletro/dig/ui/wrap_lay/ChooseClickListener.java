/*
 * Click handler bound to one fixed boolean; each click passes that value to the owning
 * YesOrNoLay's setChooseYes.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class ChooseClickListener implements View.OnClickListener {
    final boolean choice;
    final YesOrNoLay owner;

    ChooseClickListener(YesOrNoLay owner, boolean choice) {
        this.owner = owner;
        this.choice = choice;
    }

    @Override
    public void onClick(View v) {
        this.owner.setChooseYes(this.choice);
    }
}
