/*
 * Exercises the picture, video and share screens on a device set up before each test. That setup
 * writes three pictures into a DCIM folder on mounted external storage, keeps their paths in MEDIA
 * and registers MediaStoreProvider for the MediaStore authority, so the album screens can find
 * them. Tests open screens through ActivityRouter and run posted work with idle or later. They
 * then read results from the screens, from JoyApp, from files under AppPaths.picDir, or from the
 * lists kept by the share and player libraries, ShareSDK.SHARES and YoukuPlayer.PLAYED. The
 * helpers at the end build the share parameters and advance the main looper past the album scans'
 * delay.
 */
package cn.ixletro.dig.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppPaths;
import cn.ixletro.dig.data.model.YoukuVideo;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ParamSina;
import cn.ixletro.dig.logic.ParamWechat;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.multi_album.AlbumChooseActivity;
import cn.ixletro.dig.ui.multi_album.AlbumDirActivity;
import cn.ixletro.dig.wxapi.WXEntryActivity;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.youku.player.base.YoukuPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * Picking pictures in the album screens, cropping, the full-screen pictures, the video players
 * and the share sheet, opened as the app opens them.
 */
public class PicturesVideoShareTest extends AppTestCase {

    /**
     * The folder holding the three pictures, set before each test and passed to the album choice
     * in the limit test.
     */
    private File folder;

    @Before
    public void putPicturesOnTheDevice() throws Exception {
        // Storage has to be mounted before the folder under it can be made and written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        folder = new File(Environment.getExternalStorageDirectory(), "DCIM/旅行");
        folder.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            MEDIA.add(picture(new File(folder, name)).getAbsolutePath());
        }
        // The album screens read the pictures through this provider, registered under the
        // MediaStore authority.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Test
    public void twoPicturesPickedInAFolderReachTheComposer() throws InterruptedException {
        logIn("1001");
        SendPostV3Activity composer = launch(SendPostV3Activity.class,
                new Intent().putExtra("themeId", "2001").putExtra("themeName", "林夏"));
        // The pick menu is a dialog; idle lets it show before its select_pic entry is tapped.
        composer.showPickMenu();
        idle();
        clickInDialog(composer.getString(R.string.select_pic));

        AlbumDirActivity dir = next(AlbumDirActivity.class);
        // later waits out the album scan so the folder rows exist before one is tapped.
        later();
        click(rowOf(dir, "旅行", R.id.root));

        AlbumChooseActivity choose = next(AlbumChooseActivity.class);
        later();
        GridView grid = firstOf(choose.getWindow().getDecorView(), GridView.class);
        // Picks the first and third pictures, so the send button's label is send followed by (2).
        click(grid.getChildAt(0).findViewById(R.id.image_item));
        click(grid.getChildAt(2).findViewById(R.id.image_item));
        clickText(choose, choose.getString(R.string.send) + "(2)");

        // The composer title shows the count 2, both paths are among the device pictures, and both
        // album screens finish.
        shows(composer, composer.getString(R.string.pic_count_title, 2));
        assertTrue(composer.picPaths.toString(), MEDIA.containsAll(composer.picPaths));
        assertTrue(choose.isFinishing() && dir.isFinishing());
    }

