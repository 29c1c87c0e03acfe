/*
 * These tests drive the post screens the way a user would and check both the screens and the
 * in-process server data. Each test starts from the inherited host activity and asks
 * ActivityRouter to open a screen. It picks up the started activity with next, waits on text or
 * state with shows and await, and acts with click, type and dialog choices. The results are then
 * read from Store tables such as posts, agrees, collects and reports, usually after the acting
 * screen reports isFinishing. The editors are reached through openEditor, and photos come through
 * takePhoto, which answers the screen's camera request.
 */
package cn.ixletro.dig.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

import java.io.File;
import java.io.IOException;

/**
 * The post jobs: reading, writing and managing posts, each from the way the app opens its screen.
 * The screen is tall, so lists show all their rows.
 */
@Config(qualifiers = "h1600dp")
public class PostScreensTest extends AppTestCase {

    /** Opens the post editor of a theme for one kind of post, from the theme's post button. */
    private static <T extends Activity> T openEditor(String themeId, int item, Class<T> editor) throws Exception {
        // The theme screen is opened from the host and picked up with next, and the test waits for
        // hasTheme so that the post button is clicked on a screen whose theme has loaded.
        ActivityRouter.getInstance().openThemeDetail(host(), themeId);
        SocialThemeDetailActivity theme = next(SocialThemeDetailActivity.class);
        await(theme::hasTheme);
        click(theme.findViewById(R.id.vote_btn_lay));
        // The post button opens a popup window, and the item id picks the kind of post. The
        // common, vote and link items lead to SendPostV3Activity, and the theme item leads to
        // SendLongPostActivity.
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(item));
        return next(editor);
    }

    /** Takes a photo with the camera the screen opened; the camera writes it where asked. */
    private static void takePhoto(Activity screen) throws IOException {
        // The camera is the next activity the screen started for a result, and its EXTRA_OUTPUT
        // uri is the path the screen will read the photo from.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The image file is written at that path before the result comes back, because the screen
        // reads the file rather than any returned data.
        picture(new File(output.getPath()));
        // The result carries RESULT_OK with no data intent, since the picture is already at the
        // output path.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        // idle lets the main looper run the screen's handling of the result before the caller
        // checks the picked count.
        idle();
    }

    /**
     * A picture and a hashtag post end up in the posts table, and the new post shows both in its
     * detail screen and in its theme.
     */
    @Test
    public void sendAPostWithAPictureAndAHashtagThenFindItInItsTheme() throws Exception {
        logIn("1002");
        SendPostV3Activity send = openEditor("2001", R.id.item_send_common_wrap, SendPostV3Activity.class);
        // The common item opens the editor titled 发帖, and the same class shows other titles for
        // the other items.
        assertEquals("发帖", ((TextView) send.findViewById(R.id.title_text)).getText().toString());
        type(send, R.id.edit_content, "#安利# 晚风巡演上海站的返图来啦，大家快来看");
        // layout_empty is the empty picture slot, and tapping it opens the dialog whose 拍照 choice
        // starts the camera.
        click(send.findViewById(R.id.layout_empty));
        // MediaStoreProvider is registered under MediaStore's authority before the camera is
        // chosen, so the editor's media-store calls go to it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        clickInDialog("拍照");
        takePhoto(send);
        // The counter text reads 已选择1张 once the one photo is taken.
        shows(send, "已选择1张");
        click(send.findViewById(R.id.btn_send));
        // The editor finishes only after the send completes, so the Store lookup below runs after
        // the post is saved.
        await(send::isFinishing);
        JsonObject post = Store.get().find("posts", "content", "#安利# 晚风巡演上海站的返图来啦，大家快来看");
        assertEquals("2001", Store.str(post, "themeId"));
        // The text #安利# at the start of the content is stored as a tag row whose tag is 安利,
        // without the hash marks.
        assertEquals("安利", Store.str(post.getAsJsonArray("tags").get(0).getAsJsonObject(), "tag"));
        String picture = Store.str(post.getAsJsonArray("postImages").get(0).getAsJsonObject(), "path");
        // The stored image path must resolve to a file held by Store, which shows the picture was
        // uploaded and not just named.
        assertNotNull(Store.get().file(picture));
        // Sending also opens the new post's detail screen, which shows part of the content.
        shows(next(SocialPostDetailNewActivity.class), "晚风巡演上海站的返图来啦");

        // The theme is reopened from the host to check that its post list now holds the new post.
        ActivityRouter.getInstance().openThemeDetail(host(), "2001");
        SocialThemeDetailActivity theme = next(SocialThemeDetailActivity.class);
        shows(theme, "晚风巡演上海站的返图来啦");
    }

    /**
     * The vote item opens a voice editor: a long press records from the shadow microphone, and the
     * post is saved with type voice and a two-second voiceInfo.
     */
    @Test
    public void recordAndSendAVoicePost() throws Exception {
        logIn("1002");
        SendPostV3Activity send = openEditor("2001", R.id.item_send_vote_wrap, SendPostV3Activity.class);
        assertEquals("发语音", ((TextView) send.findViewById(R.id.title_text)).getText().toString());
        type(send, R.id.edit_content, "清唱一段《晚风》的副歌，献给夏夏");
        // ShadowAudioRecord reads its samples from the Microphone source, so the recording gets
        // data under Robolectric.
        ShadowAudioRecord.setSource(new Microphone());
        RecordLay recorder = (RecordLay) send.findViewById(R.id.layout_record);
        // The record button is the first child of RecordLay's second child.
        View button = ((ViewGroup) recorder.getChildAt(1)).getChildAt(0);
        // A long click starts recording, and the ACTION_UP below stops it.
        button.performLongClick();
        // Held for two seconds: the button's clock ticks one task at a time (idling would tick it
        // on to its 60 s end at once).
        long end = System.currentTimeMillis() + 10000;
        // The loop ends once getRecordTime reaches 2, or after ten seconds of wall time so a
        // stalled clock cannot hang the test.
        while (recorder.getRecordTime() < 2 && System.currentTimeMillis() < end) {
            // The sleep lets real time pass between ticks, and runOneTask runs just one queued
            // main-looper task each time round.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The lifted finger ends the recording at about two seconds, which becomes the stored
        // length asserted below.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        // The recording file must exist with some bytes before sending, or there would be no voice
        // to upload.
        assertTrue(new File(recorder.getRecordPath()).length() > 0);
        click(send.findViewById(R.id.btn_send));
        await(send::isFinishing);
        JsonObject post = Store.get().find("posts", "content", "清唱一段《晚风》的副歌，献给夏夏");
        assertEquals("voice", Store.str(post, "type"));
        JsonObject voice = post.getAsJsonObject("voiceInfo");
        assertEquals(2, Store.integer(voice, "length"));
        // The uploaded voice file must hold at least 8000 * 2 = 16000 bytes.
        assertTrue(Store.get().file(Store.str(voice, "path")).length >= 8000 * 2);
    }

    @Test
    public void theCloseMarkRemovesAPickedPicture() throws Exception {
        logIn("1002");
        SendPostV3Activity send = openEditor("2001", R.id.item_send_common_wrap, SendPostV3Activity.class);
        click(send.findViewById(R.id.layout_empty));
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        clickInDialog("拍照");
        takePhoto(send);
        click(send.findViewById(R.id.close));
        // picPaths is the editor's list of picked pictures, and it is printed in the message if
        // the list is not empty.
        assertTrue(send.picPaths.toString(), send.picPaths.isEmpty());
        // With no picture left, the slot's prompt 最多可选9张 shows again.
        shows(send, "最多可选9张");
    }

    /**
     * The long editor sets a cover, then inserts photos at the cursor, and contentList keeps text
     * and images in the order they appear on screen.
     */
    @Test
    public void sendALongPostWithACover() throws Exception {
        logIn("1002");
        // The theme item opens SendLongPostActivity, whose screen shows 发布长文.
        SendLongPostActivity send = openEditor("2001", R.id.item_send_theme_wrap, SendLongPostActivity.class);
        shows(send, "发布长文");
        type(send, R.id.content_title, "晚风巡演上海站全记录");
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // posted_img is the cover slot, and its photo goes through crop before it is set.
        click(send.findViewById(R.id.posted_img));
        clickInDialog("拍照");
        takePhoto(send);
        crop(send);

        // The body starts as one EditText, the first child of long_post_container, and photos
        // split it into parts.
        ViewGroup container = (ViewGroup) send.findViewById(R.id.long_post_container);
        EditText text = (EditText) container.getChildAt(0);
        text.requestFocus();
        text.setText("从排队入场到返场安可，三个小时的演唱会每一首都是现场版的惊喜，全场大合唱《晚风》的时候真的哭了。");
        // With the cursor at the end of the text, the first photo is placed after the whole text.
        text.setSelection(text.length());
        click(send.findViewById(R.id.btn_photo));
        clickInDialog("拍照");
        takePhoto(send);
        // A second photo taken with the cursor inside the first text goes between its two halves.
        text.requestFocus();
        // Placing the cursor before 全场 splits the text there, so the second photo goes between
        // 三个小时的演唱会 and 全场大合唱.
        text.setSelection(text.getText().toString().indexOf("全场"));
        click(send.findViewById(R.id.btn_photo));
        clickInDialog("拍照");
        takePhoto(send);
        click(send.findViewById(R.id.btn_send));
        await(send::isFinishing);
        JsonObject post = Store.get().find("posts", "title", "晚风巡演上海站全记录");
        assertEquals("multiText", Store.str(post, "type"));
        assertNotNull(Store.get().file(Store.str(post, "cover")));
        // contentList is compared as one JSON string, so the order of parts shows up as the order
        // of substrings.
        String parts = post.get("contentList").toString();
        // The first image path sits between the two halves of the text, and the last image path
        // comes after the second half.
        assertTrue(parts, parts.indexOf("三个小时的演唱会") < parts.indexOf("upload/image/")
                && parts.indexOf("upload/image/") < parts.indexOf("全场大合唱")
                && parts.indexOf("全场大合唱") < parts.lastIndexOf("upload/image/"));
    }

    /**
     * A link post keeps a Youku page URL, and the media row takes its id from the URL.
     */
    @Test
    public void sendALinkPostWithAYoukuVideo() throws Exception {
        logIn("1002");
        SendPostV3Activity send = openEditor("2001", R.id.item_send_link_wrap, SendPostV3Activity.class);
        assertEquals("发视频", ((TextView) send.findViewById(R.id.title_text)).getText().toString());
        type(send, R.id.edit_content, "晚风的MV终于上线了，画面太美了");
        // firstOf finds the first EditText inside layout_video, which is the link field.
        EditText link = firstOf(send.findViewById(R.id.layout_video), EditText.class);
        link.setText("http://v.youku.com/v_show/id_XNjQ1MjE3MjQ4.html");
        click(send.findViewById(R.id.btn_send));
        await(send::isFinishing);
        JsonObject media = Store.get().find("posts", "content", "晚风的MV终于上线了，画面太美了").getAsJsonObject("media");
        // The media id is the part of the URL between id_ and .html, so id_XNjQ1MjE3MjQ4.html
        // gives XNjQ1MjE3MjQ4.
        assertEquals("XNjQ1MjE3MjQ4", Store.str(media, "mediaId"));
        // The preview image path is built from that id under seed/youku/.
        assertEquals("seed/youku/XNjQ1MjE3MjQ4.jpg", Store.str(media, "mediaImagePath"));
        assertEquals("http://v.youku.com/v_show/id_XNjQ1MjE3MjQ4.html", Store.str(media, "mediaSourcePath"));
    }

    /**
     * Sending with no text and no media is stopped on the device, before anything reaches the
     * server.
     */
    @Test
    public void anEmptyPostIsRefused() throws Exception {
        logIn("1002");
        SendPostV3Activity send = openEditor("2001", R.id.item_send_common_wrap, SendPostV3Activity.class);
        click(send.findViewById(R.id.btn_send));
        // The refusal shows the toast_limit_content toast, and the editor stays open.
        assertEquals(send.getString(R.string.toast_limit_content), ShadowToast.getTextOfLatestToast());
        assertTrue(!send.isFinishing());
        // The posts table still holds its 24 rows, so no post was stored.
        assertEquals(24, Store.get().table("posts").size());
    }

    @Test
    public void openAPostFromTheHomeList() throws InterruptedException {
        logIn("1002");
        // The home screen is launched directly with a null intent, and its first post text is
        // waited for before the guide is dismissed.
        HomeV3Activity home = launch(HomeV3Activity.class, null);
        shows(home, "签售会排了四个小时终于见到本人！比镜头里还要好看，还跟我说了加油~");
        // The first run's guide covers the home until a tap takes it away.
        tapGuide(home);
        // Activities started so far are cleared, so next returns the detail screen opened by the
        // click and not an earlier start.
        shadowOf(app()).clearNextStartedActivities();
        clickText(home, "签售会排了四个小时终于见到本人！比镜头里还要好看，还跟我说了加油~");
        SocialPostDetailNewActivity post = next(SocialPostDetailNewActivity.class);
        shows(post, "签售会排了四个小时");
        shows(post, "林夏");
        // The detail shows the post's author and its read count, 阅读 292.
        shows(post, "阅读 292");
    }

    @Test
    public void agreeAndCollectAPost() throws Exception {
        logIn("1002");
        ActivityRouter.getInstance().openPostDetail(host(), "3001");
        SocialPostDetailNewActivity post = next(SocialPostDetailNewActivity.class);
        shows(post, "今天循环了一整天");
        click(post.findViewById(R.id.action_view_agree));
        // The agree counter on the screen turns to 1, and then the matching agrees row is checked.
        await(() -> "1".equals(((TextView) post.findViewById(R.id.txt_agree)).getText().toString()));
        assertNotNull(Store.get().find("agrees", "type", "post", "sourceId", "3001", "userId", "1002", "operate", "agree"));

        // iv_title_menu is the control that collects the post, and the test waits for a collects
        // row for user 1002 and post 3001.
        click(post.findViewById(R.id.iv_title_menu));
        await(() -> Store.get().find("collects", "type", "post", "sourceId", "3001", "userId", "1002") != null);
    }

    /**
     * The post detail opens without logging in, and its back arrow closes it.
     */
    @Test
    public void theBackArrowClosesThePost() throws InterruptedException {
        ActivityRouter.getInstance().openPostDetail(host(), "3001");
        SocialPostDetailNewActivity post = next(SocialPostDetailNewActivity.class);
        shows(post, "今天循环了一整天");
        goesBack(post);
    }

    @Test
    public void shootScoreAtAPost() throws InterruptedException {
        // startApp runs before logIn in this test.
        startApp();
        logIn("1002");
        ActivityRouter.getInstance().openPostDetail(host(), "3001");
        SocialPostDetailNewActivity post = next(SocialPostDetailNewActivity.class);
        shows(post, "今天循环了一整天");
        // action_view_score asks for confirmation in a dialog before the score is given.
        click(post.findViewById(R.id.action_view_score));
        clickInDialog("确定");
        // Post 3001's score becomes 5 once 确定 is chosen.
        await(() -> Store.integer(Store.get().find("posts", "id", "3001"), "score") == 5);
        // After the score is given, user 1002's own score is 230.
        assertEquals(230, Store.integer(Store.get().user("1002"), "score"));
    }

    /**
     * User 1001 opens post 3011 and uses the menu to top it, mark it as essence, report it and
     * delete it, and each choice is checked in Store.
     */
    @Test
    public void deleteTopEssenceAndReportFromTheMenu() throws Exception {
        logIn("1001");
        ActivityRouter.getInstance().openPostDetail(host(), "3011");
        SocialPostDetailNewActivity post = next(SocialPostDetailNewActivity.class);
        shows(post, "一起组队");
        // iv_title_search opens the post's menu dialog, and each step below reopens it before
        // choosing the next action.
        click(post.findViewById(R.id.iv_title_search));
        clickInDialog("置顶");
        await(() -> "1".equals(Store.str(Store.get().find("posts", "id", "3011"), "themeTop")));
        // The top icon appears on screen once the post is topped, after themeTop is 1 in Store.
        await(() -> post.findViewById(R.id.top_icon_layout).isShown());

        click(post.findViewById(R.id.iv_title_search));
        clickInDialog("加精");
        await(() -> "1".equals(Store.str(Store.get().find("posts", "id", "3011"), "essence")));

        click(post.findViewById(R.id.iv_title_search));
        clickInDialog("举报");
        await(() -> Store.get().find("reports", "sourceId", "3011", "userId", "1001") != null);

        click(post.findViewById(R.id.iv_title_search));
        clickInDialog("删除");
        // Deleting closes the screen, and the posts row for 3011 is gone.
        await(post::isFinishing);
        assertNull(Store.get().find("posts", "id", "3011"));
    }

    @Test
    public void hotPosts() throws InterruptedException {
        ActivityRouter.getInstance().openSocialHotPost(host());
        SocialHotPostActivity page = next(SocialHotPostActivity.class);
        shows(page, "热门帖子");
        shows(page, "今天循环了一整天");
        // listed collects the text of the list rows under the decor view, so rows that are present
        // and rows that are absent can both be checked.
        String rows = listed(page.getWindow().getDecorView());
        assertTrue(rows, rows.contains("苏晚晚在综艺里的名场面合集") && !rows.contains("追星两年最大的收获"));
    }

    @Test
    public void plazaPostsPageByTheLastPost() throws InterruptedException {
        // The plaza screen is launched directly, and its first page is checked before the next
        // page is loaded.
        SocialSquareActivity page = launch(SocialSquareActivity.class, new Intent());
        shows(page, "今天循环了一整天");
        String rows = listed(page.getWindow().getDecorView());
        assertTrue(rows, rows.contains("苏晚晚在综艺里的名场面合集") && !rows.contains("跟着节目去了同一家小店"));
        // loadData(false) asks for the next page, which is keyed by the last post shown.
        page.loadData(false);
        await(() -> listed(page.getWindow().getDecorView()).contains("跟着节目去了同一家小店"));
        rows = listed(page.getWindow().getDecorView());
        // The second page adds 乐队新专辑试听会 but not 应援色是星光紫.
        assertTrue(rows, rows.contains("乐队新专辑试听会") && !rows.contains("应援色是星光紫"));
        // square_lil_hot_menu leads to the hot-post screen.
        click(page.findViewById(R.id.square_lil_hot_menu));
        next(SocialHotPostActivity.class);
    }

    @Test
    public void postsOfFollowedUsers() throws InterruptedException {
        logIn("1001");
        ActivityRouter.getInstance().openAttentUserPostList(host());
        AttentUserPostListActivity page = next(AttentUserPostListActivity.class);
        shows(page, "签售会排了四个小时");
        String rows = listed(page.getWindow().getDecorView());
        // User 1001's followed-user feed holds 追星两年最大的收获 but not 今天循环了一整天.
        assertTrue(rows, rows.contains("追星两年最大的收获") && !rows.contains("今天循环了一整天"));
    }

    @Test
    public void myCollection() throws InterruptedException {
        logIn("1001");
        ActivityRouter.getInstance().openMyCollect(host());
        MyCollectActivity page = next(MyCollectActivity.class);
        shows(page, "签售会排了四个小时");
        shows(page, "晒一下这个月收到的周边");
        // find returns null for text that is not on screen, so this checks that the post is not
        // among user 1001's collects.
        assertNull(find(page, "今天循环了一整天"));
    }

    @Test
    public void whoAgreedWithAPost() throws InterruptedException {
        ActivityRouter.getInstance().openAgreeUserList(host(), "3002", "post");
        AgreeUserListActivity page = next(AgreeUserListActivity.class);
        shows(page, "夜猫子");
        String text = textOf(page);
        // The agreeing users are listed with 小鹿乱撞 before 夜猫子, and 橘子汽水 is not among them.
        assertTrue(text, text.indexOf("小鹿乱撞") < text.indexOf("夜猫子") && text.contains("甜甜圈"));
        assertTrue(text, !text.contains("橘子汽水"));
    }

    @Test
    public void olderPostDetailOpens() throws InterruptedException {
        logIn("1001");
        // The older detail screen takes the post id from the post_id extra.
        SocialPostDetailActivity page = launch(SocialPostDetailActivity.class, new Intent().putExtra("post_id", "3001"));
        shows(page, "今天循环了一整天");
    }
}
