/*
 * Data callback that feeds a successful load into the activity's barrage view; start and failure
 * are ignored.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class ArticleDetailDataListener implements DataListener{

    final ArticleDetailActivity activity;

    ArticleDetailDataListener(ArticleDetailActivity activity){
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
        // The update is skipped once the activity is finishing, or when barrage is turned off in
        // settings, so the data is then dropped.
        if (!activity.isFinishing() && AppSettings.isBarrageEnabled()) {
            List list = (List)success.data;
            activity.barrageView.setData(list);
        }
    }
}
