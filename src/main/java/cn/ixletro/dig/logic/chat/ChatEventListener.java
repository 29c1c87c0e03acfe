/*
 * Turns chat SDK notifier events into app broadcasts: ChatHelper registers one instance with the
 * chat manager, and onEvent sorts each event by type. A group-chat message yields a new-message
 * broadcast that carries the room id. A command message yields a command broadcast that carries
 * the group id and operation read from its attributes. Every other event type is ignored.
 */
package cn.ixletro.dig.logic.chat;

import android.os.Bundle;

import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.DebugLog;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;

class ChatEventListener implements EMEventListener {
    final ChatHelper chatHelper;

    ChatEventListener(ChatHelper chatHelper) {
        this.chatHelper = chatHelper;
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {
            case EventNewMessage: // 普通消息
                EMMessage message = (EMMessage) event.getData();

                DebugLog.traceMessage("hx receive the event : " + event.getEvent() + ", id : " + message.getMsgId());

                if (null != message) {

                    // In a group chat the message is addressed to the group, so getTo gives the
                    // room id that goes out under the key below.
                    if (message.getChatType() == EMMessage.ChatType.GroupChat) {//群成

                        String chatId = message.getTo();

                        Bundle b = new Bundle();
                        b.putString("huanxin_room_chatId", chatId);

                        // The bundle carries only the room id; the message object itself is not
                        // sent with the broadcast.
                        JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.HUANXIN_NEW_MSG", b);

                    } else {
                        String userId = message.getFrom();

                    }
                }
                break;
            case EventNewCMDMessage:
                EMMessage cmdMsg = (EMMessage) event.getData();

                DebugLog.traceMessage("receive the cmd event : " + event.getEvent() + ", msg : " + cmdMsg);
                if (null != cmdMsg) {
                    // If reading either attribute throws, the catch logs it and no command
                    // broadcast is sent for that message.
                    try {
                        String groupId = cmdMsg.getStringAttribute("groupId");
                        String opraion = cmdMsg.getStringAttribute("operation");

                        DebugLog.traceMessage("groupId = " + groupId + ", operation = " + opraion);
                        Bundle b = new Bundle();
                        b.putString("huanxin_cmd_groupId", groupId);
                        b.putString("huanxin_cmd_operation", opraion);
                        // Both values go out under separate keys in one broadcast, so a receiver
                        // gets the group and the operation together.
                        JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.HUANXIN_CMD_MSG", b);
                    } catch (Exception e) {
                        e.printStackTrace();
                        DebugLog.traceFormat("hx error = %s", e.toString());
                    }

                }
                break;
            // Other notifier event types end here with no effect.
            default:
                break;

        }
    }
}
