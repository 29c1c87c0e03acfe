/*
 * Drives the user centre, profile, friend-list and matching screens the way the app opens them,
 * then checks the text they show and the userAttentions rows the Store holds. Each test logs in
 * first, opens a screen through launch or the ActivityRouter, and picks up the started activity
 * with next. Before asserting, it waits with await for some text, because the screens fill in
 * after they open. textOf gives the page text with a count and its label on separate lines.
 * category() writes news-area rows straight into the Store before logIn, and the helpers dismiss
 * the centre's guide and open the recommended-users tab.
 */
package cn.ixletro.dig.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.router.ActivityRouter;

import com.google.gson.JsonObject;

import dig.server.Store;

import org.junit.Test;

/**
 * The user centre, profiles and friends, opened as the app opens them, against the replacement
 * server: what the screens show and the follows the server then holds.
 */
public class UserCentreTest extends AppTestCase {

    @Test
    public void userCentreShowsMyNameAndCounts() throws InterruptedException {
        logIn("1001");
        final UserCenterActivity page = launch(UserCenterActivity.class, null);
        // Waiting on the post count keeps the assertions below from reading a page that has not
        // filled in yet.
        await(() -> textOf(page).contains("4\n帖子"));
        String text = textOf(page);
        // Seed: 小鹿乱撞 wrote 4 posts, follows 1 user, has 3 fans and 200 score.
        assertTrue(text, text.contains("小鹿乱撞\n签到"));
        assertTrue(text, text.contains("4\n帖子\n1\n关注者\n3\n粉丝\n200\n积分"));
    }

    @Test
    public void headSignsInAndClosesTheCentre() throws InterruptedException {
        logIn("1001");
        // openCentre taps the first-visit guide away, so the clicks below reach the centre itself.
        final UserCenterActivity centre = openCentre();
        clickText(centre, "签到");
        // started asserts that the tap on the sign-in label launched SignInActivity.
        started(SignInActivity.class);
        click(centre.findViewById(R.id.frame_view));
        assertTrue(centre.isFinishing());
    }

    @Test
    public void profileShowsTheUsersThemesAndPosts() throws InterruptedException {
        logIn("1001");
        // The profile is opened through the router as the app does it, so next can pick up the
        // PersonalActivity that was started from host().
        ActivityRouter.getInstance().openPersonal(host(), "1002");
        final PersonalActivity page = next(PersonalActivity.class);
        await(() -> textOf(page).contains("发表的帖子"));
        String text = textOf(page);
        assertTrue(text, text.contains("追星少年的主页"));
        // The themes 追星少年 follows.
        assertTrue(text, text.contains("周一航") && text.contains("江湖夜雨") && text.contains("夏至乐队"));
        // The newest post sits below the themes, so the page is scrolled to it first, and
        // newestPostOf takes its text from the Store rather than from a fixed string.
        scrollTo(page, newestPostOf("1002"));
        assertTrue(textOf(page), textOf(page).contains(newestPostOf("1002")));

        // The post count opens the list of that user's posts.
        clickText(page, "帖子");
        final PersonalPostListActivity posts = next(PersonalPostListActivity.class);
        await(() -> textOf(posts).contains(newestPostOf("1002")));
    }

    @Test
    public void followThenUnfollowChangesBothUsersLists() throws InterruptedException {
        logIn("1001");
        ActivityRouter.getInstance().openPersonal(host(), "1004");
        final PersonalActivity page = next(PersonalActivity.class);
        await(() -> textOf(page).contains("夜猫子的主页"));
        // follow is only read for its label after each tap; the taps themselves go to
        // profile_chat_btn.
        final TextView follow = (TextView) page.findViewById(R.id.profile_follow_btn);
        assertEquals("+ 关注", follow.getText().toString());

        click(page.findViewById(R.id.profile_chat_btn));
        // The Store is read only after the label has turned to 已关注, so the row lookup does not run
        // ahead of the tap's effect.
        await(() -> "已关注".equals(follow.getText().toString()));
        // One row is both 小鹿乱撞's following and 夜猫子's fan.
        assertNotNull(Store.get().find("userAttentions", "userId", "1001", "attentionUserId", "1004"));
        // User 1004 starts with no fans, so one follow shows 1, and the unfollow below brings it
        // back to 0.
        assertTrue(textOf(page), textOf(page).contains("1\n粉丝"));

        // A second tap on the same button unfollows: the label, the row and the fan count all go
        // back.
        click(page.findViewById(R.id.profile_chat_btn));
        await(() -> "+ 关注".equals(follow.getText().toString()));
        assertNull(Store.get().find("userAttentions", "userId", "1001", "attentionUserId", "1004"));
        assertTrue(textOf(page), textOf(page).contains("0\n粉丝"));
    }

