/*
 * These tests drive the search and tag screens and check what the result lists show and what they
 * leave out. The global search is opened through ActivityRouter from the host and waits for its
 * hot words. The search helper types a word and fires the keyboard's search action on the same
 * box. Results are checked through the screen's text, and following a theme from the results is
 * checked against Store and the row's own counters. The tag picker runs with the very intent the
 * router started for a result, so its result code and tag extra can be read back.
 */
package cn.ixletro.dig.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.JoyTag;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.router.ActivityRouter;

import dig.server.Store;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Searching and tags: the global search with its hot words, results and "more" lists, the
 * article search, posts of a tag, the hot tags and picking a tag for a post.
 */
@Config(qualifiers = "h1200dp")
public class SearchScreensTest extends AppTestCase {

    @Test
    public void aWordFindsThemesUsersAndPostsThatHoldIt() throws InterruptedException {
        // The single character 星 finds themes, users and posts, while 周一航 does not match and is
        // not listed.
        GlobalSearchActivity search = openSearch();
        search("星", search);
        shows(search, "应援色是星光紫");

        String text = textOf(search);
        assertTrue(text, text.contains("星光少女团") && text.contains("星期八的旅行") && text.contains("追星日常"));
        assertTrue(text, text.contains("追星少年"));
        assertTrue(text, text.contains("追星两年最大的收获") && text.contains("应援色是星光紫"));
        assertFalse(text, text.contains("周一航"));
    }

    @Test
    public void aWordThatFindsNothingLeavesTheSearchBox() throws InterruptedException {
        GlobalSearchActivity search = openSearch();
        search("没有这个词", search);
        // The test waits until both the tips panel and the loading view are hidden, so the search
        // has finished with no results.
        await(() -> !search.findViewById(R.id.tips_lay).isShown() && !search.isLoadingViewShown());
        // The search box is still shown, so the user can try another word.
        assertTrue(search.findViewById(R.id.search_edit).isShown());
    }

    @Test
    public void backAfterAWordThatFindsNothingShowsTheHotWords() throws InterruptedException {
        GlobalSearchActivity search = openSearch();
        search("没有这个词", search);
        // The empty page (没有找到数据) shows in place of the hot words.
        await(() -> !search.findViewById(R.id.tips_lay).isShown() && !search.isLoadingViewShown());
        // btn_back leaves the empty results and brings back the hot words without closing the
        // screen.
        click(search.findViewById(R.id.btn_back));
        shows(search, "星光少女团");
        assertFalse(search.isFinishing());
    }

    @Test
    public void aHotWordSearchesAndAThemeIsFollowedFromTheResults() throws Exception {
        logIn("1001");
        GlobalSearchActivity search = openSearch();
        // Tapping the hot word 巡演 runs a search for it.
        clickText(search, "巡演");
        shows(search, "夏至乐队");
        View row = find(search, "夏至乐队");
        // The test walks up from the matched text to the ancestor view whose tag is a SocialTheme,
        // which is the whole result row.
        while (!(row.getTag() instanceof SocialTheme)) {
            row = (View) row.getParent();
        }
        SocialTheme theme = (SocialTheme) row.getTag();
        // The count before following is read from the row's SocialTheme, so the test works
        // whatever the theme's starting count is.
        int before = theme.attentionCount;
        click(row.findViewById(R.id.img_attention));
        // isBeFollowedForV3 turns true once the follow completes, and the Store row for theme 2005
        // is checked after that.
        await(theme::isBeFollowedForV3);

        assertNotNull(Store.get().find("themeAttentions", "themeId", "2005", "userId", "1001"));
        // The theme gains exactly one themeAttentions row, and the row's count text shows the same
        // new number.
        assertEquals(before + 1, Store.get().count("themeAttentions", "themeId", "2005"));
        assertEquals(String.valueOf(before + 1),
                ((TextView) row.findViewById(R.id.txt_count_attention)).getText().toString());
    }

    @Test
    public void theMorePostsRowListsEveryPostFound() throws InterruptedException {
        GlobalSearchActivity search = openSearch();
        search("安利", search);
        // The search_more_posts row opens the full list of posts for the word.
        clickText(search, search.getString(R.string.search_more_posts));

        SearchPostListActivity posts = next(SearchPostListActivity.class);
        shows(posts, "安利一部陈墨的冷门电影");
        String text = textOf(posts);
        assertTrue(text, text.contains("跟着节目去了同一家小店") && text.contains("上海站抢票攻略整理好了"));
    }

    @Test
    public void theArticleSearchListsTheArticlesFound() throws InterruptedException {
        // The article search takes its word from the keyword extra.
        SearchArticleListActivity articles = launch(SearchArticleListActivity.class,
                new Intent().putExtra("keyword", "晚风"));
        shows(articles, "《晚风》MV幕后花絮");
        String text = textOf(articles);
        assertTrue(text, text.contains("林夏新专辑《晚风》正式上线"));
        assertFalse(text, text.contains("江湖夜雨"));
    }

    @Test
    public void theHotTagsShowAndATagListsItsPosts() throws InterruptedException {
        HotTagActivity tags = openHotTags();
        String text = textOf(tags);
        // The hot tags include #追剧打卡# and #应援# but not #周边#.
        assertTrue(text, text.contains("#追剧打卡#") && text.contains("#应援#"));
        assertFalse(text, text.contains("#周边#"));

        // Tapping #安利# opens SearchPostResultActivity, which lists only posts with that tag.
        clickText(tags, "#安利#");
        SearchPostResultActivity posts = next(SearchPostResultActivity.class);
        shows(posts, "今天循环了一整天《晚风》");
        text = textOf(posts);
        assertFalse(text, text.contains("签售会排了四个小时"));
    }

    @Test
    public void aTagIsPickedForAPost() throws InterruptedException {
        // The host activity stands as the post editor that asks for a tag.
        Activity post = host();
        ActivityRouter.getInstance().openPostTagList(post);
        // The picker is launched with the exact intent the router started for a result, so it runs
        // just as it would for that request.
        Intent request = shadowOf(post).getNextStartedActivityForResult().intent;
        PostTagListActivity pick = launch(PostTagListActivity.class, request);
        shows(pick, "周边");
        clickText(pick, "周边");

        // Picking a tag finishes the picker at once with RESULT_OK.
        assertTrue(pick.isFinishing());
        ShadowActivity picked = shadowOf(pick);
        assertEquals(Activity.RESULT_OK, picked.getResultCode());
        // The picked JoyTag comes back as the serializable tag extra, and its tagId is 9004 for
        // 周边.
        assertEquals("9004", ((JoyTag) picked.getResultIntent().getSerializableExtra("tag")).tagId);
    }

    /**
     * The global search opens from the host, and the test waits until the hot word 星光少女团 shows, so
     * callers start from the hot words.
     */
    private static GlobalSearchActivity openSearch() throws InterruptedException {
        ActivityRouter.getInstance().openGlobalSearch(host());
        GlobalSearchActivity search = next(GlobalSearchActivity.class);
        shows(search, "星光少女团");
        return search;
    }

    /**
     * The hot-tag screen opens from the host and is returned once #安利# is shown.
     */
    private static HotTagActivity openHotTags() throws InterruptedException {
        ActivityRouter.getInstance().openHotTag(host());
        HotTagActivity tags = next(HotTagActivity.class);
        shows(tags, "#安利#");
        return tags;
    }

    /** Types the word and presses the keyboard's search key. */
    private static void search(String word, GlobalSearchActivity search) {
        type(search, R.id.search_edit, word);
        ((EditText) search.findViewById(R.id.search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
