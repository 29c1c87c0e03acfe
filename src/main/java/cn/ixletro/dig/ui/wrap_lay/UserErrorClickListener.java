package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

/**
 * Tapping the error view reloads the followed-user list from the first page.
 */
class UserErrorClickListener implements View.OnClickListener {
    final CommonAttentionUserLay lay;

    UserErrorClickListener(CommonAttentionUserLay lay) {
        this.lay = lay;
    }

    @Override
    public void onClick(View v) {
        lay.reload();
        lay.loadData(false);
    }
}
