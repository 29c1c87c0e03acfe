/*
 * Listener for the combat request sent from CommentMenu. It closes the menu when the request
 * starts. When the request ends, it releases the ActionLock that onCombatClick took, unless the
 * host Activity is finishing. A failure also shows a toast chosen by the error code.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

// 评论模块回调函数定义
class CommentActionCallback implements DataListener {
    final CommentMenu menu;

    CommentActionCallback(CommentMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onStart() {
        menu.dismiss();
    }

    @Override
    public void onFail(DataFail result) {
        // 页面退出时不再进行任何操作
        if (((Activity) menu.context).isFinishing()) {
            return;
        }

        // 消息提示
        menu.progressDialog.unlock();
        Result.toastMsgByErrorCode(result);
    }

    @Override
    public void onSuccess(DataSuccess result) {
        // 页面退出时不再进行任何操作
        if (((Activity) menu.context).isFinishing()) {
            return;
        }

        // 重开锁
        menu.progressDialog.unlock();
    }
}
