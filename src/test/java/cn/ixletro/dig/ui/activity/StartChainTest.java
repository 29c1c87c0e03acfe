/*
 * Runs start-up and the home tabs under Robolectric against a replacement server whose data lives
 * in Store: each test first sets AppSettings flags or Store rows, launches the splash or home,
 * then compares the screens with values it computes from the same Store tables. The splash goes on
 * to start other activities, so tests wait for those starts with awaitStarted and take them with
 * next or started. breakNetwork and ReplacementServer.start bracket the failure tests: the first
 * makes a load fail, the second brings the server back so the retry can succeed. openHome,
 * followers and pageShown prepare home, count a theme's followers and find the ViewPager's visible
 * page.
 */
package cn.ixletro.dig.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.ui.wrap_lay.AdvertLay;
import cn.ixletro.dig.ui.wrap_lay.FloatWrapLay;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.ui.wrap_lay.MainTabMallLay;
import cn.ixletro.dig.ui.wrap_lay.RecommendThemeLay;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;

import dig.server.ReplacementServer;
import dig.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The program starts as a user starts it: the launcher's splash, the first run's introduction,
 * the five-tab home filled from the server, its header buttons, back twice to leave, deep links
 * and the retry after a failed load.
 */
public class StartChainTest extends AppTestCase {

    @Test
    public void launcherReachesHomeWithTheServersContent() throws Exception {
        // With the introduction marked as seen, the splash goes to home rather than to
        // IntroduceActivity.
        AppSettings.setIntroShown(true);
        // The first homeData row gets a shootScore of 7 so the test can see the start load copy it
        // into AppSettings.
        Store.get().table("homeData").get(0).addProperty("shootScore", 7);
        // Push is stopped before starting, so isPushStopped reading false afterwards shows the
        // start path turned it back on.
        JPushInterface.stopPush(app());
        // This is the intent the package manager gives a launcher for the package, so the splash
        // starts as it would from the launcher icon.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        launch(SplashActivity.class, launcher);

        awaitStarted();
        HomeV3Activity home = next(HomeV3Activity.class);
        assertEquals(7, AppSettings.getShootScore());
        assertFalse(JPushInterface.isPushStopped(app()));
        View tab = home.findViewById(R.id.home_pager_lay);
        // The expected first post is the newest hot post: rows with hot 1, sorted by createTime
        // from largest to smallest.
        List<JsonObject> hot = Store.get().where("posts", "hot", "1");
        Collections.sort(hot, Store.byInt("createTime").reversed());
        shows(tab, Store.str(hot.get(0), "content"));
        shows(tab, home.getString(R.string.post_topic_title));
        // The advert strip is waited for until it is shown.
        await(() -> firstOf(tab, AdvertLay.class).isShown());

        ListView posts = firstOf(tab, ListView.class);
        // getHeaderViewsCount is added so the index skips the list's headers; the list's third
        // item is put at the top, where the advert title is expected among the laid out rows.
        posts.setSelection(posts.getHeaderViewsCount() + 2);
        idle();
        shows(posts, home.getString(R.string.post_advert_title));

        // The attention page recommends the most followed themes to a visitor.
        JsonObject top = null;
        // Only themes with status 1 are counted, and a theme replaces top only with a strictly
        // larger count, so on a tie the earlier theme in table order is kept: two themes with 5
        // followers each leave the first as top.
        for (JsonObject theme : Store.get().where("themes", "status", "1")) {
            if (top == null || followers(theme) > followers(top)) {
                top = theme;
            }
        }
        click(home.findViewById(R.id.home_tab_attention));
        // people_num_attention formats the follower count into the text the recommendation card
        // shows.
        shows(tab, home.getString(R.string.people_num_attention, String.valueOf(followers(top))));
        shows(tab, Store.str(top, "introduce"));
    }

    @Test
    public void loggedInHomeShowsTheFollowedThemes() throws Exception {
        logIn("1002");
        HomeV3Activity home = openHome();
        click(home.findViewById(R.id.home_tab_attention));
        // The user follows themes (the server counts them), so the page shows them, not recommendations.
        View page = firstOf(home.findViewById(R.id.home_pager_lay), FloatWrapLay.class);
        // Each followed theme's name is looked up through its themeId and must be on the page.
        for (JsonObject follow : Store.get().where("themeAttentions", "userId", "1002")) {
            shows(page, Store.str(Store.get().find("themes", "themeId", Store.str(follow, "themeId")), "name"));
        }
        assertFalse(firstOf(page, RecommendThemeLay.class).isShown());
    }

