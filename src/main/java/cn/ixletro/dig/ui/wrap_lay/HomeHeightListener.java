/*
 * Sets the attention layout's bottom margin to the advert pager height when shown, and to 0 when
 * hidden.
 */
package cn.ixletro.dig.ui.wrap_lay;

class HomeHeightListener implements ToggleListener {
	final MainTabHomeLay outer;

    HomeHeightListener(MainTabHomeLay outer) {
        this.outer = outer;
    }

    @Override
    public void onToggle(boolean show) {
    	outer.attentionLay.setBottomMargin(show ? outer.advertLay.getPagerHeight() : 0);
    }
}
