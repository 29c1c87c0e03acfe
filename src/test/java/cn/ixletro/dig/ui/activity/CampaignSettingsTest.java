/*
 * Drives the campaign screens and the settings screens end to end, launching each activity and
 * checking what it shows, what it starts next and what the replacement server's store holds
 * afterwards. Tests that need a user call logIn first. Screens that load from the server are
 * awaited by polling (shows, await) before their text is read. Some tests change the network or
 * the server mid-test: the update check breaks the network and restarts the server before the
 * download.
 */
package cn.ixletro.dig.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppPaths;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.logic.UserSession;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.JsonObject;

import dig.server.ReplacementServer;
import dig.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Campaigns (list, detail, join by answering, result, winners) and the settings pages, opened as
 * the app opens them against the replacement server.
 */
public class CampaignSettingsTest extends AppTestCase {

    @Test
    public void campaignListShowsTheServersCampaignsAndOpensOne() throws Exception {
        WelfareActivity page = launch(WelfareActivity.class, null);
        // The list comes from the server, so the test waits for a title to appear before it reads
        // the whole text.
        shows(page, "晒出你的应援照");
        String text = textOf(page);
        assertTrue(text, text.contains("测测你是哪种粉丝") && text.contains("晒出你的应援照"));

        clickText(page, "测测你是哪种粉丝");
        CampaignDetailActivity detail = next(CampaignDetailActivity.class);
        // The detail loads after the screen opens, so its id is only compared once activityDetail
        // is set.
        await(() -> detail.activityDetail != null);
        assertEquals("4001", detail.activityDetail.id);
    }

