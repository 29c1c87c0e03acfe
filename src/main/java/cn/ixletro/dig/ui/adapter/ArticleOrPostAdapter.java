/*
 * Feeds the base SocialPostAdapter with ArticleOrPost templates. Each incoming post, and each bare
 * model id, is wrapped as an ArticleOrPost. Subclasses can replace the wrapping through
 * toArticleOrPost and fromId.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;

import cn.ixletro.dig.data.model.ArticleOrPost;
import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.data.model.SocialPostTemplateInterface;

public class ArticleOrPostAdapter extends SocialPostAdapter {
    public ArticleOrPostAdapter(Context context, boolean postive) {
        super(context, postive);
    }

    @Override
    protected SocialPostTemplateInterface toTemplateFromPost(SocialPost post) {
        return toArticleOrPost(post);
    }

    @Override
    protected SocialPostTemplateInterface toTemplateFromId(String modelId) {
        return fromId(modelId);
    }

    protected ArticleOrPost toArticleOrPost(SocialPost post) {
        return ArticleOrPost.buildByPost(post);
    }

    protected ArticleOrPost fromId(String modelId) {
        // A bare id is always wrapped with the kind "post".
        return new ArticleOrPost(modelId, "post");
    }
}
