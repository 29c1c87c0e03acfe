/*
 * Drives the message screens end to end against seeded server data. Most tests log in as a seeded
 * user id, open a screen through ActivityRouter or launch, and follow each tap into the activity
 * it starts with next. Loads and sends finish after the tap, so checks poll with await or shows
 * rather than reading the screen at once. Results are checked on screen through textOf, in the
 * server's Store by table and field pairs, or in the chat library's conversations. The helpers at
 * the end share the routes several tests take: opening the centre, joining group 8001 from the
 * recommended list, and building an incoming group text message.
 */
package cn.ixletro.dig.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.router.ActivityRouter;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.JsonObject;

import dig.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The message centre, private messages and the group chat, opened as the app opens them.
 */
public class MessageScreensTest extends AppTestCase {

    @Test
    public void unreadPrivateMessageShowsInTheCentreUntilRead() throws InterruptedException {
        logIn("1001");
        NewsCenterActivity centre = openCentre();
        View privateTip = centre.findViewById(R.id.prise_tip);
        // Polls until the private tip turns visible, since an immediate read could run before the
        // centre's data has arrived.
        await(() -> privateTip.getVisibility() == View.VISIBLE);

        click(centre.findViewById(R.id.btn_private_message_list));
        PrivateGroupMsgActivity conversations = next(PrivateGroupMsgActivity.class);
        shows(conversations, "上海站，周六晚上～");
        clickText(conversations, "追星少年");
        PrivateMsgActivity chat = next(PrivateMsgActivity.class);
        // Opening the chat marks seeded message 7005 as read on the server, which the Store shows
        // as readStatus "1"; the wait covers the request finishing after the screen has opened.
        await(() -> "1".equals(Store.str(Store.get().find("privateMessages", "id", "7005"), "readStatus")));
        assertTrue(textOf(chat).contains("巡演一起去吗？我有两张票。"));

        NewsCenterActivity again = openCentre();
        // Waiting for the follower tip first means the centre's data has arrived, so the INVISIBLE
        // private tip checked next reflects the now-read message and not a screen that is still
        // loading.
        await(() -> again.findViewById(R.id.att_friend_tip).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, again.findViewById(R.id.prise_tip).getVisibility());
    }

    @Test
    public void newFollowersAreListed() throws InterruptedException {
        logIn("1001");
        click(openCentre().findViewById(R.id.btn_att_list));
        MyAttentionMsgActivity followers = next(MyAttentionMsgActivity.class);
        shows(followers, "追星少年");
        String text = textOf(followers);
        // The contains check is needed because indexOf gives -1 for a missing name, and -1 would
        // pass the order test; together they require both names, with the first listed above the
        // second.
        assertTrue(text, text.contains("橘子汽水") && text.indexOf("橘子汽水") < text.indexOf("追星少年"));
    }

    @Test
    public void commentsOnMyPostsAreListed() throws InterruptedException {
        logIn("1001");
        NewsCenterActivity centre = openCentre();
        click(centre.findViewById(R.id.btn_comment_list));
        NewsCommentListActivity comments = next(NewsCommentListActivity.class);
        shows(comments, "太赞了！");
        String text = textOf(comments);
        // Each comment row must carry both the commenter's name and the title of the post that was
        // commented on.
        assertTrue(text, text.contains("甜甜圈") && text.contains("陈墨新剧定妆照流出，这个造型我可以！"));
        // Both screens keep their back arrow once loaded, and it closes them.
        goesBack(comments);
        goesBack(centre);
    }