    @Test
    public void fansAndFollowingsList() throws InterruptedException {
        logIn("1001");
        final UserCenterActivity centre = openCentre();
        clickText(centre, "粉丝");
        final SocialUserListActivity fans = next(SocialUserListActivity.class);
        await(() -> textOf(fans).contains("甜甜圈"));
        String text = textOf(fans);
        assertTrue(text, text.contains("粉丝\n"));
        // User 1001's three fans appear as consecutive lines in this order.
        assertTrue(text, text.contains("橘子汽水\n追星少年\n甜甜圈"));

        // The centre is still the activity passed here, so its following label is tapped directly,
        // with no way back through the fans list.
        clickText(centre, "关注者");
        final SocialUserListActivity followings = next(SocialUserListActivity.class);
        await(() -> textOf(followings).contains("甜甜圈"));
        text = textOf(followings);
        assertTrue(text, text.contains("关注\n"));
        // User 1002 follows 1001 but 1001 does not follow 1002 back, so 1002 is absent here while
        // 1003 appears in both lists.
        assertTrue(text, !text.contains("追星少年"));
    }

    @Test
    public void batchFollowRecommendedUsers() throws InterruptedException {
        logIn("1001");
        final MyFriendListActivity page = openRecommendedUsers();
        click(page.findViewById(R.id.group_status_empty));
        // Only the users not yet followed can be chosen.
        assertTrue(recommended(page), !recommended(page).contains("甜甜圈"));
        clickText(page, "夜猫子");
        clickText(page, "乐园小编");
        click(page.findViewById(R.id.btn_specified_following));

        // User 1001 starts with one following (1003), so the two choices make the count 3; the
        // wait lasts until both rows are stored.
        await(() -> Store.get().count("userAttentions", "userId", "1001") == 3);
        assertNotNull(Store.get().find("userAttentions", "userId", "1001", "attentionUserId", "1004"));
        assertNotNull(Store.get().find("userAttentions", "userId", "1001", "attentionUserId", "1005"));
    }

    @Test
    public void batchFollowWithNoneChosenSendsNothing() throws InterruptedException {
        logIn("1001");
        final MyFriendListActivity page = openRecommendedUsers();
        click(page.findViewById(R.id.group_status_empty));
        click(page.findViewById(R.id.btn_specified_following));
        // With nothing chosen, the tab returns to its status bar; waiting for it gives any request
        // time to land before the count is read.
        await(() -> page.findViewById(R.id.group_status_empty).isShown());

        // Still only the single following that user 1001 starts with.
        assertEquals(1, Store.get().count("userAttentions", "userId", "1001"));
    }

    @Test
    public void quickMatingListsUsersSharingMyStars() throws InterruptedException {
        logIn("1001");
        ActivityRouter.getInstance().openFriendQuickMating(host());
        final FriendQuickMatingActivity page = next(FriendQuickMatingActivity.class);
        await(() -> textOf(page).contains("追星少年"));
        // Most stars shared first: 6, 6, 5, 5, 4 of 小鹿乱撞's 7.
        String text = textOf(page);
        // (?s) lets .* cross the newlines, so the pattern checks only the order in which the names
        // appear.
        assertTrue(text, text.matches("(?s).*追星少年.*橘子汽水.*甜甜圈.*"));
        // The last two matches lie below the first screen, so the page is scrolled before they are
        // checked.
        scrollTo(page, "夜猫子");
        text = textOf(page);
        assertTrue(text, text.matches("(?s).*乐园小编.*夜猫子.*"));

        // tv_friends switches to the friends tab, whose own list is read through page.friendList.
        click(page.findViewById(R.id.tv_friends));
        // Friends: 甜甜圈 alone follows 小鹿乱撞 back.
        await(() -> textOf(page.friendList).contains("甜甜圈"));
        // 1002 follows 1001 without being followed back, so it is no friend, while 1003 and 1001
        // follow each other.
        assertTrue(textOf(page.friendList), !textOf(page.friendList).contains("追星少年"));
    }

