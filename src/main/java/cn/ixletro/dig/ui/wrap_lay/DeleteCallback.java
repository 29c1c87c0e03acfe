/*
 * Listener for the delete request from CommentMenu. When the request starts, it closes the menu
 * and shows a deleting_wait message dialog. When it ends, it dismisses the loading dialog and
 * shows a toast from either the success result or the error code. Both end paths do nothing once
 * the host Activity is finishing.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

class DeleteCallback implements DataListener {
    final CommentMenu menu;

    DeleteCallback(CommentMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onStart() {
        // 隐藏自己
        menu.dismiss();
        // 忙
        UiHelper.showDialogMessage(menu.context, menu.context.getString(R.string.deleting_wait));
    }

    @Override
    public void onFail(DataFail result) {
        // 页面退出时不再进行任何操作
        if (((Activity) menu.context).isFinishing()) {
            return;
        }

        // 消息提示
        UiHelper.dismissLoading(menu.context);
        Result.toastMsgByErrorCode(result);
    }

    @Override
    public void onSuccess(DataSuccess result) {
        // 页面退出时不再进行任何操作
        if (((Activity) menu.context).isFinishing()) {
            return;
        }

        // 消息提示
        UiHelper.dismissLoading(menu.context);
        Result.toastMsgBySuccess(result);
    }
}
