/*
 * Joins the chat group on its own thread once chat login succeeds, then reports the result through
 * the LoginFlow that started it. On success it opens the group chat page with the flow's activity,
 * group name and request code. An EaseMobException is logged and reported as a failure, and the
 * page is not opened.
 */
package cn.ixletro.dig.logic.chat;

import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.util.DebugLog;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

class GroupJoinThread extends Thread {
    final LoginFlow loginFlow;

    GroupJoinThread(LoginFlow loginFlow) {
        this.loginFlow = loginFlow;
    }

    @Override
    public void run() {
        try {
            EMGroupManager.getInstance().joinGroup(loginFlow.hxId);
            // Success is reported before the page is opened; notifyLoginResult posts to the UI
            // thread and skips an activity that is finishing.
            loginFlow.notifyLoginResult(true);
            ActivityRouter router = ActivityRouter.getInstance();
            router.openGroupChat(loginFlow.activity, loginFlow.hxId, loginFlow.groupName, loginFlow.requestCode);
        } catch (EaseMobException e) {
            e.printStackTrace();
            DebugLog.traceMessage("hx login failed error = " + e);
            loginFlow.notifyLoginResult(false);
        }
    }
}
