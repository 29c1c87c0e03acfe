/*
 * Tests push notifications, push tags, banners, stats, crash reports and voice playback against
 * the app under Robolectric, with the test server's Store as the backend whose rows the assertions
 * read. Each test drives the app through AppTestCase helpers such as launch, click, idle, await
 * and next. It then checks the activity started, the JPush alias and tags, Store stats rows, crash
 * files or AudioPlayer state. The banners and collect helpers walk a view tree for ad items that
 * carry an Advert tag, retrying inside await until the server's ads have arrived.
 */
package cn.ixletro.dig.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppPaths;
import cn.ixletro.dig.data.model.Advert;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.activity.CampaignDetailActivity;
import cn.ixletro.dig.ui.activity.HomeV3Activity;
import cn.ixletro.dig.ui.activity.JoyWebActivity;
import cn.ixletro.dig.ui.activity.MallGoodsDetailActivity;
import cn.ixletro.dig.ui.activity.SocialPostDetailNewActivity;
import cn.ixletro.dig.ui.activity.SocialThemeDetailActivity;
import cn.ixletro.dig.ui.view.AudioPlayView;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;

import dig.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Push notifications and tags, the banners and their targets, the stats the server receives,
 * crash reports and voice playback.
 */
public class PushAdsStatsTest extends AppTestCase {

    @Test
    public void anOpenedNotificationRoutesToItsScreenAndABrokenOneToNone() {
        // The malformed JSON payload goes first and must start no activity, which the null from
        // getNextStartedActivity confirms.
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory("cn.ixletro.dig")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{not json");
        app().sendBroadcast(opened);
        idle();
        assertNull(shadowOf(app()).getNextStartedActivity());

        // putExtra replaces the payload on the same Intent, and key a carries the campaign id that
        // the detail screen receives as id_activity.
        app().sendBroadcast(opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"a\":\"4001\"}"));
        idle();
        CampaignDetailActivity detail = next(CampaignDetailActivity.class);
        assertEquals("4001", detail.getIntent().getStringExtra("id_activity"));
    }

    @Test
    public void tagsFollowTheThemesIFollowAndClearOnLogout() throws Exception {
        // Logging in sets the alias to the user id; following theme 2003 adds the tag theme_2003
        // later, so the tag is awaited rather than read at once.
        logIn("1001");
        assertEquals("1001", JPushInterface.getAlias());
        new ThemeService().buildAttention(host(), "2003", null);
        await(() -> JPushInterface.getTags().contains("theme_2003"));

        // logout(true) must clear both tags and alias; idle runs the queued work before the
        // checks.
        UserSession.getInstance().logout(true);
        idle();
        assertTrue(JPushInterface.getTags().isEmpty());
        assertNull(JPushInterface.getAlias());
    }

    @Test
    public void discoverBannersShowTheServersAdsAndOpenTheirTargets() throws Exception {
        HomeV3Activity home = launch(HomeV3Activity.class, new Intent());
        // The first run's guide covers the home until a tap takes it away.
        tapGuide(home);
        click(home.findViewById(R.id.me));
        List<View> banners = banners(home.findViewById(R.id.discover_tab_lay));
        View goods = null;
        View help = null;
        for (View banner : banners) {
            Advert ad = (Advert) banner.getTag(R.id.item_data);
            assertEquals("discover", ad.position);
            // Each banner's Advert must be placed at discover, and the loop keeps the last banner
            // seen for ads 104 and 105.
            goods = "104".equals(ad.adId) ? banner : goods;
            help = "105".equals(ad.adId) ? banner : help;
        }
        assertNotNull(goods);
        assertNotNull(help);

        click(goods.findViewById(R.id.ad_image));
        Intent intent = started(MallGoodsDetailActivity.class);
        // Only the string form of the extras is searched, so the check holds whatever key carries
        // 8001.
        assertTrue(intent.getExtras().toString(), intent.getExtras().toString().contains("8001"));
        // The strip turns when swiped (the tab starts no turning before its ads have come).
        ViewPager strip = (ViewPager) help.getParent();
        // The banner's left edge divided by the pager width gives its page: a banner at left 720
        // in a 360-wide pager is item 2. With smoothScroll false, that page is current at once.
        strip.setCurrentItem(help.getLeft() / strip.getWidth(), false);
        click(help.findViewById(R.id.ad_image));
        intent = started(JoyWebActivity.class);
        assertTrue(intent.getExtras().toString().contains("http://help.example/Help.html"));
        // Each ad click stores one stats row with operation ad and param1 the ad id; only the
        // later click is awaited, and by then the earlier row must also be present.
        await(() -> Store.get().count("stats", "operation", "ad", "param1", "105") == 1);
        assertEquals(1, Store.get().count("stats", "operation", "ad", "param1", "104"));
    }

