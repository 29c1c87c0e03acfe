package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

/**
 * Tapping the error view reloads the followed-news list from the first page.
 */
class NewsErrorClickListener implements View.OnClickListener {
    final CommonAttentionNewsLay lay;

    NewsErrorClickListener(CommonAttentionNewsLay lay) {
        this.lay = lay;
    }

    @Override
    public void onClick(View v) {
        lay.reload();
        lay.loadData(false);
    }
}
