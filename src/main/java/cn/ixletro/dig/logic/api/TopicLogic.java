/*
 * Loads the topic for an article with one ItemLoader<Topic>, built once and kept in a field. Each
 * call resets the URL, the id parameter and the listener, then refreshes, so the latest listener
 * replaces any earlier one.
 */
package cn.ixletro.dig.logic.api;

import c.a.a.e.b_2;
import cn.ixletro.dig.data.model.Topic;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.ItemLoader;

public class TopicLogic {

    private ItemLoader<Topic> topicLoader;

    /**
     * 话题
     */
    public void loadTopic(String articleId, DataListener dataListener) {
        if (topicLoader == null) {
            topicLoader = new ItemLoader<>();
            topicLoader.setItemClass(Topic.class);
        }
        b_2 params = new b_2();
        params.a("id", articleId);
        topicLoader.setUrl("http://web.service.example/web/lb/article_topic");
        topicLoader.setParams(params);
        topicLoader.setListener(dataListener);
        topicLoader.onRefresh();
    }

}
