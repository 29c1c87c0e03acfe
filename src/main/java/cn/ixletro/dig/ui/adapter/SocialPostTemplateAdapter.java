/*
 * Passes SocialPost objects to the base SocialPostAdapter unchanged. A bare id becomes a new
 * SocialPost. Subclasses can override toPost and postFromId.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;

import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.data.model.SocialPostTemplateInterface;

public class SocialPostTemplateAdapter extends SocialPostAdapter {
    public SocialPostTemplateAdapter(Context context, boolean postive) {
        super(context, postive);
    }

    @Override
    protected SocialPostTemplateInterface toTemplateFromPost(SocialPost post) {
        return toPost(post);
    }

    @Override
    protected SocialPostTemplateInterface toTemplateFromId(String modelId) {
        return postFromId(modelId);
    }

    protected SocialPost toPost(SocialPost post) {
        // Identity mapping: the same instance is returned, not a copy.
        return post;
    }

    protected SocialPost postFromId(String modelId) {
        return new SocialPost(modelId);
    }
}