    @Test
    public void aPostDetailShowsTheServersDetailAdsAndABannerOpensItsTarget() throws Exception {
        // The post's detail ads appear in ad_layout, and every one must be placed at detail.
        ActivityRouter.getInstance().openPostDetail(host(), "3001");
        SocialPostDetailNewActivity post = next(SocialPostDetailNewActivity.class);
        View theme = null;
        for (View banner : banners(post.findViewById(R.id.ad_layout))) {
            Advert ad = (Advert) banner.getTag(R.id.item_data);
            assertEquals("detail", ad.position);
            theme = "106".equals(ad.adId) ? banner : theme;
        }
        assertNotNull(theme);

        // The image inside ad 106 opens a theme detail whose extras mention 2007, and records one
        // ad stat for 106.
        click(theme.findViewById(R.id.image));
        SocialThemeDetailActivity detail = next(SocialThemeDetailActivity.class);
        assertTrue(detail.getIntent().getExtras().toString().contains("2007"));
        await(() -> Store.get().count("stats", "operation", "ad", "param1", "106") == 1);
    }

    @Test
    public void aStatEventReachesTheServerAndTheStatsServices() throws Exception {
        logIn("1002");
        // Opening campaign 4002 as user 1002 must store one activityInfo stat carrying both ids,
        // and also record a resume event in StatService.EVENTS.
        launch(CampaignDetailActivity.class, new Intent().putExtra("id_activity", "4002"));
        await(() -> Store.get().count("stats", "operation", "activityInfo") == 1);
        assertEquals("4002", Store.str(Store.get().find("stats", "operation", "activityInfo"), "param1"));
        assertEquals("1002", Store.str(Store.get().find("stats", "operation", "activityInfo"), "userId"));
        assertTrue(StatService.EVENTS.toString(), StatService.EVENTS.contains("resume:CampaignDetailActivity"));
    }

    @Test
    public void aCrashWritesAReportAndReachesThePreviousHandler() throws Exception {
        // The current default handler is restored in finally, so later tests keep it.
        Thread.UncaughtExceptionHandler system = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handed = new ArrayList<Throwable>();
        try {
            // The app starts over a system handler that hears every crash.
            Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handed.add(ex));
            // Clearing JoyApp's static instance lets onCreate run its setup again, now with the
            // lambda as the default handler it finds.
            java.lang.reflect.Field instance = cn.ixletro.dig.ui.JoyApp.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            app().onCreate();

            Thread worker = new Thread(() -> {
                throw new IllegalStateException("测试崩溃");
            });
            // join makes the crash and its handling finish before the assertions run.
            worker.start();
            worker.join();

            // Exactly one throwable reaching the lambda shows the crash was passed on once; a file
            // in CRASH_DIR holding the message shows a report was written.
            assertEquals(1, handed.size());
            assertEquals("测试崩溃", handed.get(0).getMessage());
            File[] reports = new File(AppPaths.CRASH_DIR).listFiles();
            assertNotNull(reports);
            boolean found = false;
            // Any file in the directory may be the report, so each file is read as UTF-8 and
            // searched.
            for (File report : reports) {
                found |= new String(java.nio.file.Files.readAllBytes(report.toPath()), "UTF-8").contains("测试崩溃");
            }
            assertTrue(found);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(system);
        }
    }

    @Test
    public void aVoicePlaysAndStops() {
        String url = "http://img.example/upload/voice/900001.mp3";
        // The Store holds the clip's bytes under the URL's path, so a request for the URL finds a
        // file.
        Store.get().putFile("upload/voice/900001.mp3", new byte[]{1, 2, 3});
        // The device's player knows the clip: 5 s long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Activity host = host();
        AudioPlayView voice = new AudioPlayView(host);
        host.setContentView(voice);
        // The length 5 matches the 5000 ms given to the player for this URL.
        voice.setAudio(5, url);

        // The first click starts this URL on the shared AudioPlayer; a second click on the same
        // view stops it.
        click(voice);
        assertTrue(AudioPlayer.getInstance().isPlayingUrl(url));
        click(voice);
        assertFalse(AudioPlayer.getInstance().isPlaying());
    }

    /** The banners a strip shows, once the server's ads have come. */
    private static List<View> banners(View strip) throws InterruptedException {
        // The list is cleared on each attempt, so await's retries don't pile up repeats; it
        // returns once any banner is found.
        List<View> banners = new ArrayList<View>();
        await(() -> {
            banners.clear();
            collect(strip, R.id.item_view, banners);
            return !banners.isEmpty();
        });
        return banners;
    }

    /**
     * Depth-first walk that adds every view with the given id carrying an item_data tag, so only
     * views bound to an Advert count.
     */
    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id && view.getTag(R.id.item_data) != null) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
