package cn.ixletro.dig.ui.wrap_lay;

import java.util.List;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Gives the hot themes to the list's theme pager row. Null data and failures leave the current
 * themes untouched.
 */
class HomeDataCallback implements DataListener {
    final MainTabHomeLay outer;

    HomeDataCallback(MainTabHomeLay mainTabHomeLay) {
        this.outer = mainTabHomeLay;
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
            this.outer.adapter.setThemes((List) result.data);
        }
    }
}
