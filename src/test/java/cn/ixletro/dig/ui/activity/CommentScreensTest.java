/*
 * Exercises the comment screens from the user's side: writing text, picture, voice and smiley
 * comments, replying, deleting and reporting through the list's popup menu, plus the two older
 * comment screens. The photo article 8104 is opened through ActivityRouter, and its comment list
 * is opened from the button with the btn_article_content_share id. Both seeded comments on that
 * article are used as fixed reference points: comment 8206 is the older one and 8207 the newer.
 * Comments sent in a test are checked in the server store by their text, and the 1200 dp height
 * keeps every list row on screen for textOf.
 */
package cn.ixletro.dig.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.data.model.UserAgree;
import cn.ixletro.dig.logic.ShareParam;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.view.RecordProgressView;

import com.google.gson.JsonObject;

import dig.server.Store;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Comments as a user writes and reads them: the comment input, the full comment list and its
 * menu, and the two older comment screens. A tall screen shows whole comment lists.
 */
@Config(qualifiers = "h1200dp")
public class CommentScreensTest extends AppTestCase {

    @Test
    public void aCommentAndAReplyBothShowInTheList() throws Exception {
        logIn("1001");
        ArticleImgActivity photos = openPhotoArticle();
        click(photos.findViewById(R.id.grp_article_details_comment));
        CommentV3Activity input = next(CommentV3Activity.class);
        type(input, R.id.edit_text, "第一次看她们现场");
        click(input.findViewById(R.id.btn_send));
        // The input closes once the comment is sent, and the comment list opens after it.
        await(input::isFinishing);

        CommentListActivity list = next(CommentListActivity.class);
        shows(list, "第一次看她们现场");
        click(rowOf(list, "星光紫的海洋太美了", R.id.reply_area));
        // The reply area opens a popup menu; the latest popup window is that menu.
        PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.lay_reply));
        CommentV3Activity reply = next(CommentV3Activity.class);
        type(reply, R.id.edit_text, "同感");
        click(reply.findViewById(R.id.btn_send));
        // The reply shows in the list that was already open, with no relaunch.
        shows(list, "同感");

        String text = textOf(list);
        assertTrue(text, text.contains("第一次看她们现场") && text.contains("星光紫的海洋太美了") && text.contains("同感"));
        // The reply hangs under the seeded comment 8206, the one whose reply area was clicked.
        assertEquals("8206", Store.str(Store.get().find("comments", "comments", "同感"), "parentId"));
    }

    @Test
    public void aGuestWhoLogsInFromTheInputCommentsUnderTheirName() throws Exception {
        ArticleImgActivity photos = openPhotoArticle();
        click(photos.findViewById(R.id.grp_article_details_comment));
        CommentV3Activity input = next(CommentV3Activity.class);
        // For a guest, the anonymous area opens the login screen.
        click(input.findViewById(R.id.rl_anonymous_area));
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.edt_login_account, "user1001@mail.example");
        type(login, R.id.edt_login_pwd, "123456");
        click(login.findViewById(R.id.btn_login));
        // After login the input screen is still open, so the text goes into that same input.
        await(login::isFinishing);
        type(input, R.id.edit_text, "登录以后署名评论");
        click(input.findViewById(R.id.btn_send));
        await(input::isFinishing);
        // The comment is stored under the account just logged in, not as a guest.
        assertEquals("1001", Store.str(Store.get().find("comments", "comments", "登录以后署名评论"), "userId"));
    }

    @Test
    public void aPictureCommentAndAVoiceComment() throws Exception {
        logIn("1001");
        ArticleImgActivity photos = openPhotoArticle();
        click(photos.findViewById(R.id.grp_article_details_comment));
        CommentV3Activity input = next(CommentV3Activity.class);
        click(input.findViewById(R.id.tv_picture_chooser));
        click(input.findViewById(R.id.tv_send_pic));
        // The dialog choice leads to the album; the broadcast below stands in for its answer.
        clickInDialog(input.getString(R.string.select_pic));
        // What the album screens send back once a picture is picked there.
        Bundle picked = new Bundle();
        File photo = picture(new File(input.getFilesDir(), "concert.jpg"));
        // The screen reads picked paths from the "multi_path" string list in the broadcast extras.
        picked.putStringArrayList("multi_path", new ArrayList<String>(Arrays.asList(photo.getPath())));
        app().sendBroadcastAction("cn.ixletro.dig.action.MULTI_CHOOSE_PIC", picked);
        // Lets the broadcast reach the input before send is pressed.
        idle();
        click(input.findViewById(R.id.btn_send));
        await(input::isFinishing);

        // The picture comment is stored with contentType "media" and an imageList whose first path
        // is a file held by the store.
        JsonObject pictureComment = Store.get().find("comments", "sourceId", "8104", "contentType", "media");
        String path = Store.str(pictureComment.getAsJsonArray("imageList").get(0).getAsJsonObject(), "path");
        assertNotNull(Store.get().file(path));
        // Takes the comment list this send opened before the voice input is opened from the photo
        // article.
        next(CommentListActivity.class);

        click(photos.findViewById(R.id.grp_article_details_comment));
        CommentV3Activity voice = next(CommentV3Activity.class);
        click(voice.findViewById(R.id.tv_record_chooser));
        // The recorder reads from this source while the button is held.
        ShadowAudioRecord.setSource(new Microphone());
        RecordProgressView recordButton = firstOf(voice.findViewById(R.id.rl_voice), RecordProgressView.class);
        recordButton.performLongClick();
        // The button counts the time it is held, so it is held until it has counted two seconds.
        long end = System.currentTimeMillis() + 10000;
        // Main-looper tasks run one at a time until two seconds are recorded, with a 10-second
        // wall-clock limit so a stuck recorder cannot hang the test.
        while (recordButton.getRecordTotalTime() < 2000 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The finger is lifted to end the recording.
        recordButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        click(voice.findViewById(R.id.btn_send));
        await(voice::isFinishing);

        JsonObject voiceComment = Store.get().find("comments", "sourceId", "8104", "contentType", "voice");
        JsonObject info = voiceComment.getAsJsonObject("voiceInfo");
        // The stored voice length is at least two, matching the two seconds held.
        assertTrue(Store.integer(info, "length") >= 2);
        assertNotNull(Store.get().file(Store.str(info, "path")));
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        logIn("1001");
        click(openPhotoArticle().findViewById(R.id.grp_article_details_comment));
        CommentV3Activity input = next(CommentV3Activity.class);
        // Whitespace-only text counts as empty.
        type(input, R.id.edit_text, "   ");
        click(input.findViewById(R.id.btn_send));

        assertEquals(input.getString(R.string.err_empty_info), ShadowToast.getTextOfLatestToast());
        assertTrue(!input.isFinishing());
        // The two seeded comments on article 8104 are still all there is, so nothing was sent.
        assertEquals(2, Store.get().count("comments", "sourceId", "8104"));
    }

    @Test
    public void aPickedSmileyShowsAsItsImageInTheComment() throws Exception {
        logIn("1001");
        click(openPhotoArticle().findViewById(R.id.grp_article_details_comment));
        CommentV3Activity input = next(CommentV3Activity.class);
        click(input.findViewById(R.id.show_index_bar));
        click(input.findViewById(R.id.smiley_tab2));
        // The first page of the smiley pager after switching to the second tab.
        ViewGroup page = (ViewGroup) ((ViewGroup) input.findViewById(R.id.vpSmileyPager)).getChildAt(0);
        // The click goes to the parent of the first image, the view that takes the tap.
        click((View) firstOf(page, ImageView.class).getParent());

        EditText edit = (EditText) input.findViewById(R.id.edit_text);
        // The smiley goes in as its text code, and a single ImageSpan with a real bitmap draws it
        // as a picture.
        assertEquals("[微笑]", edit.getText().toString());
        ImageSpan[] spans = edit.getText().getSpans(0, edit.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        assertNotNull(((BitmapDrawable) spans[0].getDrawable()).getBitmap());
    }

    @Test
    public void commentsShowNewestFirstWithTheirFloors() throws InterruptedException {
        CommentListActivity list = openPhotoArticleComments();
        String text = textOf(list);
        // The newer comment (8207, floor 2) must come before the older one (8206, floor 1).
        assertTrue(text, text.indexOf("最后的鞠躬看哭了") < text.indexOf("星光紫的海洋太美了"));
        assertTrue(text, text.indexOf("2楼") < text.indexOf("1楼"));
    }

    @Test
    public void theTitlesCommentButtonOpensTheInputAndItsArrowGoesBack() throws InterruptedException {
        CommentListActivity list = openPhotoArticleComments();
        // No progress bar sits beside the title's comment button while the list is idle.
        assertNull(firstOf((View) list.findViewById(R.id.btn_comment).getParent(), ProgressBar.class));
        click(list.findViewById(R.id.btn_comment));
        // Closing the input returns to the list, whose back arrow is then checked with goesBack.
        next(CommentV3Activity.class).finish();
        goesBack(list);
    }

    @Test
    public void theMenuDeletesOneCommentAndReportsAnother() throws InterruptedException {
        // The test runs as user 1005, for whom the delete item on comment 8207 is visible.
        logIn("1005");
        CommentListActivity list = openPhotoArticleComments();

        click(rowOf(list, "最后的鞠躬看哭了", R.id.reply_area));
        View delete = shadowOf(app()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lay_delete);
        assertTrue(delete.getVisibility() == View.VISIBLE);
        click(delete);
        await(() -> !textOf(list).contains("最后的鞠躬看哭了"));
        // The deleted comment is gone from the store as well as from the list.
        assertTrue(Store.get().find("comments", "id", "8207") == null);

        click(rowOf(list, "星光紫的海洋太美了", R.id.reply_area));
        click(shadowOf(app()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lay_impeach));
        // A report is polled for in commentReports and must carry the reporting user's id.
        await(() -> Store.get().find("commentReports", "commentId", "8206") != null);
        assertEquals("1005", Store.str(Store.get().find("commentReports", "commentId", "8206"), "userId"));
        // A reported comment stays in the list.
        assertTrue(textOf(list).contains("星光紫的海洋太美了"));
    }

    @Test
    public void theOlderCommentInputSendsAComment() throws InterruptedException {
        logIn("1001");
        ShareParam article = new ShareParam();
        article.type = "article";
        article.id = "8101";
        CommentActivity input = launch(CommentActivity.class,
                new Intent().putExtra("extraData", new CommentV3.ExtraData(article)));
        type(input, R.id.edit, "期待巡演");
        click(input.findViewById(R.id.send));
        await(input::isFinishing);

        JsonObject saved = Store.get().find("comments", "comments", "期待巡演");
        assertEquals("8101", Store.str(saved, "sourceId"));
        assertEquals("1001", Store.str(saved, "userId"));
    }

    @Test
    public void theOlderAgreeListShowsWhoAgreed() throws InterruptedException {
        CommendListActivity agreed = launch(CommendListActivity.class, new Intent()
                .putExtra(UserAgree.SOURCE_ID, "8101").putExtra(UserAgree.TYPE, "article"));
        shows(agreed, "追星少年");
        String text = textOf(agreed);
        assertTrue(text, text.contains("追星少年") && text.contains("甜甜圈"));
    }

    private static CommentListActivity openPhotoArticleComments() throws InterruptedException {
        // The button with this id opens the comment list; shows then waits until the seeded
        // comment is loaded.
        click(openPhotoArticle().findViewById(R.id.btn_article_content_share));
        CommentListActivity list = next(CommentListActivity.class);
        shows(list, "星光紫的海洋太美了");
        return list;
    }

    private static ArticleImgActivity openPhotoArticle() throws InterruptedException {
        // Routes to content 8104 as an "images" article, the way the app opens it.
        ActivityRouter.getInstance().routeContent(host(), "8104", "images", null, null);
        ArticleImgActivity photos = next(ArticleImgActivity.class);
        // The button only becomes visible once the article has loaded, so waiting on it keeps
        // callers from clicking too early.
        await(() -> photos.findViewById(R.id.btn_article_content_share).getVisibility() == View.VISIBLE);
        return photos;
    }
}
