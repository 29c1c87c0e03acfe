/*
 * Routes impression events to RatingActivity: onClear calls openStarDetail, and onSelect passes
 * the chosen StarImpress to submitImpress.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.StarImpress;
import cn.ixletro.dig.ui.wrap_lay.StarImpressListener;

class StarImpressCallback implements StarImpressListener {

    final RatingActivity owner;

    StarImpressCallback(RatingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClear() {
        owner.openStarDetail();
    }

    @Override
    public void onSelect(StarImpress starImpress) {
        owner.submitImpress(starImpress);
    }
}
