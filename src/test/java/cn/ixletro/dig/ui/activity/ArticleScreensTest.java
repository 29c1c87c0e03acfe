/*
 * Opens news screens through ActivityRouter, as the app's lists do, against articles seeded in the
 * replacement server's Store. The tests check the shown text and counts, and the Store rows after
 * agree, collect, combat and follow clicks. Settings are also carried from one article to the
 * next. The class runs with a screen 1200dp high. route starts a screen by content id and type and
 * returns the next started activity. openArticle also waits until the loaded title shows, and
 * openColumn waits for a known entry of the column.
 */
package cn.ixletro.dig.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppPaths;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.view.FrameWithNight;
import cn.ixletro.dig.ui.view.JoyViewPager;

import com.google.gson.JsonObject;

import dig.server.Store;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * News articles as a reader meets them: from a column's list into an article, agreeing and
 * collecting, the font and night settings, photo, live and topic articles, and columns.
 */
@Config(qualifiers = "h1200dp")
public class ArticleScreensTest extends AppTestCase {

    @Test
    public void anArticleOpensFromItsColumnListAndReads() throws InterruptedException {
        ArticleCategoryDetailActivity column = openColumn("8501", "programa");
        clickText(column, "林夏新专辑《晚风》正式上线");

        ArticleDetailActivity article = next(ArticleDetailActivity.class);
        shows(article, "主打歌《晚风》由林夏本人作词");
        String text = textOf(article);
        assertTrue(text, text.contains("林夏新专辑《晚风》正式上线") && text.contains("林夏的第三张录音室专辑"));
        assertTrue(text, text.contains("作者：乐园小编"));
    }

    @Test
    public void anArticleIsAgreedAndCollected() throws InterruptedException {
        logIn("1001");
        ArticleDetailActivity article = openArticle("8101");
        click(article.findViewById(R.id.agree_action));
        // The shown agree count must reach 3, and a matching agree row must exist for this user.
        await(() -> "3".equals(((TextView) article.findViewById(R.id.tv_agree_count)).getText().toString()));
        assertNotNull(Store.get().find("agrees", "type", "article", "sourceId", "8101", "userId", "1001"));

        click(article.findViewById(R.id.collect_action));
        await(() -> article.articleDetail.isArticleHasCollected());
        assertNotNull(Store.get().find("collects", "type", "article", "sourceId", "8101", "userId", "1001"));

        // A fresh screen reads the collected state and the count back from the server, not from
        // the first screen.
        ArticleDetailActivity again = openArticle("8101");
        assertTrue(again.articleDetail.isArticleHasCollected());
        assertEquals("3", ((TextView) again.findViewById(R.id.tv_agree_count)).getText().toString());
    }

    @Test
    public void anAgreedArticleTakesNoCombat() throws InterruptedException {
        logIn("1002");
        ArticleDetailActivity article = openArticle("8101");
        // Seeded user 1002 has already agreed to this article, so combat is refused with a toast
        // and no combat row is written.
        click(article.findViewById(R.id.combat_action));

        assertEquals(article.getString(R.string.tip_agreeed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, Store.get().count("agrees", "type", "article", "sourceId", "8101", "operate", "combat"));
    }

    @Test
    public void theFontPanelSetsTheSizeAndNightMode() throws InterruptedException {
        ArticleDetailActivity article = openArticle("8101");
        click(article.findViewById(R.id.font_size_bar));
        Dialog panel = ShadowDialog.getLatestDialog();
        ((SeekBar) panel.findViewById(R.id.font_seekbar)).setProgress(0);
        TextView paragraph = find(article, "林夏的第三张录音室专辑");
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                article.getResources().getDisplayMetrics()), paragraph.getTextSize(), 0.01f);

        click(panel.findViewById(R.id.theme_switch));
        assertTrue(((CompoundButton) panel.findViewById(R.id.theme_switch)).isChecked());
        FrameWithNight frame = firstOf(article.getWindow().getDecorView(), FrameWithNight.class);
        // Night mode shows the last child of the FrameWithNight as its overlay.
        assertEquals(View.VISIBLE, frame.getChildAt(frame.getChildCount() - 1).getVisibility());

