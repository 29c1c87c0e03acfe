/*
 * Covers the fan circle (theme) screens under Robolectric, each opened from host() through
 * ActivityRouter or launched with the extras the app passes. When a test needs a particular case
 * it changes Store rows first, such as a video URL, existing managers or a user with no followed
 * themes, and after each tap it checks both the screen text and the matching Store table:
 * themeAttentions, themeFlowers, themeAuths, themeUserCloses or themes. Where an activity must be
 * paused, stopped or resumed, the test builds it with Robolectric.buildActivity from the intent
 * the router started and drives its lifecycle itself.
 */
package cn.ixletro.dig.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.view.ViewGroup;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialThemeDetail;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.view.FrameBackLay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import dig.server.Store;

import java.io.File;

/**
 * The fan circle (theme) jobs, each from the way the app opens its screen. The screen is tall, so
 * lists show all their rows.
 */
@Config(qualifiers = "h1600dp")
public class ThemeScreensTest extends AppTestCase {

    @Test
    public void themePageShowsItsPostsAndSwitchesToTrendsAndSchedule() throws InterruptedException {
        logIn("1001");
        ActivityRouter.getInstance().openThemeDetail(host(), "2001");
        SocialThemeDetailActivity page = next(SocialThemeDetailActivity.class);
        shows(page, "今天循环了一整天");
        assertTrue(textOf(page).contains("林夏"));

        // Each tab in tabs_lay is a group whose first child takes the tap; tapping index 1 moves
        // the pager to page 1 and shows the trends.
        ViewGroup tabs = (ViewGroup) page.findViewById(R.id.tabs_lay);
        click(((ViewGroup) tabs.getChildAt(1)).getChildAt(0));
        shows(page, "晚风巡演第一站");
        assertEquals(1, page.pager.getCurrentItem());

        // Index 2 is the schedule tab.
        click(((ViewGroup) tabs.getChildAt(2)).getChildAt(0));
        shows(page, "晚风巡演·上海站");
    }

