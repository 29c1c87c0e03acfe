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
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.wrap_lay.RecordLay;

import com.google.gson.JsonObject;

import dig.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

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

    /** Opens the post editor of a theme for one kind of post, from the theme's post button. */
    static <T extends android.app.Activity> T openEditor(String themeId, int item, Class<T> editor) throws Exception {
        ActivityRouter.getInstance().openThemeDetail(caller(), themeId);
        SocialThemeDetailActivity theme = next(SocialThemeDetailActivity.class);
        await(theme::hasTheme);
        later();
        click(theme.findViewById(R.id.vote_btn_lay));
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(item));
        return next(editor);
    }

    /** The device's media store as the camera intent sees it: a scanned file stays its own uri. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return scanned;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The device's microphone: a 440 Hz tone, as many samples a second as the recorder's 8 kHz. */
    static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        private long sample;

        @Override
        public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
            try {
                Thread.sleep(size * 1000L / 8000);
            } catch (InterruptedException e) {
                return 0;
            }
            for (int i = 0; i < size; i++, sample++) {
                data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample / 8000));
            }
            return size;
        }
    }

    /** Takes a photo with the camera the screen opened; the camera writes it where asked. */
    static void takePhoto(android.app.Activity screen) throws IOException {
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", new File(output.getPath()));
        shadowOf(screen).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        idle();
    }

    @Test
    public void sendAPostWithAPictureAndAHashtagThenFindItInItsTheme() throws Exception {
        logIn("1002");
        SendPostV3Activity send = openEditor("2001", R.id.item_send_common_wrap, SendPostV3Activity.class);
        assertEquals("发帖", ((TextView) send.findViewById(R.id.title_text)).getText().toString());
        ((EditText) send.findViewById(R.id.edit_content)).setText("#安利# 晚风巡演上海站的返图来啦，大家快来看");
        click(send.findViewById(R.id.layout_empty));
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        clickInDialog("拍照");
        takePhoto(send);
        shows(send, "已选择1张");
        later();
        click(send.findViewById(R.id.btn_send));
        await(send::isFinishing);
        JsonObject post = Store.get().find("posts", "content", "#安利# 晚风巡演上海站的返图来啦，大家快来看");
        assertEquals("2001", Store.str(post, "themeId"));
        assertEquals("安利", Store.str(post.getAsJsonArray("tags").get(0).getAsJsonObject(), "tag"));
        String picture = Store.str(post.getAsJsonArray("postImages").get(0).getAsJsonObject(), "path");
        assertNotNull(Store.get().file(picture));

        ActivityRouter.getInstance().openThemeDetail(caller(), "2001");
        SocialThemeDetailActivity theme = next(SocialThemeDetailActivity.class);
        shows(theme, "晚风巡演上海站的返图来啦");
    }

    @Test
    public void recordAndSendAVoicePost() throws Exception {
        logIn("1002");
        SendPostV3Activity send = openEditor("2001", R.id.item_send_vote_wrap, SendPostV3Activity.class);
        assertEquals("发语音", ((TextView) send.findViewById(R.id.title_text)).getText().toString());
        ((EditText) send.findViewById(R.id.edit_content)).setText("清唱一段《晚风》的副歌，献给夏夏");
        ShadowAudioRecord.setSource(new Microphone());
        RecordLay recorder = (RecordLay) send.findViewById(R.id.layout_record);
        View button = ((ViewGroup) recorder.getChildAt(1)).getChildAt(0);
        button.performLongClick();
        // Held for two seconds: the button's clock ticks one task at a time (idling would tick it
        // on to its 60 s end at once).
        long end = System.currentTimeMillis() + 10000;
        while (recorder.getRecordTime() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        assertTrue(new File(recorder.getRecordPath()).length() > 0);
        later();
        click(send.findViewById(R.id.btn_send));
        await(send::isFinishing);
        JsonObject post = Store.get().find("posts", "content", "清唱一段《晚风》的副歌，献给夏夏");
        assertEquals("voice", Store.str(post, "type"));
        JsonObject voice = post.getAsJsonObject("voiceInfo");
        assertEquals(2, Store.integer(voice, "length"));
        assertTrue(Store.get().file(Store.str(voice, "path")).length >= 8000 * 2);
    }

    @Test
    public void sendALongPostWithACover() throws Exception {
        logIn("1002");
        SendLongPostActivity send = openEditor("2001", R.id.item_send_theme_wrap, SendLongPostActivity.class);
        shows(send, "发布长文");
        ((EditText) send.findViewById(R.id.content_title)).setText("晚风巡演上海站全记录");
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        click(send.findViewById(R.id.posted_img));
        clickInDialog("拍照");
        takePhoto(send);
        ThemeScreensTest.crop(send);

        ViewGroup container = (ViewGroup) send.findViewById(R.id.long_post_container);
        EditText text = (EditText) container.getChildAt(0);
        text.requestFocus();
        text.setText("从排队入场到返场安可，三个小时的演唱会每一首都是现场版的惊喜，全场大合唱《晚风》的时候真的哭了。");
        text.setSelection(text.length());
        click(send.findViewById(R.id.btn_photo));
        clickInDialog("拍照");
        takePhoto(send);
        later();
        click(send.findViewById(R.id.btn_send));
        await(send::isFinishing);
        JsonObject post = Store.get().find("posts", "title", "晚风巡演上海站全记录");
        assertEquals("multiText", Store.str(post, "type"));
        assertNotNull(Store.get().file(Store.str(post, "cover")));
        String parts = post.get("contentList").toString();
        assertTrue(parts, parts.contains("三个小时的演唱会") && parts.contains("upload/image/"));
    }

    @Test
    public void sendALinkPostWithAYoukuVideo() throws Exception {
        logIn("1002");
        SendPostV3Activity send = openEditor("2001", R.id.item_send_link_wrap, SendPostV3Activity.class);
        assertEquals("发视频", ((TextView) send.findViewById(R.id.title_text)).getText().toString());
        ((EditText) send.findViewById(R.id.edit_content)).setText("晚风的MV终于上线了，画面太美了");
        EditText link = (EditText) withEditText(send.findViewById(R.id.layout_video));
        link.setText("http://v.youku.com/v_show/id_XNjQ1MjE3MjQ4.html");
        later();
        click(send.findViewById(R.id.btn_send));
        await(send::isFinishing);
        JsonObject media = Store.get().find("posts", "content", "晚风的MV终于上线了，画面太美了").getAsJsonObject("media");
        assertEquals("XNjQ1MjE3MjQ4", Store.str(media, "mediaId"));
        assertEquals("seed/youku/XNjQ1MjE3MjQ4.jpg", Store.str(media, "mediaImagePath"));
        assertEquals("http://v.youku.com/v_show/id_XNjQ1MjE3MjQ4.html", Store.str(media, "mediaSourcePath"));
    }

    /** The first text field under root. */
    static View withEditText(View root) {
        if (root instanceof EditText) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withEditText(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anEmptyPostIsRefused() throws Exception {
        logIn("1002");
        SendPostV3Activity send = openEditor("2001", R.id.item_send_common_wrap, SendPostV3Activity.class);
        later();
        click(send.findViewById(R.id.btn_send));
        assertEquals(send.getString(R.string.toast_limit_content), ShadowToast.getTextOfLatestToast());
        assertTrue(!send.isFinishing());
        assertEquals(24, Store.get().table("posts").size());
    }

    @Test
    public void openAPostFromTheHomeList() throws InterruptedException {
        logIn("1002");
        HomeV3Activity home = launch(HomeV3Activity.class, null);
        shows(home, "签售会排了四个小时终于见到本人！比镜头里还要好看，还跟我说了加油~");
        shadowOf(app()).clearNextStartedActivities();
        click(viewWithText(home, "签售会排了四个小时终于见到本人！比镜头里还要好看，还跟我说了加油~"));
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
        assertTrue(rows, rows.contains("苏晚晚在综艺里的名场面合集") && !rows.contains("追星两年最大的收获"));
    }

    @Test
    public void plazaPostsPageByTheLastPost() throws InterruptedException {
        SocialSquareActivity page = launch(SocialSquareActivity.class, new Intent());
        shows(page, "今天循环了一整天");
        String rows = listed(page.getWindow().getDecorView());
        assertTrue(rows, rows.contains("苏晚晚在综艺里的名场面合集") && !rows.contains("跟着节目去了同一家小店"));
        page.loadData(false);
        await(() -> listed(page.getWindow().getDecorView()).contains("跟着节目去了同一家小店"));
        rows = listed(page.getWindow().getDecorView());
        assertTrue(rows, rows.contains("乐队新专辑试听会") && !rows.contains("应援色是星光紫"));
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
