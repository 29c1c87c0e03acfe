package cn.ixletro.dig.ui.activity;

import static cn.ixletro.dig.ui.activity.ThemeScreensTest.caller;
import static cn.ixletro.dig.ui.activity.ThemeScreensTest.clickInDialog;
import static cn.ixletro.dig.ui.activity.ThemeScreensTest.later;
import static cn.ixletro.dig.ui.activity.ThemeScreensTest.listed;
import static cn.ixletro.dig.ui.activity.ThemeScreensTest.rowOf;
import static cn.ixletro.dig.ui.activity.ThemeScreensTest.shows;
import static cn.ixletro.dig.ui.activity.ThemeScreensTest.startApp;
import static cn.ixletro.dig.ui.activity.ThemeScreensTest.viewWithText;
import static cn.ixletro.dig.ui.activity.ThemeScreensTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.router.ActivityRouter;

import dig.server.Store;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The post jobs: reading, writing and managing posts, each from the way the app opens its screen.
 * The screen is tall, so lists show all their rows.
 */
@Config(qualifiers = "h1600dp")
public class PostScreensTest extends AppTestCase {

    /** Opens the menu of a post's detail screen (manage and report). */
    static void openAdminMenu(SocialPostDetailNewActivity page) {
        click(page.findViewById(R.id.iv_title_search));
    }

    @Test
    public void openAPostFromTheHomeList() throws InterruptedException {
        logIn("1002");
        HomeV3Activity home = launch(HomeV3Activity.class, null);
        shows(home, "签售会排了四个小时终于见到本人！比镜头里还要好看，还跟我说了加油~");
        click(rowOf(viewWithText(home, "签售会排了四个小时终于见到本人！比镜头里还要好看，还跟我说了加油~")));
        SocialPostDetailNewActivity post = next(SocialPostDetailNewActivity.class);
        shows(post, "签售会排了四个小时");
        shows(post, "林夏");
        shows(post, "阅读 292");
    }

    @Test
    public void agreeAndCollectAPost() throws Exception {
        logIn("1002");
        ActivityRouter.getInstance().openPostDetail(caller(), "3001");
        SocialPostDetailNewActivity post = next(SocialPostDetailNewActivity.class);
        shows(post, "今天循环了一整天");
        click(post.findViewById(R.id.action_view_agree));
        await(() -> "1".equals(((android.widget.TextView) post.findViewById(R.id.txt_agree)).getText().toString()));
        assertNotNull(Store.get().find("agrees", "type", "post", "sourceId", "3001", "userId", "1002", "operate", "agree"));

        click(post.findViewById(R.id.iv_title_menu));
        await(() -> Store.get().find("collects", "type", "post", "sourceId", "3001", "userId", "1002") != null);
        assertNotNull(Store.get().find("collects", "type", "post", "sourceId", "3001", "userId", "1002"));
    }

    @Test
    public void shootScoreAtAPost() throws InterruptedException {
        startApp();
        logIn("1002");
        ActivityRouter.getInstance().openPostDetail(caller(), "3001");
        SocialPostDetailNewActivity post = next(SocialPostDetailNewActivity.class);
        shows(post, "今天循环了一整天");
        click(post.findViewById(R.id.action_view_score));
        clickInDialog("确定");
        await(() -> Store.integer(Store.get().find("posts", "id", "3001"), "score") == 5);
        assertEquals(5, Store.integer(Store.get().find("posts", "id", "3001"), "score"));
        assertEquals(230, Store.integer(Store.get().user("1002"), "score"));
    }

    @Test
    public void deleteTopEssenceAndReportFromTheMenu() throws Exception {
        logIn("1001");
        ActivityRouter.getInstance().openPostDetail(caller(), "3011");
        SocialPostDetailNewActivity post = next(SocialPostDetailNewActivity.class);
        shows(post, "一起组队");
        openAdminMenu(post);
        clickInDialog("置顶");
        await(() -> "1".equals(Store.str(Store.get().find("posts", "id", "3011"), "themeTop")));
        assertEquals("1", Store.str(Store.get().find("posts", "id", "3011"), "themeTop"));

        later();
        openAdminMenu(post);
        clickInDialog("加精");
        await(() -> "1".equals(Store.str(Store.get().find("posts", "id", "3011"), "essence")));
        assertEquals("1", Store.str(Store.get().find("posts", "id", "3011"), "essence"));

        later();
        openAdminMenu(post);
        clickInDialog("举报");
        await(() -> Store.get().find("reports", "sourceId", "3011", "userId", "1001") != null);
        assertNotNull(Store.get().find("reports", "sourceId", "3011", "userId", "1001"));

        later();
        openAdminMenu(post);
        clickInDialog("删除");
        await(post::isFinishing);
        assertNull(Store.get().find("posts", "id", "3011"));
    }

    @Test
    public void hotPosts() throws InterruptedException {
        ActivityRouter.getInstance().openSocialHotPost(caller());
        SocialHotPostActivity page = next(SocialHotPostActivity.class);
        shows(page, "热门帖子");
        shows(page, "今天循环了一整天");
        String rows = listed(page.getWindow().getDecorView());
        assertTrue(rows, rows.contains("原著党表示") && !rows.contains("这部剧的配乐好绝"));
    }

    @Test
    public void plazaPostsPageByTheLastPost() throws InterruptedException {
        SocialSquareActivity page = launch(SocialSquareActivity.class, new Intent());
        shows(page, "今天循环了一整天");
        String rows = listed(page.getWindow().getDecorView());
        assertTrue(rows, rows.contains("原著党表示") && !rows.contains("跟着节目去了同一家小店"));
        page.loadData(false);
        await(() -> listed(page.getWindow().getDecorView()).contains("跟着节目去了同一家小店"));
        rows = listed(page.getWindow().getDecorView());
        assertTrue(rows, rows.contains("应援色是星光紫"));
        click(page.findViewById(R.id.square_lil_hot_menu));
        next(SocialHotPostActivity.class);
    }

    @Test
    public void postsOfFollowedUsers() throws InterruptedException {
        logIn("1001");
        ActivityRouter.getInstance().openAttentUserPostList(caller());
        AttentUserPostListActivity page = next(AttentUserPostListActivity.class);
        shows(page, "签售会排了四个小时");
        String rows = listed(page.getWindow().getDecorView());
        assertTrue(rows, rows.contains("追星两年最大的收获") && !rows.contains("今天循环了一整天"));
    }

    @Test
    public void myCollection() throws InterruptedException {
        logIn("1001");
        ActivityRouter.getInstance().openMyCollect(caller());
        MyCollectActivity page = next(MyCollectActivity.class);
        shows(page, "签售会排了四个小时");
        shows(page, "晒一下这个月收到的周边");
        assertNull(withText(page.getWindow().getDecorView(), "今天循环了一整天"));
    }

    @Test
    public void whoAgreedWithAPost() throws InterruptedException {
        ActivityRouter.getInstance().openAgreeUserList(caller(), "3002", "post");
        AgreeUserListActivity page = next(AgreeUserListActivity.class);
        shows(page, "夜猫子");
        String text = textOf(page);
        assertTrue(text, text.indexOf("小鹿乱撞") < text.indexOf("夜猫子") && text.contains("甜甜圈"));
        assertTrue(text, !text.contains("橘子汽水"));
    }

    @Test
    public void olderPostDetailOpens() throws InterruptedException {
        logIn("1001");
        SocialPostDetailActivity page = launch(SocialPostDetailActivity.class, new Intent().putExtra("post_id", "3001"));
        shows(page, "今天循环了一整天");
    }
}