    @Test
    public void aWebTabPausesWithThePageAndRunsAgainWhenTheTabShows() throws InterruptedException {
        JsonObject theme = Store.get().find("themes", "themeId", "2001");
        // With signV 1 and a videoUrl, theme 2001 gets a web tab, the fourth in tabs_lay, that
        // loads that URL.
        theme.addProperty("signV", "1");
        theme.addProperty("videoUrl", "http://video.example/linxia");
        logIn("1001");
        ActivityRouter.getInstance().openThemeDetail(host(), "2001");
        // Built from the intent the router started, so the test keeps the controller and can pause
        // the activity later.
        ActivityController<SocialThemeDetailActivity> screen = Robolectric.buildActivity(SocialThemeDetailActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        SocialThemeDetailActivity page = screen.get();
        shows(page, "今天循环了一整天");
        click(((ViewGroup) ((ViewGroup) page.findViewById(R.id.tabs_lay)).getChildAt(3)).getChildAt(0));
        ShadowWebView web = shadowOf(firstOf(page.pager, WebView.class));
        assertTrue(web.wasOnResumeCalled());
        assertEquals("http://video.example/linxia", web.getLastLoadedUrl());

        // Pausing the activity pauses the WebView without reloading it.
        screen.pause();
        assertTrue(web.wasOnPauseCalled());
        assertEquals(0, web.getReloadInvocations());
    }

    @Test
    public void followAndUnfollowATheme() throws Exception {
        logIn("1001");
        ActivityRouter.getInstance().openThemeDetail(host(), "2002");
        SocialThemeDetailActivity page = next(SocialThemeDetailActivity.class);
        // + 关注 shows user 1001 does not follow theme 2002 yet.
        shows(page, "+ 关注");

        click(page.findViewById(R.id.follow_btn_lay));
        shows(page, "已关注");
        assertNotNull(Store.get().find("themeAttentions", "themeId", "2002", "userId", "1001"));
        // After the follow, the attention count reads 5.
        assertEquals("5", ((TextView) page.findViewById(R.id.textview_latticess_attention_count)).getText().toString());

        // Unfollowing asks for confirmation; confirming deletes the row and restores the + 关注
        // button.
        click(page.findViewById(R.id.follow_btn_lay));
        clickInDialog("确定");
        shows(page, "+ 关注");
        assertNull(Store.get().find("themeAttentions", "themeId", "2002", "userId", "1001"));
    }

    @Test
    public void theManagersCardOpensTheCreatorsPage() throws InterruptedException {
        logIn("1001");
        ActivityRouter.getInstance().openThemeDetail(host(), "2001");
        SocialThemeDetailActivity page = next(SocialThemeDetailActivity.class);
        shows(page, "林夏");
        // The bottom layout opens the managers card in a dialog; its contact button opens the
        // creator's page for user 1001.
        click(page.findViewById(R.id.bottom_layout));
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        shows(card, "甜甜圈");
        click(card.findViewById(R.id.contact_creator));
        assertEquals("1001", started(PersonalActivity.class).getStringExtra("user_id"));
    }

    @Test
    public void sendFlowersAndSeeTheRankingChange() throws InterruptedException {
        logIn("1001");
        ActivityRouter.getInstance().openThemeDetail(host(), "2002");
        SocialThemeDetailActivity page = next(SocialThemeDetailActivity.class);
        TextView flowers = (TextView) page.findViewById(R.id.textview_latticess_laurels_count);
        // The flower count is awaited until it reads 4.
        await(() -> "4".equals(flowers.getText().toString()));

        // One tap makes it 5, and user 1001 then has 2 flower rows for theme 2002, so one of them
        // existed before the tap.
        click(page.findViewById(R.id.gift_btn_lay));
        await(() -> "5".equals(flowers.getText().toString()));
        assertEquals(2, Store.get().count("themeFlowers", "themeId", "2002", "userId", "1001"));

        click(page.findViewById(R.id.iv_social_theme_scramble));
        FlowerUserListActivity ranking = next(FlowerUserListActivity.class);
        shows(ranking, "2朵花");
        String text = textOf(ranking);
        // Ranking order is checked by position in the screen text: 小鹿乱撞 must come before 追星少年.
        assertTrue(text, text.indexOf("小鹿乱撞") < text.indexOf("追星少年"));
        assertTrue(firstOf(ranking.getWindow().getDecorView(), FrameBackLay.class).isShown()); // back stays once loaded
    }

    @Test
    public void createAThemeWithItsCoversThenEditIt() throws Exception {
        logIn("1001");
        ActivityRouter.getInstance().openMyThemeList(host());
        MyThemeListActivity mine = next(MyThemeListActivity.class);
        click(mine.findViewById(R.id.tickets_add));
        EditOrAddThemeActivity editor = next(EditOrAddThemeActivity.class);
        type(editor, R.id.edit_theme_title, "晚风合唱团");
        type(editor, R.id.edit_theme_intro, "一起唱晚风");
        // The film flag makes the new theme's type film_tv; each cover is picked from a file in
        // the cache dir and then cropped.
        click(editor.findViewById(R.id.view_film_flag));
        click(editor.findViewById(R.id.image_cover));
        pickPicture(editor, picture(new File(app().getCacheDir(), "cover.jpg")));
        crop(editor);
        click(editor.findViewById(R.id.image_big_cover));
        pickPicture(editor, picture(new File(app().getCacheDir(), "big.jpg")));
        crop(editor);
        click(editor.findViewById(R.id.text_go_next));
        // The new row is awaited by name before it is read.
        await(() -> Store.get().find("themes", "name", "晚风合唱团") != null);
        JsonObject theme = Store.get().find("themes", "name", "晚风合唱团");
        // A new theme starts at status 0, with user 1001 as manager and both covers stored as
        // files.
        assertEquals("0", Store.str(theme, "status"));
        assertEquals("film_tv", Store.str(theme, "type"));
        assertEquals("1001", Store.str(theme, "managerId"));
        assertNotNull(Store.get().file(Store.str(theme, "cover")));
        assertNotNull(Store.get().file(Store.str(theme, "bigCover")));
        // Only the first four characters of desc_review are looked for.
        shows(editor, editor.getString(R.string.desc_review).substring(0, 4));

        click(mine.findViewById(R.id.tab_draft_themes));
        shows(mine, "晚风合唱团");
        theme.addProperty("status", "1"); // the review passes it
        click(mine.findViewById(R.id.tab_recent_themes));
        shows(mine.viewPager.getChildAt(0), "晚风合唱团"); // the passed themes' page, before the reviewed ones
        // rowOf finds the edit button inside the row that holds the theme's name.
        click(rowOf(mine, "晚风合唱团", R.id.txt_edit));
        EditOrAddThemeActivity edit = next(EditOrAddThemeActivity.class);
        type(edit, R.id.edit_theme_intro, "晚风的合唱");
        click(edit.findViewById(R.id.text_go_next));
        await(edit::isFinishing);
        assertEquals("晚风的合唱", Store.str(theme, "introduce"));
    }

    @Test
    public void aThemeWithoutACoverIsRefused() {
        logIn("1001");
        // With no theme given, the editor starts empty for a new theme.
        ActivityRouter.getInstance().openEditTheme(host(), null);
        EditOrAddThemeActivity editor = next(EditOrAddThemeActivity.class);
        type(editor, R.id.edit_theme_title, "晚风合唱团");
        type(editor, R.id.edit_theme_intro, "一起唱晚风");
        click(editor.findViewById(R.id.text_go_next));
        // Without a cover the editor only shows a toast, and no themes row is written.
        assertEquals("请添加主题封面", ShadowToast.getTextOfLatestToast());
        assertNull(Store.get().find("themes", "name", "晚风合唱团"));
    }

    @Test
    public void editTheStarInfoOfATheme() throws InterruptedException {
        logIn("1001");
        // The stored theme row is read into SocialThemeDetail with Gson and its editable part is
        // passed as modifyData; modifyType 1 opens the star info form, filled from that data.
        SocialThemeDetail detail = new Gson().fromJson(Store.get().find("themes", "themeId", "2001"), SocialThemeDetail.class);
        EditThemeInfoActivity page = launch(EditThemeInfoActivity.class, new Intent()
                .putExtra("modifyData", detail.getEditableSocialTheme()).putExtra("modifyType", 1));
        EditText hometown = (EditText) page.findViewById(R.id.edit_star_hometown);
        assertEquals("杭州", hometown.getText().toString());
        hometown.setText("苏州");
        click(page.findViewById(R.id.text_go_next));
        await(page::isFinishing);
        // Only hometown was changed; birthday still holds its stored value after the save.
        JsonObject info = Store.get().find("themes", "themeId", "2001").getAsJsonObject("info");
        assertEquals("苏州", Store.str(info, "hometown"));
        assertEquals("1995-06-18", Store.str(info, "birthday"));
    }

    @Test
    public void addAndRemoveASmallManager() throws Exception {
        startApp();
        logIn("1001");
        ActivityRouter.getInstance().openThemeManage(host(), "2001", 2);
        ActivityController<ThemeManageActivity> manage = Robolectric.buildActivity(ThemeManageActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        ThemeManageActivity page = manage.get();
        shows(page, "甜甜圈");
        // The limit of three managers is shown in the section header.
        shows(page, "小管家（最多3位）");

        clickText(page, "添加管理员");
        // Robolectric does not pause the manage screen when another starts, so the test pauses and
        // stops it by hand as the add screen comes on top.
        manage.pause().stop();
        AddSmallManagerActivity add = next(AddSmallManagerActivity.class);
        shows(add, "追星少年");
        // 甜甜圈 already shows on the manage screen and is not offered for adding.
        assertNull(find(add, "甜甜圈"));
        click(rowOf(add, "追星少年", R.id.request));
        await(() -> Store.get().find("themeAuths", "themeId", "2001", "userId", "1002") != null);
        add.finish();

        // Restarting and resuming the manage screen makes it show the newly added manager.
        manage.restart().start().resume();
        shows(page, "追星少年");
        // Removing a manager deletes its themeAuths row and drops it from the list.
        click(rowOf(page, "追星少年", R.id.tv_action));
        await(() -> find(page, "追星少年") == null);
        assertNull(Store.get().find("themeAuths", "themeId", "2001", "userId", "1002"));
    }

    @Test
    public void noSmallManagerIsAddedPastTheLimit() throws InterruptedException {
        startApp();
        // Adding users 1002 and 1005 as managers of theme 2001 takes it to the limit of 3 the
        // toast names.
        for (String userId : new String[]{"1002", "1005"}) {
            JsonObject auth = new JsonObject();
            auth.addProperty("themeId", "2001");
            auth.addProperty("userId", userId);
            Store.get().insert("themeAuths", auth);
        }
        logIn("1001");
        ActivityRouter.getInstance().openThemeManage(host(), "2001", 2);
        ThemeManageActivity page = next(ThemeManageActivity.class);
        // 乐园小编 showing means the manager list has loaded before the add button is tapped.
        shows(page, "乐园小编");
        clickText(page, "添加管理员");
        assertEquals("最多只能设置3位管理员", ShadowToast.getTextOfLatestToast());
        // The refusal starts no screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void silenceAPostsAuthorThenLiftIt() throws InterruptedException {
        logIn("1001");
        ActivityRouter.getInstance().openPostDetail(host(), "3011");
        SocialPostDetailNewActivity post = next(SocialPostDetailNewActivity.class);
        shows(post, "一起组队");
        // On this post, iv_title_search opens the action menu; 禁言 then asks for confirmation
        // before a themeUserCloses row is written for user 1002.
        click(post.findViewById(R.id.iv_title_search));
        clickInDialog("禁言");
        clickInDialog("确定");
        await(() -> Store.get().find("themeUserCloses", "themeId", "2001", "userId", "1002") != null);

        ActivityRouter.getInstance().openThemeManage(host(), "2001", 2);
        ThemeManageActivity manage = next(ThemeManageActivity.class);
        // tab_theme_manager2 lists silenced users; deleting one removes its row and its entry.
        click(manage.findViewById(R.id.tab_theme_manager2));
        shows(manage, "追星少年");
        shows(manage, "橘子汽水");
        click(rowOf(manage, "追星少年", R.id.txt_delete));
        await(() -> Store.get().find("themeUserCloses", "themeId", "2001", "userId", "1002") == null);
        await(() -> find(manage, "追星少年") == null);
    }

    @Test
    public void myThemesListByStatus() throws InterruptedException {
        logIn("1003");
        ActivityRouter.getInstance().openMyThemeList(host());
        MyThemeListActivity page = next(MyThemeListActivity.class);
        shows(page, "星光少女团");
        shows(page, "追星日常");
        shows(page, "林夏");
        click(rowOf(page, "追星日常", R.id.container));
        started(SocialThemeDetailActivity.class);
        // The expired tab is the pager's page 2.
        click(page.findViewById(R.id.tab_expired_themes));
        assertEquals(2, page.viewPager.getCurrentItem());
        click(page.findViewById(R.id.tickets_manual));
        started(JoyWebActivity.class);
    }

    @Test
    public void chooseAThemeToPostIn() throws InterruptedException {
        logIn("1001");
        ActivityRouter.getInstance().openChooseTheme(host());
        ChooseThemeActivity page = next(ChooseThemeActivity.class);
        shows(page, "白昼之城");
        // 周一航 must not be offered here.
        assertNull(find(page, "周一航"));
        click(rowOf(page, "白昼之城", R.id.item));
        // Choosing a row opens a popup whose common post item starts the send screen with theme
        // 2007 and closes the chooser.
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.item_send_common_wrap));
        SendPostV3Activity send = next(SendPostV3Activity.class);
        assertEquals("2007", send.themeId);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aUserWithoutThemesFollowsARecommendedOneToPostIn() throws InterruptedException {
        // All of user 1005's follows are removed, so the chooser offers recommended themes to
        // follow.
        Store.get().remove("themeAttentions", "userId", "1005");
        logIn("1005");
        ActivityRouter.getInstance().openChooseTheme(host());
        ChooseThemeActivity page = next(ChooseThemeActivity.class);
        click(rowOf(page, "林夏", R.id.attention_layer));
        await(() -> Store.get().find("themeAttentions", "themeId", "2001", "userId", "1005") != null);
    }

    @Test
    public void browseThemesByTypeAndLetterAndFollowOne() throws Exception {
        logIn("1001");
        ActivityRouter.getInstance().openAddAttentionTheme(host());
        AddAttentionThemeActivity page = next(AddAttentionThemeActivity.class);
        shows(page, "周一航");
        // A first visit lays the letter guide over the screen; the user taps it away.
        tapGuide(page);
        // The 影视 filter shows 江湖夜雨 and hides 周一航.
        clickText(page, "影视");
        shows(page, "江湖夜雨");
        assertNull(find(page, "周一航"));

        // Following 江湖夜雨 writes a themeAttentions row for theme 2008.
        click(rowOf(page, "江湖夜雨", R.id.follow_action));
        await(() -> Store.get().find("themeAttentions", "themeId", "2008", "userId", "1001") != null);

        click(page.findViewById(R.id.search));
        started(GlobalSearchActivity.class);
    }

    @Test
    public void aFollowedThemeInTheBrowserAsksToUnfollow() throws Exception {
        logIn("1001");
        ActivityRouter.getInstance().openAddAttentionTheme(host());
        AddAttentionThemeActivity page = next(AddAttentionThemeActivity.class);
        tapGuide(page);
        clickText(page, "影视");
        // 白昼之城, theme 2007, is already followed, so its button asks to unfollow; confirming
        // deletes the row.
        click(rowOf(page, "白昼之城", R.id.follow_action));
        clickInDialog("确定");
        await(() -> Store.get().find("themeAttentions", "themeId", "2007", "userId", "1001") == null);
    }

    @Test
    public void unfollowFromTheEditList() throws InterruptedException {
        logIn("1001");
        ActivityRouter.getInstance().openAttentionEdit(host());
        AttentionEditActivity page = next(AttentionEditActivity.class);
        shows(page, "白昼之城");
        click(rowOf(page, "白昼之城", R.id.choose_theme_footer));
        clickInDialog("确定");
        await(() -> Store.get().find("themeAttentions", "themeId", "2007", "userId", "1001") == null);
        await(() -> find(page, "白昼之城") == null);
    }

    @Test
    public void followedThemesFeed() throws InterruptedException {
        logIn("1002");
        ActivityRouter.getInstance().openAttentThemePostList(host());
        AttentThemePostListActivity page = next(AttentThemePostListActivity.class);
        shows(page, "今天循环了一整天");
        String feed = listed(page.getWindow().getDecorView());
        // The feed must hold both listed posts and must not hold the third.
        assertTrue(feed, feed.contains("原著党表示") && feed.contains("《晚风》MV幕后花絮"));
        assertTrue(feed, !feed.contains("晒一下这个月收到的周边"));
    }

    @Test
    public void aGuestsFollowedThemesFeedAsksToLogIn() throws InterruptedException {
        ActivityRouter.getInstance().openAttentThemePostList(host());
        AttentThemePostListActivity page = next(AttentThemePostListActivity.class);
        // For a guest, tapping the attention_theme_none empty-state text opens the login screen.
        clickText(page, page.getString(R.string.attention_theme_none));
        started(LoginActivity.class);
    }

    @Test
    public void fansOfATheme() throws InterruptedException {
        logIn("1001");
        ActivityRouter.getInstance().openThemeDetail(host(), "2001");
        SocialThemeDetailActivity theme = next(SocialThemeDetailActivity.class);
        shows(theme, "林夏");
        click(theme.findViewById(R.id.iv_social_theme_attendee));
        FollowThemeUserListActivity fans = next(FollowThemeUserListActivity.class);
        shows(fans, "乐园小编");
        String text = textOf(fans);
        // Four fans must be listed and 夜猫子 must not be.
        assertTrue(text, text.contains("小鹿乱撞") && text.contains("追星少年") && text.contains("甜甜圈") && text.contains("橘子汽水"));
        assertTrue(text, !text.contains("夜猫子"));
    }

    @Test
    public void hitTopRanksThemesByFlowers() throws InterruptedException {
        ActivityRouter.getInstance().openHitTopDefault(host());
        HitTopActivity page = next(HitTopActivity.class);
        shows(page, "1朵花"); // the fourth, first of the list under the header's top three
        String stars = textOf(page);
        // Names must appear in rank order: 林夏, 周一航, 星光少女团, 陈墨.
        assertTrue(stars, stars.indexOf("林夏") < stars.indexOf("周一航") && stars.indexOf("周一航") < stars.indexOf("星光少女团")
                && stars.indexOf("星光少女团") < stars.indexOf("陈墨"));
        click(rowOf(page, "林夏", R.id.item1st));
        started(SocialThemeDetailActivity.class);
        click(page.findViewById(R.id.tab_title_2));
        shows(page, "白昼之城");
        click(page.findViewById(R.id.lay_hittop_rule));
        started(JoyWebActivity.class);
    }

    @Test
    public void rankingOfAFilmThemeUnderlinesItsTab() throws InterruptedException {
        ActivityRouter.getInstance().openThemeDetail(host(), "2007");
        SocialThemeDetailActivity theme = next(SocialThemeDetailActivity.class);
        // The ranking link is tapped only once the theme has loaded.
        await(theme::hasTheme);
        click(theme.findViewById(R.id.ranking_view));
        HitTopActivity page = next(HitTopActivity.class);
        shows(page, "白昼之城");
        // The indicator's left edge equals tab_title_2's, so that tab is the one marked for this
        // film theme.
        assertEquals(page.findViewById(R.id.tab_title_2).getLeft(), page.findViewById(R.id.indicator).getLeft());
    }

    @Test
    public void olderThemeScreensOpen() throws InterruptedException {
        logIn("1001");
        // These screens are only checked to open and show their content.
        SocialThemeIntroActivity intro = launch(SocialThemeIntroActivity.class, new Intent().putExtra("id_theme", "2001"));
        shows(intro, "主题介绍");
        shows(intro, "林夏");
        AddAttentionV3Activity follow = launch(AddAttentionV3Activity.class, new Intent());
        shows(follow, "添加关注");
    }
}
