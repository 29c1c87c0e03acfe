package cn.ixletro.dig.ui.wrap_lay;

import java.util.List;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Gives the hot activities to the list's advert pager row. Null data and failures are ignored.
 */
class HomeRecommendCallback implements DataListener {
	final MainTabHomeLay outer;

    HomeRecommendCallback(MainTabHomeLay outer) {
        this.outer = outer;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(DataFail result) {
    }

    @SuppressWarnings("unchecked")
    @Override
	public void onSuccess(DataSuccess result) {
        if (result.data != null) {
            this.outer.adapter.setAdverts((List) result.data);
        }
    }
}