    @Test
    public void theLimitRefusesOneMorePicture() {
        Activity host = host();
        // With the arguments 2 and 9 given here, the third tap is expected to be refused with the
        // hint formatted with 9, and the third picture's selection mark stays GONE.
        ActivityRouter.getInstance().openAlbumChoose(host, false, folder.getAbsolutePath(), 2, 9);
        AlbumChooseActivity choose = next(AlbumChooseActivity.class);
        later();
        GridView grid = firstOf(choose.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < 3; i++) {
            click(grid.getChildAt(i).findViewById(R.id.image_item));
        }
        assertEquals(choose.getString(R.string.max_pic_selection_hint, 9), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.image_selection).getVisibility());
    }

    @Test
    public void eachCropTypeGivesItsSize() {
        Activity host = host();
        ActivityRouter router = ActivityRouter.getInstance();
        String path = MEDIA.get(0);
        // Opens each of the five crop routes in turn and finishes the crop, then checks the result
        // code and the bitmap left on JoyApp.
        for (int type = 1; type <= 5; type++) {
            switch (type) {
                case 1: router.openClipImageType1(host, path); break;
                case 2: router.openClipImageType2(host, path); break;
                case 3: router.openClipImageType3(host, path); break;
                case 4: router.openClipImageType4(host, path); break;
                default: router.openClipImageType5(host, path); break;
            }
            ClipImgActivity clip = next(ClipImgActivity.class);
            click(clip.findViewById(R.id.finish_textview));
            assertTrue(clip.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
            JoyApp app = JoyApp.getInstance();
            // pendingCount grows by one per finished crop across the loop, so after type 3 it
            // reads 3.
            assertEquals(type, app.pendingCount);
            Bitmap bitmap = app.cachedBitmap;
            int width = clip.getResources().getDisplayMetrics().widthPixels;
            // Width-to-height ratio per type, indexed by type number so index 0 is unused; types 1
            // and 3 are checked as 100 x 100 instead.
            double[] ratios = {0, 1, 2.1176470588235294D, 1, 2.0D, 1.567398119122257D};
            if (type == 1 || type == 3) {
                assertEquals(100, bitmap.getWidth());
                assertEquals(100, bitmap.getHeight());
            } else {
                assertEquals(width, bitmap.getWidth());
                // Height is the screen width divided by the ratio, truncated by the int cast: a
                // 480-pixel width at ratio 2.0 gives 240.
                assertEquals((int) (width / ratios[type]), bitmap.getHeight());
            }
        }
    }

    @Test
    public void aTallPhotoIsDecodedAtHalfItsSizeForTheScreen() throws Exception {
        File tall = new File(app().getCacheDir(), "tall.jpg");
        // Decoding every second pixel turns the 600 x 1300 image into 300 x 650, so the width
        // checked is 300.
        ImageIO.write(new BufferedImage(600, 1300, BufferedImage.TYPE_INT_RGB), "jpg", tall);
        // About twice 360 x 640 each way, so every second pixel is enough.
        assertEquals(300, ImageLoader.decodeSampledFile(tall.getPath(), 360, 640).getWidth());
    }

    @Test
    public void picturesShowFullScreenSwipeAndOneIsSaved() throws Exception {
        Activity host = host();
        ArrayList<String> urls = new ArrayList<String>(Arrays.asList(
                "http://img.example/seed/theme/2001.png", "http://img.example/seed/theme/2002.png",
                "http://img.example/seed/theme/2003.png"));
        ActivityRouter.getInstance().openBigImgPager(host, urls, 0);
        BigImgPagerActivity pager = next(BigImgPagerActivity.class);
        TextView counter = (TextView) pager.findViewById(R.id.img_selected_num_txt);
        // The counter is one-based: index 0 of three shows 1/3, and moving to index 1 shows 2/3.
        assertEquals("1/3", counter.getText().toString());

        pager.imagePager.setCurrentItem(1);
        idle();
        assertEquals("2/3", counter.getText().toString());

        ViewGroup root = (ViewGroup) pager.imagePager.getParent();
        // The save control is the second child of the pager's parent; tapping it asks for
        // confirmation, answered with ok.
        click(root.getChildAt(1));
        clickInDialog(pager.getString(R.string.ok));
        // The saved file is named after the last segment of the second URL and lands in
        // AppPaths.picDir.
        File saved = new File(AppPaths.picDir, "2002.png");
        // The save finishes in the background, so the test waits for both a non-empty file and the
        // save_success toast.
        await(() -> saved.length() > 0 && pager.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPictureThatFailsToLoadIsNotSavedAndTheSaveSaysSo() throws Exception {
        Activity host = host();
        // Starting at index 1 puts the picture that cannot be loaded on screen when save is
        // tapped.
        ActivityRouter.getInstance().openBigImgPager(host, new ArrayList<String>(Arrays.asList(
                "http://img.example/seed/theme/2001.png", "http://img.example/seed/theme/gone.png")), 1);
        BigImgPagerActivity pager = next(BigImgPagerActivity.class);
        click(((ViewGroup) pager.imagePager.getParent()).getChildAt(1));
        clickInDialog(pager.getString(R.string.ok));
        await(() -> pager.getString(R.string.cant_save).equals(ShadowToast.getTextOfLatestToast()));
        // A failed load leaves no file named after the picture, and the cant_save toast shows.
        assertFalse(new File(AppPaths.picDir, "gone.png").exists());
        // The progress dialog the save showed is gone.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
    }

    @Test
    public void aYoukuVideoAndAUrlVideoPlay() {
        Activity host = host();
        YoukuVideo.JoyYouKuVideo video = new YoukuVideo.JoyYouKuVideo();
        video.mediaId = "XMTg2NzA1";
        ActivityRouter.getInstance().openYoukuVideo(host, video);
        next(FullYoukuPlayerActivity.class);
        later();
        // PLAYED records each media id the player is asked to play, so the last entry is the one
        // just opened.
        assertEquals("XMTg2NzA1", YoukuPlayer.PLAYED.get(YoukuPlayer.PLAYED.size() - 1));

        ActivityRouter.getInstance().openFullVideo(host, "演唱会现场", "http://video.example/live/1.mp4");
        FullVideoActivity full = next(FullVideoActivity.class);
        later();
        android.widget.VideoView player = firstOf(full.getWindow().getDecorView(), android.widget.VideoView.class);
        // The VideoView receives the URL passed to openFullVideo.
        assertEquals("http://video.example/live/1.mp4", shadowOf(player).getVideoURIString());
        // The platform's media player reports the video ready.
        shadowOf(player).getOnPreparedListener().onPrepared(null);
        idle();
        // After the prepared callback the view is playing and the title passed to openFullVideo is
        // shown.
        assertTrue(player.isPlaying());
        assertTrue(textOf(full).contains("演唱会现场"));
    }

    @Test
    public void sharingToEachPlatformIsHeldByTheStandIn() {
        Activity host = host();
        ActivityRouter.getInstance().openShare(host, shareParam());
        ShareActivity sheet = next(ShareActivity.class);
        later();

        click(sheet.findViewById(R.id.btn_wechat));
        click(sheet.findViewById(R.id.btn_moment));
        // Each tap adds one entry to ShareSDK.SHARES in tap order, the chat share first and the
        // moments share second, each carrying the ParamWechat fields.
        assertEquals(Wechat.NAME, ShareSDK.SHARES.get(0).platform);
        assertEquals("http://share.example/web/lb/share_post?id=3001", ShareSDK.SHARES.get(0).params.url);
        assertEquals(WechatMoments.NAME, ShareSDK.SHARES.get(1).platform);
        assertEquals("林夏新歌试听", ShareSDK.SHARES.get(1).params.title);

        // Weibo binds the account first, then opens the text editor.
        click(sheet.findViewById(R.id.btn_weibo));
        // The first Weibo tap only binds the account and adds no share; the second tap opens
        // ShareEditActivity.
        assertEquals(sheet.getString(R.string.share_bind_success), ShadowToast.getTextOfLatestToast());
        click(sheet.findViewById(R.id.btn_weibo));
        ShareEditActivity edit = next(ShareEditActivity.class);
        click(edit.findViewById(R.id.menu_submit));
        assertEquals(SinaWeibo.NAME, ShareSDK.SHARES.get(2).platform);
        // Submitting adds the third share, with text beginning with the ParamSina title, and
        // closes the editor.
        assertTrue(ShareSDK.SHARES.get(2).params.text.startsWith("林夏新歌试听"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void weiboTextIsEditedBeforeSharingAndAnEmptyOneIsRefused() {
        // Authorizing Weibo up front means the editor opens directly instead of starting with the
        // bind step.
        ShareSDK.getPlatform(app(), SinaWeibo.NAME).authorize();
        Activity host = host();
        ActivityRouter.getInstance().openShareEdit(host, shareParam());
        ShareEditActivity edit = next(ShareEditActivity.class);
        EditText body = (EditText) edit.findViewById(R.id.body_edit);
        assertEquals("林夏新歌试听", body.getText().toString());

        // A body of only spaces counts as empty: the share_content_empty toast shows and nothing
        // is shared.
        body.setText("  ");
        click(edit.findViewById(R.id.menu_submit));
        assertEquals(edit.getString(R.string.share_content_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(ShareSDK.SHARES.isEmpty());

        type(edit, R.id.title_edit, "强烈推荐");
        body.setText("晚风很温柔");
        click(edit.findViewById(R.id.menu_submit));
        assertEquals(1, ShareSDK.SHARES.size());
        // The shared text joins the typed title, the body and the share link, each separated by
        // two spaces.
        assertEquals("强烈推荐  晚风很温柔  http://share.example/web/lb/share_post?id=3001",
                ShareSDK.SHARES.get(0).params.text);
    }

    @Test
    public void theWechatEntryHandsItsResultOn() {
        Activity host = host();
        ActivityRouter.getInstance().openShare(host, shareParam());
        ShareActivity sheet = next(ShareActivity.class);
        later();

        click(sheet.findViewById(R.id.btn_wechat));
        // WeChat answers the share sent to a chat: the user went back without sending.
        WXEntryActivity entry = launch(WXEntryActivity.class, new Intent()
                .putExtra("_wxapi_command_type", 2)
                .putExtra("_wxapi_baseresp_errcode", -2)
                .putExtra("_wxapi_baseresp_transaction", Wechat.NAME));
        // The reply names the Wechat platform as its transaction; the entry finishes at once and
        // the share_cancel toast shows.
        assertTrue(entry.isFinishing());
        assertEquals(sheet.getString(R.string.share_cancel), ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers

    private static ParamShare shareParam() {
        // Both platforms get the same title, and the WeChat share URL and the Weibo link are the
        // same address that ends the edited Weibo text.
        ParamShare param = new ParamShare();
        param.id = "3001";
        param.source = "post";
        param.paramWechat = new ParamWechat();
        param.paramWechat.title = "林夏新歌试听";
        param.paramWechat.desc = "晚风";
        param.paramWechat.shareUrl = "http://share.example/web/lb/share_post?id=3001";
        param.paramSina = new ParamSina();
        param.paramSina.title = "林夏新歌试听";
        param.paramSina.link = "http://share.example/web/lb/share_post?id=3001";
        return param;
    }

    /** Runs what the screens post for later (the album scans wait 150 ms) and lays them out. */
    private static void later() {
        // 200 ms is past the 150 ms the album scans wait, so their posted work has run before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
