/*
 * Clickable span used inside follow-up reply text; the constructor chosen sets its type. Type 1
 * holds a user id in url and opens that user's personal page. Type 2 holds a follow-up comment and
 * the main comment id, and starts a reply through the adapter.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.logic.router.ActivityRouter;

    class MentionSpan extends ClickableSpan {
    private int type;
    private String url;
    private CommentV3 comment;
    private String commentId;
    final CommentAdapter parent;

    public MentionSpan(CommentAdapter parent, String url) {
        this.parent = parent;
        this.url = url;
        type = 1;
    }

    public MentionSpan(CommentAdapter parent, CommentV3 comment, String commentId) {
        this.parent = parent;
        this.comment = comment;
        this.commentId = commentId;
        type = 2;
    }

    @Override
    public void onClick(View view) {
        // A null user id or comment makes the click do nothing. Only type 1 casts the adapter's
        // context to Activity.
        switch (type) {
            case 1:
                if (url != null) {
                    ActivityRouter.getInstance().openPersonal((Activity) parent.context, url);
                }
                break;
            case 2:
                if (comment != null) {
                    parent.replyTo(comment, commentId);
                }
                break;
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so neither type picks up the default link colour or underline. Type
        // 2 text keeps the paint's current colour, and only type 1 gets the mention colour.
        if (type == 1) {
            ds.setColor(parent.resources.getColor(R.color.comment_detail_mention_text));
        }
        ds.setUnderlineText(false);
    }
}
