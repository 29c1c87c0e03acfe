package cn.ixletro.dig.ui.adapter;

import android.content.Context;

import cn.ixletro.dig.data.model.ArticleOrPost;

/**
 * Feed adapter of the old attention tab: the ArticleOrPost adapter that can also mark an item's
 * author as followed or not.
 */
public class AttentionAdapter extends ArticleOrPostAdapter {
    public AttentionAdapter(Context context, boolean postive) {
        super(context, postive);
    }

    /**
     * The item is found by its id as the other updates find it; an unknown id changes nothing.
     */
    public void setItemAttention(String feedId, boolean attention) {
        int index = getItems().indexOf(fromId(feedId));
        if (index != -1) {
            ArticleOrPost item = (ArticleOrPost) getItems().get(index);
            item.setIsHasAttention(attention);
            replaceItem(item, true);
        }
    }
}
