/*
 * Relays a changed SocialPost from a row back into the adapter. The subclass converts the post to
 * its template type, then replaceItem refreshes the matching row.
 */
package cn.ixletro.dig.ui.adapter;

import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.data.model.SocialPostTemplateInterface;
import cn.ixletro.dig.ui.wrap_lay.OnPostChangedListener;

class SocialPostActionListener implements OnPostChangedListener {
    final SocialPostAdapter owner;

    SocialPostActionListener(SocialPostAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onPostChanged(SocialPost post) {
        SocialPostTemplateInterface item = owner.toTemplateFromPost(post);
        owner.replaceItem(item, true);
    }
}