    @Test
    public void sentPrivateMessageShowsInTheChatAndTheConversations() throws InterruptedException {
        logIn("1001");
        ActivityRouter.getInstance().openPrivateChat(host(), "1004", "夜猫子");
        PrivateMsgActivity chat = next(PrivateMsgActivity.class);
        // Sending with the input still empty only raises the send_message_content_alert toast.
        click(chat.findViewById(R.id.send_btn));
        assertEquals(chat.getString(R.string.send_message_content_alert), ShadowToast.getTextOfLatestToast());

        EditText input = (EditText) chat.findViewById(R.id.input_edit);
        input.setText("周末一起看演出吗");
        click(chat.findViewById(R.id.send_btn));
        // The wait ends only when the input has been cleared and the sent text is shown, both of
        // which happen after the send completes.
        await(() -> input.length() == 0 && textOf(chat).contains("周末一起看演出吗"));
        // The message is found in the Store by sender 1001 and receiver 1004, the ids given to
        // logIn and openPrivateChat.
        JsonObject sent = Store.get().find("privateMessages", "fromUserId", "1001", "toUserId", "1004");
        assertEquals("周末一起看演出吗", Store.str(sent, "content"));

        ActivityRouter.getInstance().openPrivateGroupMsg(host());
        PrivateGroupMsgActivity conversations = next(PrivateGroupMsgActivity.class);
        // The new conversation appears under the nickname passed to openPrivateChat, with the sent
        // text as its latest content.
        shows(conversations, "夜猫子");
        assertTrue(textOf(conversations).contains("周末一起看演出吗"));
    }

    @Test
    public void officialMessagesOpenFromTheSettings() throws InterruptedException {
        logIn("1001");
        SettingActivity settings = launch(SettingActivity.class, new Intent());
        click(settings.findViewById(R.id.btn_official));
        PrivateMsgActivity official = next(PrivateMsgActivity.class);
        // The official channel reuses PrivateMsgActivity but shows only the official notices, not
        // the private conversation's text.
        shows(official, "你参与的应援活动即将结束，快去看看吧。");
        String text = textOf(official);
        assertTrue(text, text.contains("欢迎来到乐园！完善资料可领取积分哦。") && !text.contains("巡演一起去吗"));
    }

    @Test
    public void recommendedGroupsAreListed() throws InterruptedException {
        GroupChatRecommend groups = launch(GroupChatRecommend.class, new Intent());
        shows(groups, "逆光少年剧迷群");
        ListView list = firstOf(groups.getWindow().getDecorView(), ListView.class);
        // The adapter's count includes header and footer views, so subtracting them leaves only
        // the data rows, expected to be 3 groups.
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The count line is text_group_chat_count formatted with 2, and one seeded group is left
        // out of the recommendations.
        assertTrue(textOf(groups).contains(groups.getString(R.string.text_group_chat_count, 2)));
        assertFalse(textOf(groups).contains("夏至乐队巡演群"));
    }

    @Test
    public void joinedGroupChatSendsAndReceives() throws InterruptedException {
        logIn("1003");
        GroupChatActivity chat = joinGroup("林夏后援会");
        // Joining leaves a chatGroupMembers row linking group 8001 and user 1003 in the Store.
        assertNotNull(Store.get().find("chatGroupMembers", "groupId", "8001", "userId", "1003"));

        EditText input = (EditText) chat.findViewById(R.id.et_input);
        input.setText("今晚一起听歌");
        click(chat.findViewById(R.id.btn_send));
        await(() -> input.length() == 0 && textOf(chat).contains("今晚一起听歌"));
        // The sent message is the last one in the chat library's conversation for 8001, with
        // SUCCESS status once the send is done.
        EMMessage last = last(EMChatManager.getInstance().getConversation("8001").getAllMessages());
        assertEquals("今晚一起听歌", last.getBody().getMessage());
        assertEquals(EMMessage.Status.SUCCESS, last.status);

        // The incoming message is shown with its nickName attribute followed by a colon.
        EMChatManager.deliverIncoming("1001", groupMessage("8001", "欢迎新朋友", "小鹿乱撞"));
        shows(chat, "欢迎新朋友");
        assertTrue(textOf(chat).contains("小鹿乱撞:"));
    }

