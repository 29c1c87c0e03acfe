/*
 * Receives the recommended theme list for ThemeListLay. showLoading is the flag given to
 * setContentVisible: true from hideAll, false from the change button. With false, the dialog
 * message is cleared at start, and on failure the dialog is dismissed and the error toasted. A
 * success rebuilds the rows and leaves the loading state, while a failure during loading shows the
 * error view.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

import java.util.List;

class ThemeLoadCallback implements DataListener {
	final ThemeListLay outer;
    final boolean showLoading;

    ThemeLoadCallback(ThemeListLay outer, boolean showLoading) {
        this.outer = outer;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart() {
        if (!this.showLoading) {
            UiHelper.clearDialogMessage(outer.context);
        }
    }

    @Override
    public void onFail(DataFail result) {
        if (!((Activity) outer.context).isFinishing()) {
            if (outer.isLoading()) {
            	outer.showError();
            }
            if (!this.showLoading) {
                UiHelper.dismissLoading(outer.context);
                Result.toastMsgByErrorCode(result);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(DataSuccess result) {
        if (!((Activity) outer.context).isFinishing()) {
        	outer.showThemes((List<SocialTheme>) result.data);
            
            if(outer.isLoading()){
            	outer.setState(false);
            }
        }
    }
}
