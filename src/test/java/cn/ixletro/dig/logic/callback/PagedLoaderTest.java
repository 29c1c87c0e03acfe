/*
 * Serves 25 generated tags from tag_postTags and records the curPage and pageSize of every
 * request. It then checks what ArticleCategoryLogic.loadTags hands a Recorder over a refresh, two
 * load-mores and a second refresh. Another test answers with an error reply and expects an empty
 * list marked as having no more. The recording lists are instance fields, so they start empty in
 * each test.
 */
package cn.ixletro.dig.logic.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.ixletro.dig.data.model.JoyTag;
import cn.ixletro.dig.logic.api.ArticleCategoryLogic;

import cn.ixletro.dig.AppTestCase;

import com.google.gson.JsonObject;

import dig.server.Reply;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * PagedLoader through the API classes: the page asked for (curPage 1 on refresh, then
 * items / pageSize + 1), the page size, and how the list is cut from the reply.
 */
public class PagedLoaderTest extends AppTestCase {

    /**
     * Kept as strings because that is how the request parameters arrive.
     */
    private final List<String> curPages = new ArrayList<String>();
    private final List<String> pageSizes = new ArrayList<String>();

    @After
    public void restoreEndpoints() throws Exception {
        ServerTests.restore();
    }

    /** 25 tags, paged as the request asks, recording the paging keys of each request. */
    private void answerTags() throws Exception {
        final List<JsonObject> tags = new ArrayList<JsonObject>();
        // Tags are numbered 1 to 25, so tag 11 is the first item of page 2 and the last page holds
        // 5.
        for (int i = 1; i <= 25; i++) {
            JsonObject tag = new JsonObject();
            tag.addProperty("tagId", String.valueOf(i));
            tag.addProperty("tag", "话题" + i);
            tags.add(tag);
        }
        ServerTests.answer("tag_postTags", (store, params) -> {
            curPages.add(params.get("curPage"));
            pageSizes.add(params.get("pageSize"));
            // The reply is cut from the full list using the request's own paging keys.
            return Reply.list(Reply.page(tags, params));
        });
    }

    @SuppressWarnings("unchecked")
    private static List<JoyTag> tagsOf(ServerTests.Recorder recorder) {
        // On failure, the assertion message carries the recorded DataFail.
        assertNotNull("no success: " + recorder.fail, recorder.success);
        return (List<JoyTag>) recorder.success.data;
    }

    @Test
    public void refreshAsksPageOneAndLoadMoreTheNextPage() throws Exception {
        answerTags();
        ArticleCategoryLogic logic = new ArticleCategoryLogic();
        ServerTests.Recorder recorder = new ServerTests.Recorder();

        // Argument 2 refreshes and 1 loads more, as the recorded curPages confirm. This refresh
        // asks for page 1 and gets 10 items.
        logic.loadTags(2, recorder);
        await(recorder::done);
        assertEquals(10, tagsOf(recorder).size());
        assertFalse(recorder.success.noMore);

        // With 10 items held, 10 / 10 + 1 asks for page 2, and the list grows to 20.
        logic.loadTags(1, recorder);
        await(recorder::done);
        assertEquals(20, tagsOf(recorder).size());
        // Index 10 is the first item of page 2, which shows the new page is appended after the old
        // one.
        assertEquals("话题11", tagsOf(recorder).get(10).getTag());

        // 20 / 10 + 1 asks for page 3, which holds only tags 21 to 25. The list reaches 25, and
        // the short page sets noMore.
        logic.loadTags(1, recorder);
        await(recorder::done);
        assertEquals(25, tagsOf(recorder).size());
        assertTrue(recorder.success.noMore);

        // A refresh after the end starts again from page 1 with 10 items, and the list does not
        // grow to 35.
        logic.loadTags(2, recorder);
        await(recorder::done);
        assertEquals(10, tagsOf(recorder).size());

        assertEquals(Arrays.asList("1", "2", "3", "1"), curPages);
        assertEquals(Arrays.asList("10", "10", "10", "10"), pageSizes);
    }

    @Test
    public void replyWithoutBracketsIsAnEmptyCompleteList() throws Exception {
        // An error reply is not reported as a failure. The loader turns it into an empty list that
        // has no more pages.
        ServerTests.answer("tag_postTags", (store, params) -> Reply.error(1, "出错了"));
        ServerTests.Recorder recorder = new ServerTests.Recorder();

        new ArticleCategoryLogic().loadTags(2, recorder);
        await(recorder::done);

        assertTrue(tagsOf(recorder).isEmpty());
        assertTrue(recorder.success.noMore);
    }
}