    @Test
    public void firstRunGoesThroughTheIntroduction() throws Exception {
        // No intro flag is set, so the splash goes to the introduction.
        launch(SplashActivity.class, null);
        awaitStarted();
        IntroduceActivity intro = next(IntroduceActivity.class);

        ViewPager pager = (ViewPager) intro.findViewById(R.id.pager);
        // Pages are moved from 1 to the last without animation so each change takes effect at
        // once; on the last page the skip button is gone.
        for (int page = 1; page < intro.pageCount; page++) {
            pager.setCurrentItem(page, false);
            idle();
        }
        assertEquals(View.GONE, intro.findViewById(R.id.skip).getVisibility());
        // The last page's own view is what a user taps to leave the introduction; pageShown finds
        // it.
        click(pageShown(pager));

        // Leaving records the introduction as shown and finishes it, so later starts skip it.
        assertTrue(AppSettings.isIntroduceShown());
        assertTrue(intro.isFinishing());
        next(HomeV3Activity.class);
    }

    @Test
    public void splashLoadFailureAsksAndConfirmingLoadsAgain() throws Exception {
        AppSettings.setIntroShown(true);
        // With the network broken, the splash's load fails and it shows a dialog with
        // splash_load_failed.
        breakNetwork();
        SplashActivity splash = launch(SplashActivity.class, null);
        await(() -> ShadowDialog.getLatestDialog() != null);
        shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), splash.getString(R.string.splash_load_failed));

        // The server is started again before confirming, so the load that the OK button starts can
        // succeed and reach home.
        ReplacementServer.start();
        clickInDialog(splash.getString(R.string.ok));
        awaitStarted();
        started(HomeV3Activity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void headerOpensUserCentreAddAttentionAndTheRulePage() throws Exception {
        HomeV3Activity home = openHome();
        click(home.findViewById(R.id.header_lay));
        started(UserCenterActivity.class);
        click(home.findViewById(R.id.add_attention_bt));
        started(AddAttentionThemeActivity.class);

        // The meeting tab is opened first; feedback_btn then starts JoyWebActivity with the score
        // rule page in its url extra.
        click(home.findViewById(R.id.meeting));
        click(home.findViewById(R.id.feedback_btn));
        Intent rule = started(JoyWebActivity.class);
        assertEquals("http://app.example/scoreRule/rule_6.html", rule.getStringExtra("url"));
        // Launching JoyWebActivity with that same intent shows its WebView loads the url extra.
        JoyWebActivity web = launch(JoyWebActivity.class, rule);
        WebView page = firstOf(web.getWindow().getDecorView(), WebView.class);
        assertEquals("http://app.example/scoreRule/rule_6.html", shadowOf(page).getLastLoadedUrl());
        click(web.findViewById(R.id.back));
        assertTrue(web.isFinishing());
    }

    @Test
    public void performTabShowsTheShowsOfTheArea() throws Exception {
        // Area 2 is stored before home opens, so the perform tab loads that area's shows.
        AppSettings.setPerformAreaId(2);
        HomeV3Activity home = openHome();
        click(home.findViewById(R.id.perform));
        View tab = home.findViewById(R.id.perform_pager_lay);
        // The expected first show is the area's earliest: rows with areaId 2 sorted by showTime in
        // ascending order.
        List<JsonObject> shows = Store.get().where("shows", "areaId", "2");
        Collections.sort(shows, Store.byInt("showTime"));
        String inArea = Store.str(shows.get(0), "title");
        // A show from area 1 must not appear anywhere in the tab's text.
        String elsewhere = Store.str(Store.get().find("shows", "areaId", "1"), "title");
        shows(tab, inArea);
        assertFalse(textOf(tab).contains(elsewhere));
    }

    @Test
    public void meetingTabShowsMeetingsAndStarReservations() throws Exception {
        HomeV3Activity home = openHome();
        click(home.findViewById(R.id.meeting));
        View tab = home.findViewById(R.id.meeting_tab_lay);
        // The table is copied into a new list before sorting so Store's own table order is left as
        // it was; meetings are sorted with the largest startTimeStamp first.
        List<JsonObject> meetings = new ArrayList<JsonObject>(Store.get().table("meetings"));
        Collections.sort(meetings, Store.byInt("startTimeStamp").reversed());
        String meeting = Store.str(meetings.get(0), "name");
        shows(tab, meeting);

        click(home.findViewById(R.id.tab_meeting_introduce));
        // The reservations page shows under the first run's picture of the page, which a tap takes
        // away.
        tapGuide(home);
        click(home.findViewById(R.id.guide_header_lay));
        // The fourth stars row is checked: its reservation count is counted from starReservations
        // rows with its starId and formatted with reserve_count.
        JsonObject star = Store.get().table("stars").get(3);
        int reserved = Store.get().count("starReservations", "starId", Store.str(star, "starId"));
        shows(tab, Store.str(star, "name"));
        assertTrue(textOf(tab).contains(home.getString(R.string.reserve_count, String.valueOf(reserved))));
    }

    @Test
    public void meetingSearchWithoutAStarNameOnlySaysSo() throws Exception {
        // The guide_meeting_reserve flag is set beforehand, so unlike the reservations test no
        // guide has to be tapped away.
        AppSettings.putBoolean("guide_meeting_reserve", true);
        HomeV3Activity home = openHome();
        click(home.findViewById(R.id.meeting));
        click(home.findViewById(R.id.tab_meeting_introduce));
        EditText input = firstOf(home.findViewById(R.id.meeting_tab_lay), EditText.class);
        // An empty box with the search action gives only the err_no_keyword toast.
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(home.getString(R.string.err_no_keyword), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mallTabShowsTheGoods() throws Exception {
        HomeV3Activity home = openHome();
        click(home.findViewById(R.id.mall));
        View tab = home.findViewById(R.id.mall_pager_lay);
        // The first goods row's name must show, and the title bar changes to the mall label.
        String goods = Store.str(Store.get().table("goods").get(0), "name");
        shows(tab, goods);
        assertEquals(home.getString(R.string.main_bottom_mall), ((TextView) home.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void discoverTabShowsTheMenuTexts() throws Exception {
        HomeV3Activity home = openHome();
        // The me button opens the discover tab, which shows the first discoverMenu row's
        // DISCOVER_MENU_TAG text.
        click(home.findViewById(R.id.me));
        View tab = home.findViewById(R.id.discover_tab_lay);
        String tag = Store.str(Store.get().table("discoverMenu").get(0), "DISCOVER_MENU_TAG");
        shows(tab, tag);
        click(home.findViewById(R.id.discover_hot_tag));
        started(HotTagActivity.class);
    }

    @Test
    public void backTwiceLeavesTheHomeScreen() throws Exception {
        HomeV3Activity home = openHome();
        // The first back press only shows press_again_to_exit and keeps home open; the second
        // press finishes it.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(home.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void deepLinkOpensItsScreenAfterHome() throws Exception {
        AppSettings.setIntroShown(true);
        // A view intent carrying y=6001 still passes through home first; MeetingDetailActivity
        // then starts with 6001 as its id_meeting extra.
        launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("dig://open?y=6001")));
        awaitStarted();
        next(HomeV3Activity.class);
        Intent detail = started(MeetingDetailActivity.class);
        assertEquals("6001", detail.getStringExtra("id_meeting"));
    }

    @Test
    public void failedMallLoadShowsTheRetryPageAndRetryLoads() throws Exception {
        HomeV3Activity home = openHome();
        // The mall layout is taken while the network works; opening the tab after breaking it
        // makes the load fail and show the error page.
        MainTabMallLay mall = (MainTabMallLay) home.findViewById(R.id.mall_pager_lay);
        breakNetwork();
        click(home.findViewById(R.id.mall));
        await(mall::isErrorShown);

        ReplacementServer.start();
        // The mall's first child is the error page, and tapping it loads again.
        click(mall.getChildAt(0));
        String goods = Store.str(Store.get().table("goods").get(0), "name");
        shows(mall, goods);
        assertFalse(mall.isErrorShown());
    }

    @Test
    public void failedHotPostsShowTheErrorViewAndItsTapLoadsAgain() throws Exception {
        breakNetwork();
        HomeV3Activity home = openHome();
        ListViewFriendly hot = firstOf(home.findViewById(R.id.home_pager_lay), ListViewFriendly.class);
        // Its children: the list, then the error view over it.
        View error = hot.getChildAt(1);
        await(error::isShown);

        ReplacementServer.start();
        click(error);
        shows(hot, "今天循环了一整天");
    }

    // ---- helpers

    private static int followers(JsonObject theme) {
        // Counts themeAttentions rows for the theme's themeId; used both to pick the most followed
        // theme and to build the expected follower text.
        return Store.get().count("themeAttentions", "themeId", Store.str(theme, "themeId"));
    }

    /** Home as the splash opens it after the first run, with the first run's guide tapped away. */
    private static HomeV3Activity openHome() throws Exception {
        AppSettings.setIntroShown(true);
        HomeV3Activity home = launch(HomeV3Activity.class, new Intent());
        tapGuide(home);
        // Home must not have started any other screen on opening, so a later started() check sees
        // only what the test's own taps start.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        return home;
    }

    private static View pageShown(ViewPager pager) {
        // ViewPager lays its pages side by side and scrolls to the current one, so the shown page
        // is the child whose left edge equals the pager's horizontal scroll; when no child lines
        // up, an AssertionError is thrown.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        throw new AssertionError("no page shown");
    }
}