    @Test
    public void joiningByAnAnswerShowsTheResultAndASecondJoinIsRefused() throws Exception {
        // The join is stored under this user, as the store checks further down show.
        logIn("1001");
        CampaignDetailActivity detail = launch(CampaignDetailActivity.class,
                new Intent().putExtra("id_activity", "4001"));
        await(() -> detail.activityDetail != null);
        click(detail.findViewById(R.id.campaign_detail_join_text));

        CampaignJoinActivity join = next(CampaignJoinActivity.class);
        shows(join, "在家看直播");
        assertTrue(textOf(join).contains("偶像开演唱会，你会怎么做？"));
        clickText(join, "在家看直播");

        CampaignResultActivity result = next(CampaignResultActivity.class);
        assertTrue(textOf(result).contains("温柔守护粉"));
        // The share click is what the test waits on before the join row, the share record and the
        // share statistic are checked.
        click(result.findViewById(R.id.campaign_result_share));
        // Polled rather than asserted, because the join reaches the store asynchronously.
        await(() -> Store.get().count("campaignJoins", "activityId", "4001", "userId", "1001") == 1);
        // The newest entry in ShareSDK.SHARES is the one this click made.
        assertEquals(WechatMoments.NAME, ShareSDK.SHARES.get(ShareSDK.SHARES.size() - 1).platform);
        // The chosen answer decides the result, so the stored resultId pins "在家看直播" to result
        // 4102.
        assertEquals("4102", Store.str(Store.get().find("campaignJoins", "userId", "1001"), "resultId"));
        await(() -> Store.get().count("shareStats", "userId", "1001") == 1);

        CampaignJoinActivity again = launch(CampaignJoinActivity.class,
                new Intent().putExtra("id_activity", "4001"));
        // A repeat join does not stay open: the screen finishes itself and leaves the refusal as
        // its latest toast.
        await(again::isFinishing);
        assertEquals(again.getString(R.string.message_joined_cant_repeat), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredCampaignOpensItsWinners() throws Exception {
        WelfareActivity page = launch(WelfareActivity.class, null);
        // rowOf finds the row holding the expired campaign's title, and the click goes to that
        // row's act_action view.
        click(rowOf(page, "新年许愿墙", R.id.act_action));

        RewardListActivity winners = next(RewardListActivity.class);
        shows(winners, "演唱会门票两张");
        String text = textOf(winners);
        assertTrue(text, text.contains("追星少年") && text.contains("甜甜圈") && text.contains("签名海报"));
    }

    @Test
    public void olderCampaignListShowsTheCampaigns() throws Exception {
        CampaignInfoListActivity page = launch(CampaignInfoListActivity.class, null);
        shows(page, "晒出你的应援照");
        assertTrue(textOf(page).contains("测测你是哪种粉丝"));
    }

    @Test
    public void settingsHubReachesEachPage() {
        logIn("1001");
        SettingActivity page = launch(SettingActivity.class, null);
        // The shared title's send button shows only where a screen listens on it.
        assertFalse(page.findViewById(R.id.btn_submit).isShown());
        // The two arrays pair by position, so btn_about expects SettingOtherActivity and btn_other
        // expects AboutActivity; reordering one array without the other breaks the test.
        int[] rows = {R.id.btn_user, R.id.btn_topic, R.id.btn_about, R.id.btn_other, R.id.btn_official};
        Class<?>[] screens = {UserManagerActivity.class, UserCommonSettingActivity.class,
                SettingOtherActivity.class, AboutActivity.class, PrivateMsgActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(page.findViewById(rows[i]));
            started(screens[i]);
        }
    }

    @Test
    public void commonSwitchesKeepTheirStateAfterReopening() {
        UserCommonSettingActivity page = launch(UserCommonSettingActivity.class, null);
        CompoundButton notify = (CompoundButton) page.findViewById(R.id.switch_notify);
        CompoundButton sound = (CompoundButton) page.findViewById(R.id.switch_sound);
        // Both switches start on, so one click on each row turns them off.
        assertTrue(notify.isChecked() && sound.isChecked());
        click(page.findViewById(R.id.rl_switch_notify));
        click(page.findViewById(R.id.rl_switch_sound));
        // Finishing and relaunching shows that the off state was stored and is not just held by
        // the first screen.
        page.finish();

        UserCommonSettingActivity again = launch(UserCommonSettingActivity.class, null);
        assertFalse(((CompoundButton) again.findViewById(R.id.switch_notify)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.switch_sound)).isChecked());
        assertFalse(AppSettings.isNotifyOn());
    }

    @Test
    public void clearCacheEmptiesIt() throws Exception {
        // A 4096-byte file in this cache folder gives the page a non-zero size to measure.
        File cache = new File(app().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            out.write(new byte[4096]);
        }
        UserCommonSettingActivity page = launch(UserCommonSettingActivity.class, null);
        TextView size = (TextView) page.findViewById(R.id.tv_cache);
        // The size is measured after the page opens, so the test waits for cacheSize to rise above
        // zero.
        await(() -> page.cacheSize > 0);
        assertFalse("0".equals(size.getText().toString()));

        click(page.findViewById(R.id.rl_cache));
        // The page measures again 100 ms after the clearing is done.
        await(() -> {
            // Each poll moves the main looper 100 ms forward, so the delayed re-measure gets to
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "0".equals(size.getText().toString());
        });
        assertEquals(0, page.cacheSize);
        assertFalse(new File(cache, "picture.0").exists());
    }

    @Test
    public void updateCheckOffersTheNewerVersionAndDownloadsIt() throws Exception {
        JsonObject version = new JsonObject();
        // Version code 99, with its notes and an apk path served by the store, is the row the
        // check is expected to offer.
        version.addProperty("versionCode", "99");
        version.addProperty("versionName", "9.9");
        version.addProperty("description", "修复若干问题");
        version.addProperty("apkPath", "http://download.example/dig-9.9.apk");
        Store.get().insert("versions", version);
        byte[] apk = "PK apk bytes".getBytes("UTF-8");
        // The file is registered under the apk's file name so the download can fetch it.
        Store.get().putFile("dig-9.9.apk", apk);

        SettingOtherActivity page = launch(SettingOtherActivity.class, null);
        // The check is answered over TLS alone: plain http reaches nothing meanwhile.
        breakNetwork();
        click(page.findViewById(R.id.btn_version));
        await(() -> ShadowDialog.getLatestDialog() != null
                && textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("修复若干问题"));
        // The server is brought back before OK is pressed, because the apk path is plain http.
        ReplacementServer.start();
        clickInDialog(page.getString(R.string.ok));

        File local = new File(AppPaths.DOWNLOAD_DIR, "dig-9.9.apk");
        // The download is done once the local file holds all 12 bytes of "PK apk bytes".
        await(() -> local.length() == apk.length);
        assertEquals("PK apk bytes", new String(Files.readAllBytes(local.toPath()), "UTF-8"));
        // After the download, the next started intent must be an ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, awaitStarted().getAction());
    }

    @Test
    public void pushSwitchStopsAndResumesPush() {
        SettingOtherActivity page = launch(SettingOtherActivity.class, null);
        CompoundButton push = (CompoundButton) page.findViewById(R.id.btn_push);
        // Push is expected to be on when the page first opens.
        assertTrue(push.isChecked());

        click(page.findViewById(R.id.btn_push_bar));
        assertTrue(JPushInterface.isPushStopped(page));
        // A fresh page reads the stopped state back and shows its switch off.
        SettingOtherActivity again = launch(SettingOtherActivity.class, null);
        assertFalse(((CompoundButton) again.findViewById(R.id.btn_push)).isChecked());

        click(again.findViewById(R.id.btn_push_bar));
        // The second click on the reopened page resumes push.
        assertFalse(JPushInterface.isPushStopped(page));
    }

    @Test
    public void aboutShowsItsItems() {
        SettingActivity settings = launch(SettingActivity.class, null);
        click(settings.findViewById(R.id.btn_other));
        AboutActivity about = next(AboutActivity.class);
        String text = textOf(about);
        assertTrue(text, text.contains(about.getString(R.string.about_item1_title)) && text.contains(about.getString(R.string.about_item6_desc)));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneIsRefused() throws Exception {
        logIn("1001");
        FeedbackActivity page = launch(FeedbackActivity.class, null);
        // Sending with no text entered must only toast.
        click(page.findViewById(R.id.tv_member));
        assertEquals(page.getString(R.string.toast_content_empty), ShadowToast.getTextOfLatestToast());

        type(page, R.id.et_content, "希望增加夜间模式的定时开关");
        type(page, R.id.et_contact, "13800001001");
        click(page.findViewById(R.id.tv_member));
        // Polled, because the feedback reaches the store asynchronously.
        await(() -> Store.get().count("feedback") == 1);
        JsonObject row = Store.get().find("feedback");
        assertEquals("希望增加夜间模式的定时开关", Store.str(row, "suggestion"));
        assertEquals("1001", Store.str(row, "userId"));
        // The page closes itself once the feedback is accepted.
        await(page::isFinishing);
    }

    @Test
    public void olderSettingsListOpensItsPagesAndLogsOut() {
        logIn("1001");
        AllUserSettingActivity page = launch(AllUserSettingActivity.class, null);
        click(page.findViewById(R.id.settings_row_about));
        started(AboutActivity.class);
        click(page.findViewById(R.id.settings_row_notify));
        started(UserCommonSettingActivity.class);

        click(page.findViewById(R.id.settings_row_logout));
        // Logging out ends the session right away, without waiting on the server.
        assertFalse(UserSession.getInstance().isLoggedIn());
        // Once logged out, the logout row hides itself.
        assertEquals(View.GONE, page.findViewById(R.id.settings_row_logout).getVisibility());
    }
}