    @Test
    public void groupChatOpensFromItsThemesPage() throws InterruptedException {
        logIn("1003");
        ActivityRouter.getInstance().openThemeDetail(host(), "2001");
        SocialThemeDetailActivity theme = next(SocialThemeDetailActivity.class);
        // The chat button acts on the loaded theme, so the test waits for hasTheme before tapping
        // it.
        await(theme::hasTheme);
        click(theme.findViewById(R.id.chat_btn));
        // The chat opens from the thread that joins the group.
        awaitStarted();
        GroupChatActivity chat = next(GroupChatActivity.class);
        // The chat is opened for group 8001, passed in the chat_room_id extra.
        assertEquals("8001", chat.getIntent().getStringExtra("chat_room_id"));
    }

    @Test
    public void gaggedUserCannotEnterTheGroupChat() throws InterruptedException {
        logIn("1004");
        GroupChatRecommend groups = launch(GroupChatRecommend.class, new Intent());
        shows(groups, "逆光少年剧迷群");
        clickText(groups, "林夏后援会");
        // The gag check answers after a server round trip, so the test waits for a toast, then
        // expects no_talk_content and no activity started.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(groups.getString(R.string.no_talk_content), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void managerMutesAndUnmutesAMember() throws InterruptedException {
        logIn("1001");
        GroupChatActivity chat = joinGroup("林夏后援会");
        EMChatManager.deliverIncoming("1003", groupMessage("8001", "有人换票吗", "甜甜圈"));
        shows(chat, "有人换票吗");

        // Tapping the incoming row's chat_row_from_voice view opens a popup menu whose mute entry
        // gags the sender, user 1003, in group 8001.
        click(rowOf(chat, "有人换票吗", R.id.chat_row_from_voice));
        PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.txt_mute_user));
        await(() -> Store.get().find("chatGags", "groupId", "8001", "userId", "1003") != null);

        click(chat.findViewById(R.id.panel_right));
        ChatMuteUserListActivity muted = next(ChatMuteUserListActivity.class);
        shows(muted, "甜甜圈");
        // A second, already muted member is listed too; after the first is unmuted through its
        // tvAttention button, that member must remain.
        assertTrue(textOf(muted).contains("夜猫子"));
        click(rowOf(muted, "甜甜圈", R.id.tvAttention));
        // Waits until the unmuted member's row is gone, then checks that the gag row has left the
        // Store.
        await(() -> !textOf(muted).contains("甜甜圈"));
        assertNull(Store.get().find("chatGags", "groupId", "8001", "userId", "1003"));
        assertTrue(textOf(muted).contains("夜猫子"));
    }

    // ---- the way there

    private static NewsCenterActivity openCentre() {
        ActivityRouter.getInstance().openNewsCenter(host());
        return next(NewsCenterActivity.class);
    }

    /** Joins a group from the recommended groups, as a tap on its row does, and opens its chat. */
    private static GroupChatActivity joinGroup(String name) throws InterruptedException {
        GroupChatRecommend groups = launch(GroupChatRecommend.class, new Intent());
        shows(groups, "逆光少年剧迷群");
        clickText(groups, name);
        // The chat opens from the thread that joins the group.
        awaitStarted();
        GroupChatActivity chat = next(GroupChatActivity.class);
        // The membership wait is fixed to group 8001 and the logged-in user's id, so name has to
        // be that group's name or this wait is not met.
        await(() -> Store.get().find("chatGroupMembers", "groupId", "8001", "userId", UserSession.getInstance().getUser().id) != null);
        return chat;
    }

    private static EMMessage groupMessage(String groupId, String text, String nickName) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.addBody(new TextMessageBody(text));
        message.setAttribute("a", "seed/user/1003.png");
        // The n attribute carries the nickName argument shown before the colon; the receipt is the
        // group id, which names the conversation the message lands in.
        message.setAttribute("n", nickName);
        message.setAttribute("t", "1");
        message.setReceipt(groupId);
        return message;
    }

    private static <T> T last(java.util.List<T> items) {
        // Throws IndexOutOfBoundsException on an empty list, since the index is then -1.
        return items.get(items.size() - 1);
    }
}