    @Test
    public void commonAttentionListsShowWhatBothFollow() throws InterruptedException {
        // Categories come from the news area; two that 追星少年 and 甜甜圈 both follow.
        category("8701", "音乐现场", "1002", "1003");
        // Only 1003 follows 8702, so it must be missing from the common news list, while 8701,
        // followed by both, must be there.
        category("8702", "影视风向标", "1003");
        // This time the login is user 1002, so each common list compares 1002 with 1003.
        logIn("1002");
        ActivityRouter.getInstance().openFriendQuickMating(host());
        final FriendQuickMatingActivity mating = next(FriendQuickMatingActivity.class);
        await(() -> textOf(mating).contains("甜甜圈"));
        // rowOf finds the button inside 1003's row of the matching list; the three buttons open
        // users, circles and news that both users follow.
        click(rowOf(mating, "甜甜圈", R.id.common_attention_user));
        final CommonAttentionUsersActivity users = next(CommonAttentionUsersActivity.class);
        await(() -> textOf(users).contains("小鹿乱撞"));

        // The matching screen is still at hand, so the same row is clicked again to open the next
        // list.
        click(rowOf(mating, "甜甜圈", R.id.common_attention_circle));
        final CommonAttentionCircleActivity circles = next(CommonAttentionCircleActivity.class);
        await(() -> textOf(circles).contains("周一航"));
        assertTrue(textOf(circles), textOf(circles).contains("林夏") && !textOf(circles).contains("追星日常"));

        click(rowOf(mating, "甜甜圈", R.id.common_attention_news));
        final CommonAttentionNewsActivity news = next(CommonAttentionNewsActivity.class);
        await(() -> textOf(news).contains("音乐现场"));
        assertTrue(textOf(news), !textOf(news).contains("影视风向标"));
    }

    @Test
    public void olderAttentionListShowsWhatIFollow() throws InterruptedException {
        // Only user 1001 follows this category, so it is what the news column of the list must
        // show.
        category("8701", "音乐现场", "1001");
        logIn("1001");
        final MyAttentionListActivity page = launch(MyAttentionListActivity.class, new Intent());
        await(() -> textOf(page).contains("音乐现场"));

        // Each column switches the same page to another list: the second shows followed themes,
        // the third followed users.
        click(page.findViewById(R.id.m_lay_column_second));
        await(() -> textOf(page).contains("林夏"));

        click(page.findViewById(R.id.m_lay_column_third));
        await(() -> textOf(page).contains("甜甜圈"));
    }

    // ---- helpers

    /** My user centre, with the guide its first visit lays over the page tapped away. */
    private static UserCenterActivity openCentre() {
        UserCenterActivity centre = launch(UserCenterActivity.class, null);
        // The guide lies over the page on its first visit and would catch the taps meant for the
        // centre.
        tapGuide(centre);
        return centre;
    }

    /** My friend list, on its second tab: the recommended users. */
    private static MyFriendListActivity openRecommendedUsers() throws InterruptedException {
        final UserCenterActivity centre = openCentre();
        // The 通知 entry of the centre is what opens MyFriendListActivity.
        clickText(centre, "通知");
        final MyFriendListActivity page = next(MyFriendListActivity.class);
        // tab_fans is the tab holding the recommended users; its status bar showing means the tab
        // is ready.
        click(page.findViewById(R.id.tab_fans));
        await(() -> page.findViewById(R.id.group_status_empty).isShown());
        return page;
    }

    /** What the recommended users' tab shows. */
    private static String recommended(MyFriendListActivity page) {
        // The status bar sits in the tab's own layout.
        return textOf((View) page.findViewById(R.id.group_status_empty).getParent().getParent());
    }

    /** A star category, followed by the given users. */
    private static void category(String id, String name, String... followers) {
        // The category row goes straight into the Store; both callers insert it before logIn, so
        // the screens opened afterwards can list it.
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("name", name);
        row.addProperty("type", "star");
        Store.get().insert("articleCategories", row);
        // Each follower gets its own star-type categoryAttentions row stamped with Store.now();
        // with no followers, only the category exists.
        for (String userId : followers) {
            JsonObject attention = new JsonObject();
            attention.addProperty("categoryId", id);
            attention.addProperty("type", "star");
            attention.addProperty("userId", userId);
            attention.addProperty("timestamp", Store.now());
            Store.get().insert("categoryAttentions", attention);
        }
    }

    private static String newestPostOf(String userId) {
        JsonObject newest = null;
        // The loop keeps the post with the largest createTime; because the comparison is strict, a
        // tie keeps the first post met. A user with no posts leaves newest null, and that null is
        // passed on to Store.str.
        for (JsonObject post : Store.get().where("posts", "userId", userId)) {
            if (newest == null || Store.integer(post, "createTime") > Store.integer(newest, "createTime")) {
                newest = post;
            }
        }
        return Store.str(newest, "content");
    }
}
