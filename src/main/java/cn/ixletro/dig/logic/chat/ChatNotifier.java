/*
 * Decides how the chat SDK alerts on each new message. Silent messages are skipped. Any other
 * message posts a notification whose form depends on whether the app is in the foreground, and
 * then triggers vibration or a tone. ChatHelper creates it as the helper's notifier.
 */
package cn.ixletro.dig.logic.chat;

import cn.ixletro.dig.util.DebugLog;

import com.easemob.applib.model.HXNotifier;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.EasyUtils;

import java.util.List;

class ChatNotifier extends HXNotifier {
    final ChatHelper chatHelper;

    ChatNotifier(ChatHelper chatHelper) {
        this.chatHelper = chatHelper;
    }

    /**
     * synchronized, so concurrent calls on one notifier run one after another.
     */
    @Override
    public synchronized void onNewMsg(EMMessage message) {
        boolean isSlin = EMChatManager.getInstance().isSlientMessage(message);
        if (!isSlin) {
            List<String> hxIds = null;
            String userHxId = null;
            if (null == hxIds || !hxIds.contains(userHxId)) {
                // The second sendNotification argument is false when the app is in the background
                // and true when it is in the foreground.
                if (!EasyUtils.isAppRunningForeground(appContext)) {
                    DebugLog.traceMessage("app is running in backgroud");
                    sendNotification(message, false);
                } else {
                    sendNotification(message, true);
                }

                viberateAndPlayTone(message);
            }
        }
    }
}
