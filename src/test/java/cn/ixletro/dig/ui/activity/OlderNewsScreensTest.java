/*
 * Starts four older news screens directly with launch and the intent extras they read, then checks
 * that seeded server articles, comments and tags show up. The two subscription tests log in as
 * user 1001 and check the Store or the tag-filtered list. Every test runs with a 1200dp-high
 * screen qualifier.
 */
package cn.ixletro.dig.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.R;

import dig.server.Store;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The older news screens that nothing opens any more, started through the intents they read:
 * they show their data from the server.
 */
@Config(qualifiers = "h1200dp")
public class OlderNewsScreensTest extends AppTestCase {

    @Test
    public void theOlderArticleDetailShowsTheArticleAndItsComments() throws InterruptedException {
        // The article is chosen by the id_article extra; its title, body text and a comment must
        // all be shown.
        DetailActivity detail = launch(DetailActivity.class, new Intent().putExtra("id_article", "8101"));
        shows(detail, "第五首的编曲绝了");
        String text = textOf(detail);
        assertTrue(text, text.contains("林夏新专辑《晚风》正式上线") && text.contains("主打歌《晚风》由林夏本人作词"));
        assertTrue(text, text.contains("循环一整天了，《晚风》太好听"));
        // A refresh builds the article again in place of the first one.
        detail.onRefresh();
        // settle lets the reload triggered by onRefresh finish before the text is read again.
        settle();
        text = textOf(detail);
        // Equal indexOf and lastIndexOf mean the body text appears once; a second copy left by the
        // refresh would push lastIndexOf to a later position.
        assertEquals(text, text.indexOf("主打歌《晚风》由林夏本人作词"), text.lastIndexOf("主打歌《晚风》由林夏本人作词"));
    }

    @Test
    public void theDailyPicksListTheChosenArticles() throws InterruptedException {
        SeeChoiceness picks = launch(SeeChoiceness.class, new Intent());
        shows(picks, "周一航新剧开机，搭档实力派");
        String text = textOf(picks);
        assertTrue(text, text.contains("林夏新专辑《晚风》正式上线") && text.contains("《白昼之城》收官：悬疑剧的新高度"));
        assertFalse(text, text.contains("苏晚晚综艺名场面盘点"));
    }

    @Test
    public void theSubscriptionCenterSubscribesAChosenTag() throws Exception {
        logIn("1001");
        SubscribeCenterActivity center = launch(SubscribeCenterActivity.class, new Intent());
        shows(center, "综艺");
        // Choosing a tag and tapping done finishes the screen, after which a subscription for tag
        // 8901 is in the Store.
        clickText(center, "音乐");
        click(center.findViewById(R.id.tv_completed));
        await(center::isFinishing);
        assertNotNull(Store.get().find("subscriptions", "userId", "1001", "tagId", "8901"));
    }

    @Test
    public void theSubscribedListShowsTheArticlesOfTheSubscribedTags() throws InterruptedException {
        logIn("1001");
        SubscribeListActivity list = launch(SubscribeListActivity.class, new Intent());
        shows(list, "江湖夜雨定档：原著党的期待");
        String text = textOf(list);
        assertTrue(text, text.contains("《白昼之城》收官：悬疑剧的新高度"));
        // Only articles of subscribed tags appear, so an article outside them is absent.
        assertFalse(text, text.contains("林夏新专辑《晚风》正式上线"));
    }
}
