/*
 * Handles the answer to a discover description request. While the activity is still running and
 * the data is a DiscoverDesc, it stores the data on MainTabDiscoverLay and sets the text of each
 * menu value label. Start and failure do nothing, so the labels keep their old text after an
 * error.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.widget.TextView;

import cn.ixletro.dig.data.model.DiscoverDesc;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class DiscoverDescCallback implements DataListener {
    final MainTabDiscoverLay outer;

    DiscoverDescCallback(MainTabDiscoverLay mainTabDiscoverLay) {
        this.outer = mainTabDiscoverLay;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(DataFail result) {
    }

    @Override
    public void onSuccess(DataSuccess result) {
        if (!this.outer.activity.isFinishing() && result.data != null && (result.data instanceof DiscoverDesc)) {
            outer.discoverDesc = (DiscoverDesc) result.data;
            int size = this.outer.menuValueViews.size();
            // Visits the entries by index and uses each key to look up the title text for its
            // TextView.
            for (int i = 0; i < size; i++) {
                int key = this.outer.menuValueViews.keyAt(i);
                ((TextView) this.outer.menuValueViews.valueAt(i)).setText(outer.getMenuTitle(key));
            }
        }
    }
}