        ArticleDetailActivity next = openArticle("8103");
        TextView other = find(next, "《白昼之城》昨晚迎来大结局");
        // The next article uses the same text size and night mode, which are kept in AppSettings.
        assertEquals(paragraph.getTextSize(), other.getTextSize(), 0.01f);
        assertTrue(AppSettings.isNightMode());
    }

    @Test
    public void aPhotoArticleSwipesAndSavesAPicture() throws InterruptedException {
        // The start screen keeps the image address of the home data, before which paths are read.
        AppSettings.setImageUrl(Store.str(Store.get().table("homeData").get(0), "imageUrl"));
        ArticleImgActivity photos = (ArticleImgActivity) route("8104", "images", ArticleImgActivity.class);
        shows(photos, "1/3");
        ((JoyViewPager) photos.findViewById(R.id.pager_details_top_image)).setCurrentItem(1);
        idle();
        String text = textOf(photos);
        assertTrue(text, text.contains("2/3") && text.contains("全场亮起星光紫"));

        click(photos.findViewById(R.id.grp_article_details_save));
        // Saving asks for confirmation in a dialog first.
        clickInDialog(photos.getString(R.string.ok));
        await(() -> photos.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        // The saved file is named by article id and page number counted from 1, so pager index 1
        // becomes _2.
        assertTrue(new File(AppPaths.picDir, "8104_2.png").length() > 0);
    }

    @Test
    public void aLiveArticleShowsANewCommentAfterPolling() throws InterruptedException {
        ArticleLiveActivity live = (ArticleLiveActivity) route("8106", "live", ArticleLiveActivity.class);
        shows(live, "前排占好位置了！");
        click(live.findViewById(R.id.live_notify_icon));

        JsonObject comment = new JsonObject();
        comment.addProperty("id", Store.get().newId());
        comment.addProperty("source", "live");
        comment.addProperty("sourceId", "8106");
        comment.addProperty("userId", "1003");
        comment.addProperty("parentId", "0");
        comment.addProperty("comments", "主唱出来了！");
        comment.addProperty("contentType", "text");
        // The timestamp is one past now, so the comment is newer than any shown when the screen
        // loaded.
        comment.addProperty("createTimeStamp", Store.now() + 1);
        Store.get().insert("comments", comment);
        // The comment is not shown before a poll runs.
        assertFalse(textOf(live).contains("主唱出来了！"));

        // Advancing the main looper by 15 seconds lets the live screen's polling fetch the new
        // comment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        shows(live, "主唱出来了！");
    }

    @Test
    public void aTopicListsItsArticles() throws InterruptedException {
        TopicActivity topic = (TopicActivity) route("8105", "topic", TopicActivity.class);
        shows(topic, "热播剧集");
        String text = textOf(topic);
        assertTrue(text, text.contains("《白昼之城》收官：悬疑剧的新高度") && text.contains("江湖夜雨定档：原著党的期待"));
        assertTrue(text, text.contains("人气新作") && text.contains("周一航新剧开机，搭档实力派"));

        clickText(topic, "江湖夜雨定档：原著党的期待");
        ArticleDetailActivity article = next(ArticleDetailActivity.class);
        shows(article, "首支预告片今日发布");
    }

    @Test
    public void aColumnListsItsArticlesAndIsFollowed() throws InterruptedException {
        logIn("1001");
        ArticleCategoryDetailActivity column = openColumn("8501", "programa");
        String text = textOf(column);
        assertTrue(text, text.contains("林夏新专辑《晚风》正式上线") && text.contains("苏晚晚综艺名场面盘点"));
        // Articles of other columns are not listed.
        assertFalse(text, text.contains("《白昼之城》收官"));
        assertFalse(column.findViewById(R.id.grp_view_list_publish).isShown());

        click(column.findViewById(R.id.grp_article_category_follow));
        await(() -> Store.get().find("categoryAttentions", "categoryId", "8501", "userId", "1001") != null);
        // After following, the column's attention count shows 3.
        await(() -> "3".equals(((TextView) column.findViewById(R.id.txt_article_category_attention)).getText().toString()));
    }

    @Test
    public void eachNewsScreenGoesBackByItsArrowOnceLoaded() throws InterruptedException {
        goesBack(route("8101", "media", ArticleDetailActivity.class), "主打歌《晚风》由林夏本人作词");
        goesBack(route("8104", "images", ArticleImgActivity.class), "1/3");
        goesBack(route("8106", "live", ArticleLiveActivity.class), "前排占好位置了！");
        goesBack(route("8105", "topic", TopicActivity.class), "热播剧集");
    }

    private static void goesBack(Activity news, String loaded) throws InterruptedException {
        // Waits for the screen's content before pressing its back arrow, as the test name
        // requires.
        shows(news, loaded);
        goesBack(news);
    }

    private static ArticleCategoryDetailActivity openColumn(String id, String type) throws InterruptedException {
        ActivityRouter.getInstance().openArticleCategory(host(), id, type);
        ArticleCategoryDetailActivity column = next(ArticleCategoryDetailActivity.class);
        shows(column, "林夏新专辑《晚风》正式上线");
        return column;
    }

    private static ArticleDetailActivity openArticle(String id) throws InterruptedException {
        ArticleDetailActivity article = (ArticleDetailActivity) route(id, "media", ArticleDetailActivity.class);
        // articleDetail is set when the article loads; waiting until its title shows means the
        // content has been rendered.
        await(() -> article.articleDetail != null && textOf(article).contains(article.articleDetail.title));
        return article;
    }

    /** Opens an article of a type as the app's lists do. */
    private static Activity route(String id, String type, Class<? extends Activity> screen) {
        ActivityRouter.getInstance().routeContent(host(), id, type, null, null);
        return next(screen);
    }
}
