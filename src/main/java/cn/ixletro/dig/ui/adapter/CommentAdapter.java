/*
 * Supplies comment rows (comment_list_item with CommentHolder) above a footer that opens the
 * comment screen, and applies changes to loaded comments. Methods taking a comment id build an
 * id-only CommentV3 probe and find the loaded comment with indexOf; a null or empty id, no items
 * or no match leaves everything unchanged. Edited comments go back through replaceItem, and
 * removal goes through removeItem. Opening the screen or replying needs setCommentSource to have
 * been called first, because both build CommentV3.ExtraData from that source and do nothing
 * without it.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.data.model.UserOper;
import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.CommentManager;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.wrap_lay.CommentMenu;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.util.UiHelper;

public class CommentAdapter extends ListStateAdapter<CommentV3> {
    private CommentManager commentLogic;
    private boolean anonymous = false;
    private ParamShare commentSource;
    int pageIndex = 0;
    private ListViewFriendly listView;
    CommentMenu footerLay;
    int position;

    public CommentAdapter(Context context, ListViewFriendly listView) {
        super(context);
        this.listView = listView;
        // Inflated without a parent, the footer gets no layout params from its XML root, hence the
        // list params set below.
        View footerView = LayoutInflater.from(this.context).inflate(R.layout.comment_list_item_footer, null);
        footerView.setOnClickListener(new CommentFooterClickListener(this));

        View realFootView = footerView.findViewById(R.id.real_footer);
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // Four times the side margin goes above and below the inner footer, e.g. 40px each for a
        // 10px dimension.
        int padding = resources.getDimensionPixelSize(R.dimen.comment_foot_margin_lr) * 4;
        realFootView.setPadding(0, padding, 0, padding);

        // The footer's empty_view is shown or hidden later by updateEmptyView.
        setFootView(footerView);
        footerLay = new CommentMenu(context, this);
        commentLogic = new CommentManager();
    }

    final void openExtraData() {
        // Without a comment source, a footer tap does nothing.
        if (commentSource != null) {
            CommentV3.ExtraData extraData = new CommentV3.ExtraData(commentSource);
            ActivityRouter.getInstance().openCommentV3((Activity) context, extraData);
        }
    }


    /**
     * 判断评论的作者是自己
     */
    private boolean isOwnComment(CommentV3 comment) {
        // A logged-out user never owns a comment, so their replies are never blocked here.
        return comment != null && UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUser().id.equals(comment.userId);
    }

    @Override
    public View createItemView(int position) {
        return LayoutInflater.from(context).inflate(R.layout.comment_list_item, null);
    }

    /**
     * 回复某条评论
     *
     * @param comment 被回复的评论
     */
    public void replyTo(CommentV3 comment, String content) {
        if (comment == null) {
            return;
        }

        // 不能回复自己的评论
        if (isOwnComment(comment)) {
            UiHelper.showMessageRes(R.string.can_not_reply_own_comment);
            return;
        }

        // With no comment source, the reply is dropped without a message after the own-comment
        // check.
        if (commentSource != null) {
            CommentV3.ExtraData extraData = new CommentV3.ExtraData(commentSource, comment.id,
                    comment.nickName, anonymous, content);
            ActivityRouter.getInstance().openCommentV3((Activity) context, extraData);
        }
    }

    /**
     * 设置评论来源对象
     */
    public void setCommentSource(ParamShare commentSource) {
        this.commentSource = commentSource;
    }

    /**
     * Followers are requested only for a comment present in the list. The callback keeps the
     * comment found now and finds it again by id when the result arrives.
     */
    public void loadFollowers(String commentId) {
        if (TextUtils.isEmpty(commentId) || items == null) {
            return;
        }

        int index = items.indexOf(new CommentV3(commentId));
        if (index != -1) {
            commentLogic.loadFollowers(commentId, new CommentFollowCallback(this, index));
        }
    }

    public void updateAgreeState(String commentId, boolean agree) {
        // A logged-in user is needed because an agree adds that user to the comment's agree list.
        if (TextUtils.isEmpty(commentId) || !UserSession.getInstance().isLoggedIn() || items == null) {
            return;
        }

        int index = items.indexOf(new CommentV3(commentId));
        if (index != -1) {
            CommentV3 comment = items.get(index);
            // true records an agree: the flag is set, the user goes to the front of agreeUserList
            // and agreeCount rises, e.g. from 3 to 4. false records a combat and raises
            // combatCount. Nothing checks the current state, so a repeated call counts again.
            if (agree) {
                comment.setAgree(true);
                UserOper user = new UserOper(UserSession.getInstance().getUser().id);
                user.headPic = UserSession.getInstance().getUser().headPic;
                comment.agreeUserList.add(0, user);
                comment.agreeCount += 1;
            } else {
                comment.setCombat(true);
                comment.combatCount += 1;
            }
            replaceItem(comment, true);
        }
    }

    public void updateEmptyView(boolean isListEmpty) {
        // empty_view lives inside the footer that the constructor installs.
        if (footView != null) {
            footView.findViewById(R.id.empty_view).setVisibility(isListEmpty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public ViewHolder<CommentV3> createViewHolder(int position) {
        return new CommentHolder(this);
    }

    public void addScore(String commentId) {
        if (!TextUtils.isEmpty(commentId) && items != null) {
            int index = items.indexOf(new CommentV3(commentId));
            if (index != -1) {
                CommentV3 comment = items.get(index);
                // Each call adds the configured shoot score once, e.g. a score of 10 plus a shoot
                // score of 2 gives 12.
                comment.score += AppSettings.getShootScore();
                replaceItem(comment, true);
            }
        }
    }

    public void updateViewState(int nowPage) {
        pageIndex = nowPage;
    }

    public boolean removeComment(String commentId) {
        boolean success = false;
        if (!TextUtils.isEmpty(commentId) && items != null) {
            CommentV3 comment = new CommentV3(commentId);
            int index = items.indexOf(comment);
            if (index != -1) {
                // Moves the stored position down by one, e.g. from 5 to 4, before the row is
                // removed.
                updateFootView(position - 1);
                // The id-only probe is handed to removeItem together with the list view.
                removeItem(comment, listView);
                success = true;
            }
        }
        // True only when a comment with that id was found in the list.
        return success;
    }

    public void updateFootView(int position) {
        this.position = position;
    }
}
