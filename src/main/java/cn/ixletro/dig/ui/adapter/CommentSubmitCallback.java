/*
 * Receives the result of loading a post's comments. When that result carries a CommentUserInfo, it
 * hands it to the post and refreshes that post's row in the owning adapter.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;

import cn.ixletro.dig.data.model.CommentUserInfo;
import cn.ixletro.dig.data.model.SocialPostTemplateInterface;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class CommentSubmitCallback implements DataListener {
    final SocialPostAdapter owner;
    final SocialPostTemplateInterface post;

    CommentSubmitCallback(SocialPostAdapter owner, SocialPostTemplateInterface post) {
        this.owner = owner;
        this.post = post;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(DataSuccess success) {
        // The owner's context is cast to Activity, so the adapter must have been built with one.
        // Nothing changes once that activity is finishing or when the data is of another type.
        if (!((Activity) owner.context).isFinishing() && success.data != null && success.data instanceof CommentUserInfo) {
            CommentUserInfo info = (CommentUserInfo) success.data;
            post.doOnCommentUserChanged(info);
            owner.replaceItem(post, true);
        }
    }

    @Override
    public void onFail(DataFail fail) {

    }
}
