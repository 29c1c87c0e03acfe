/*
 * Data callback that hands a successful result to the activity's advert view as its list of
 * adverts; start and failure leave the view unchanged.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class ArticleDetailListListener implements DataListener{

    final ArticleDetailActivity activity;

    ArticleDetailListListener(ArticleDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFail(DataFail fail) {

    }

    @Override
    public void onSuccess(DataSuccess success) {
        // A null result or a finishing activity skips the update, so no adverts are set on a
        // closing page.
        if (!activity.isFinishing() && success.data != null) {
            List list = (List)success.data;
            activity.advertView.setAds(list);
        }
    }
}
