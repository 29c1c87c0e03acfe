/*
 * Backs a comment list whose rows come from CommentViewHolder and whose footer is a tappable
 * refresh item. Agreeing goes through ThemeService behind an ActionLock. Replying and
 * openExtraData open the comment screen with extras built from the ParamShare given to
 * setActionListener. updateComment and deleteComment find a row by comment id and patch it or act
 * on it. The context must be an Activity, since both screen-opening paths cast it.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.data.model.UserOper;
import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.CommentManager;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.util.ActionLock;
import cn.ixletro.dig.util.UiHelper;

import java.util.List;

public class CommentAdapter2 extends ListStateAdapter<CommentV3> {

    private ThemeService combatApi;
    private CommentManager agreeApi;
    private ParamShare actionListener;
    /**
     * Gate for agree requests: agreeComment starts a request only while the gate is unlocked, and
     * it locks the gate first so repeated taps cannot send duplicates.
     */
    ActionLock limiter;

    public CommentAdapter2(Context context) {
        super(context);
        View noMoreView = LayoutInflater.from(this.context).inflate(R.layout.noresult_refresh_item_layout, null);
        noMoreView.setOnClickListener(new CommentRefreshListener(this));
        View containerView = noMoreView.findViewById(R.id.refresh_container);
        // List children need AbsListView layout params; the footer spans the full width and wraps
        // its height.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        noMoreView.setLayoutParams(layoutParams);
        // Vertical padding is twice the avatar padding, for example 16px above and below when that
        // dimension is 8px.
        int verticleMargin = 2 * resources.getDimensionPixelSize(R.dimen.user_avatar_padding);
        containerView.setPadding(0, verticleMargin, 0, verticleMargin);
        setFootView(noMoreView);
        agreeApi = new CommentManager();
        combatApi = new ThemeService();
        limiter = new ActionLock(context);
    }

    /**
     * Does nothing until setActionListener has supplied a ParamShare.
     */
    final void openExtraData(){
        if (actionListener!=null){
            CommentV3.ExtraData extra = new CommentV3.ExtraData(actionListener);
            ActivityRouter.getInstance().openCommentV3((Activity) context, extra);
        }
    }

    void agreeComment(CommentV3 comment){
        // Stops unless requireLogin returns true. An earlier agree or combat on the same comment
        // is reported instead of sent, and while the limiter is locked, taps are ignored without
        // any message.
        if (comment!=null && UserSession.getInstance().requireLogin()){
            if (comment.isAgree()) {
                UiHelper.showMessageRes(R.string.agree_has);
            } else if (comment.isCombat()) {
                UiHelper.showMessageRes(R.string.client_has_combated);
            } else if (limiter.isUnlocked()) {
                limiter.lock();
                combatApi.agreeOrCombat("comment", comment.id, "agree", new LoadingRequestCallback(this));
            }
        }
    }

    void replyComment(CommentV3 comment,String content){
        if (comment!=null){
            // Replying to one's own comment only shows a message. Otherwise the editor opens for
            // this comment's id and nickname with the typed content, hiding the anonymous option
            // and showing share.
            if (isOwnComment(comment)) {
                UiHelper.showMessageRes(R.string.comment_own);
            } else if (actionListener!=null && UserSession.getInstance().requireLogin()){
                CommentV3.ExtraData extra = new CommentV3.ExtraData(actionListener,comment.id,comment.nickName,false,content);
                extra.needShowAnonym = false;
                extra.needShowShare = true;
                ActivityRouter.getInstance().openCommentV3((Activity) context, extra);
            }
        }
    }

    boolean isOwnComment(CommentV3 comment) {
        // Always false when nobody is logged in; otherwise compares the session user's id with the
        // comment's userId.
        return comment != null && (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUser().id.equals(comment.userId));
    }

    @Override
    public View createItemView(int position) {
        return LayoutInflater.from(context).inflate(R.layout.item_comment, null);
    }

    public void setActionListener(ParamShare listener) {
        this.actionListener = listener;
    }

    public void deleteComment(String commentId) {
        if (!TextUtils.isEmpty(commentId) && items != null) {
            // indexOf with a probe that holds only the id finds the row through CommentV3.equals.
            // A result of -1 means the comment is not listed, and no request is sent.
            int position = items.indexOf(new CommentV3(commentId));
            if (position != -1) {
                agreeApi.loadFollowers(commentId, new FollowListCallback(this,position));
            }
        }
    }

    /**
     * @param commentId 评论ID
     * @param isAgree   是否是点"赞"（true:表示是"赞" false:表示是"踩"）
     */
    public void updateComment(String commentId, boolean isAgree) {
        // Ignored when the id is empty or nobody is logged in, since the agree branch needs the
        // session user.
        if (!TextUtils.isEmpty(commentId) && UserSession.getInstance().isLoggedIn()) {
            List<CommentV3> list = getItems();
            if (list != null) {
                int position = list.indexOf(new CommentV3(commentId));
                if (position != -1) {
                    CommentV3 comment = list.get(position);
                    if (isAgree) {
                        // Agree example: agreeCount 4 becomes 5, and the session user is inserted
                        // at index 0 of agreeUserList with their headPic.
                        comment.setAgree(true);
                        UserOper user = new UserOper(UserSession.getInstance().getUser().id);
                        user.headPic = UserSession.getInstance().getUser().headPic;
                        comment.agreeUserList.add(0, user);
                        comment.agreeCount++;
                    } else {
                        comment.setCombat(true);
                        comment.combatCount++;
                    }
                    replaceItem(comment, true);
                }
            }
        }
    }

    @Override
    public ViewHolder<CommentV3> createViewHolder(int viewType) {
        return new CommentViewHolder(this);
    }

}
