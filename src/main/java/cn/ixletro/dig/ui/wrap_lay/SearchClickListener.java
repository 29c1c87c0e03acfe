/*
 * Forwards a debounced tap on the input bar's header row to ReserveInputListener.onHeaderClick and
 * ignores it while no listener is set.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final ReserveInputBar owner;

    SearchClickListener(ReserveInputBar owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onHeaderClick();
        }
    }
}
