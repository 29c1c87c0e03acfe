/*
 * Confirmation result for deleting a post: confirming calls cancelPostCollect with the post id,
 * while cancel and toggle do nothing.
 */
package cn.ixletro.dig.ui.adapter;

import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.util.StateCallback;

class PostDeleteCallback implements StateCallback {

    final PostAdapter adapter;
    final SocialPost post;

    PostDeleteCallback(PostAdapter adapter, SocialPost post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onConfirm() {
        // post.id is read without a null check; the click listener only passes a non-null post.
        adapter.postLogic.cancelPostCollect(post.id, new PostDeleteResultCallback(this));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onToggle(boolean state) {

    }
}
