/*
 * Clickable span used inside reply lines. Its constructor fixes one of two modes: a user span
 * opens that user's personal page, and a comment span starts a reply to the given comment through
 * the adapter. Both modes drop the underline, and only user spans are recolored.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.logic.router.ActivityRouter;

class CommentLinkSpan extends ClickableSpan {
    private final static int TYPE_USER = 1;
    private final static int TYPE_COMMENT = 2;
    final CommentAdapter2 adapter;

    private int kind;
    private String userId;
    private CommentV3 comment;
    private String source;

    /**
     * Comment mode. The source string is passed unchanged to replyComment, and the reply list
     * passes the parent comment's id here.
     */
    public CommentLinkSpan(CommentAdapter2 adapter, CommentV3 comment, String source) {
        this.adapter = adapter;
        this.comment = comment;
        this.source = source;
        this.kind = TYPE_COMMENT;
    }

    /**
     * User mode. The span only needs the id of the user to open.
     */
    public CommentLinkSpan(CommentAdapter2 adapter, String userId) {
        this.adapter = adapter;
        this.userId = userId;
        this.kind = TYPE_USER;
    }

    /**
     * A span built with a null userId or a null comment does nothing when clicked.
     */
    @Override
    public void onClick(View v) {
        switch (kind) {
            case TYPE_USER:
                if (null != userId) {
                    ActivityRouter.getInstance().openPersonal((Activity) adapter.context, userId);
                }
                break;
            case TYPE_COMMENT:
                if (null != this.comment) {
                    adapter.replyComment(comment, source);
                }
                break;
            default:
                break;
        }
    }

    /**
     * super is not called, so comment spans keep the TextView's own text color instead of a link
     * color, while user spans get blue_link.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        if (kind == TYPE_USER) {
            ds.setColor(adapter.resources.getColor(R.color.blue_link));
        }
        ds.setUnderlineText(false);
    }
}
