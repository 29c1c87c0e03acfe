package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

/**
 * Tapping the error view reloads the followed-circle list from the first page.
 */
class CircleErrorClickListener implements View.OnClickListener {
    final CommonAttentionCircleLay lay;

    CircleErrorClickListener(CommonAttentionCircleLay lay) {
        this.lay = lay;
    }

    @Override
    public void onClick(View v) {
        lay.reload();
        lay.loadData(false);
    }
}
