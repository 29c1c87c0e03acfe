/*
 * A popup menu of comment actions, placed just above a comment view. Construction inflates the
 * layout and keeps its action rows, icons and counts in SparseArrays keyed 0 to 5, and every row
 * click goes to onClick. show stores the comment and source tag, picks the visible rows from login
 * state, ownership and pageType, then measures and places the popup. Each handler checks the
 * stored comment, and some also check login, before calling the comment, score, combat or router
 * services. The callback classes close the popup and report the outcome, and CommentActionCallback
 * releases progressDialog.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.CommentManager;
import cn.ixletro.dig.logic.api.ServerApi;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.adapter.CommentAdapter;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.util.ActionLock;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

public class CommentMenu implements View.OnClickListener {

    /**
     * This field is package-visible so that VoteIconCallback can swap icons. Its keys match
     * actionViews: 0 reply, 1 bad, 2 score, 3 msg, 4 delete, 5 impeach.
     */
    SparseArray<ImageView> iconViews = new SparseArray<ImageView>();

    private ServerApi likeLogic;
    private CommentManager commentLogic;
    private ThemeService combatLogic;

    private LinearLayout contentView;
    private SparseArray<View> actionViews = new SparseArray<View>();
    private SparseArray<TextView> countViews = new SparseArray<TextView>();
    private PopupWindow popup;

    private ListStateAdapter<CommentV3> listener;
    /**
     * The callback classes read context and progressDialog directly. They cast context to
     * Activity, so the menu must be built with an Activity.
     */
    Context context;
    ActionLock progressDialog;

    /**
     * Set by show and read by every action handler. It stays null until a show succeeds, and while
     * it is null the handlers that check it return early.
     */
    private CommentV3 comment;
    private String sourceTag;

    public CommentMenu(Context context, ListStateAdapter<CommentV3> listener) {

        this.listener = listener;

        initViews(context);
    }

    // ui控件与操作绑定
    private void bindVoteIcon(int arrId, int iconRes1, int iconRes2) {
        // VoteIconCallback takes the selected icon first, so iconRes2 is passed first. For index 2
        // that makes icon_popcomment_score_selected the selected icon and icon_popcomment_score
        // the normal one.
        UiHelper.setTouchCallback(actionViews.get(arrId), new VoteIconCallback(this, arrId, iconRes2, iconRes1));
    }

    // 初始化UI
    private void initViews(Context context) {
        this.commentLogic = new CommentManager();
        this.likeLogic = new ServerApi();
        this.combatLogic = new ThemeService();
        this.progressDialog = new ActionLock(context);
        this.context = context;

        // 创建菜单容器
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup_comment_v3, null);

        // 菜单项视图
        actionViews.append(2, contentView.findViewById(R.id.lay_score));
        // append accepts keys out of ascending order, and valueAt still walks the entries in key
        // order 0 to 5.
        actionViews.append(0, contentView.findViewById(R.id.lay_reply));
        actionViews.append(1, contentView.findViewById(R.id.lay_bad));
        actionViews.append(3, contentView.findViewById(R.id.lay_msg));
        actionViews.append(4, contentView.findViewById(R.id.lay_delete));
        actionViews.append(5, contentView.findViewById(R.id.lay_impeach));
        iconViews.append(2, (ImageView) contentView.findViewById(R.id.icon_score));
        iconViews.append(0, (ImageView) contentView.findViewById(R.id.icon_reply));
        iconViews.append(1, (ImageView) contentView.findViewById(R.id.icon_bad));
        iconViews.append(3, (ImageView) contentView.findViewById(R.id.icon_msg));
        iconViews.append(4, (ImageView) contentView.findViewById(R.id.icon_delete));
        iconViews.append(5, (ImageView) contentView.findViewById(R.id.icon_impeach));
        // Only indices 2 and 1 have count texts, and setLikeCount and setLikeState depend on these
        // two entries.
        countViews.append(2, (TextView) contentView.findViewById(R.id.txt_score));
        countViews.append(1, (TextView) contentView.findViewById(R.id.txt_count_bad));

        // 投票按钮操作处理程序绑定
        bindVoteIcon(2, R.drawable.icon_popcomment_score, R.drawable.icon_popcomment_score_selected);
        bindVoteIcon(3, R.drawable.icon_pop_msg, R.drawable.icon_pop_msg_selected);
        bindVoteIcon(4, R.drawable.icon_popcomment_delete, R.drawable.icon_popcomment_delete_selected);
        bindVoteIcon(5, R.drawable.icon_pop_impeach, R.drawable.icon_pop_impeach_selected);
        // Index 1 gets no touch callback; its icon changes only through setLikeState.
        bindVoteIcon(0, R.drawable.icon_popcomment_reply, R.drawable.icon_popcomment_reply_selected);

        // 所有操作视图的点击均由本类响应
        for (int i = 0, size = actionViews.size(); i < size; i++) {
            // All six rows share this listener, and onClick tells them apart by view id.
            actionViews.valueAt(i).setOnClickListener(this);
        }

        // 默认菜单项
        setLikeState(false, 0);
        // These calls need iconViews and countViews filled first. They set the bad icon to
        // unselected and both counts to "0" before the first show.
        setLikeCount(0);

        // A focusable popup sized to its content. The transparent background lets only the
        // inflated layout be seen.
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setTouchable(true);
        popup.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
    }

    // 定位显示菜单项
    private void showAt(View anchor) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthSpec, heightSpec);
        // The popup is measured with UNSPECIFIED specs because it has not been laid out yet. The
        // upward offset is the popup height plus the anchor height. Example: anchor 40 px, popup
        // 120 px gives yoff -160, so the popup top is anchor top - 120 and its bottom meets the
        // anchor's top.
        int height = -(contentView.getMeasuredHeight() + anchor.getHeight());

        popup.showAsDropDown(anchor, 0, height);
    }

    private boolean isOwnComment() {
        // Returns false when no comment is stored or no user is logged in. Otherwise it compares
        // the logged-in user's id with the comment author's id.
        return comment != null && UserSession.getInstance().isLoggedIn()
                && UserSession.getInstance().getUser().id.equals(comment.userId);
    }

    private void onCombatClick() {
        // If requireLogin returns false, the action stops. The agree and combat checks below show
        // a message instead of sending a second vote on the same comment.
        if (null == comment || !UserSession.getInstance().requireLogin()) {
            return;
        }

        if (comment.isAgree()) {
            UiHelper.showMessageRes(R.string.comment_already_agreed);
            return;
        }

        if (comment.isCombat()) {
            UiHelper.showMessageRes(R.string.comment_already_combated);
            return;
        }

        // If an earlier request still holds the lock, the click is dropped without notice.
        // CommentActionCallback unlocks on both success and failure.
        if (progressDialog.isUnlocked()) {
            progressDialog.lock();
            combatLogic.agreeOrCombat("comment", comment.id, "combat", new CommentActionCallback(this));
        }
    }

    // 投分
    private void onShootClick() {
        if (null == comment || !UserSession.getInstance().requireLogin()) {
            return;
        }

        // While the shoot_score flag is set, a confirmation with the AppSettings score is shown.
        // ShootScoreCallback sends on confirm and clears the flag when its toggle is turned off.
        // Once the flag is clear, clicks send at once.
        if (AppSettings.isFlagSet("shoot_score")) {
            UiHelper.showConfirmWithFlag(context, context.getString(R.string.shoot_score_confirm, AppSettings.getShootScore()), true,
                    new ShootScoreCallback(this));
        } else {
            sendFollow();
        }
    }

    /**
     * Package-visible and final so that ShootScoreCallback can call it after confirmation. With no
     * comment stored it does nothing; otherwise it sends the comment id and author id, and
     * FollowCallback handles the result.
     */
    final void sendFollow() {
        if (comment != null) {
            String commentId = comment.id;
            String userId = comment.userId;
            likeLogic.shootScore(commentId, false, userId, new FollowCallback(this));
        }
    }

    private void onFollowClick() {
        // A private chat needs both the author id and the nickname, so a comment missing either is
        // ignored.
        if (null == comment || null == comment.userId || null == comment.nickName) {
            return;
        }

        // The popup is closed before the chat screen opens.
        dismiss();

        ActivityRouter.getInstance().openPrivateChat(context, comment.userId, comment.nickName);
    }
    
    private void onReportClick() {
        if (null == comment) {
            return;
        }
        // Reached from the lay_delete row. It passes the whole comment to deleteComment, and
        // DeleteCallback shows a waiting message until the result arrives.
        commentLogic.deleteComment(comment, new DeleteCallback(this));
    }
    
    private void onDeleteClick() {
        if (null == comment) {
            return;
        }
        // Reached from the lay_impeach row. It sends only the comment id to reportComment, and
        // ReportCallback handles the result.
        commentLogic.reportComment(comment.id, new ReportCallback(this));
    }

    private void onEditClick() {
        // Replying needs the adapter to be a CommentAdapter. For any other adapter the click does
        // nothing and the popup stays open.
        if (listener instanceof CommentAdapter) {
            dismiss();
            ((CommentAdapter) listener).replyTo(comment, sourceTag);
        }
    }

    public void dismiss() {
        popup.dismiss();
    }

    public void setLikeCount(int likeCount) {
        // Writes the number as text into the index 2 count; for example, 12 becomes "12".
        countViews.get(2).setText(likeCount + "");
    }

    public void show(View anchor, CommentV3 comment, String sourceTag, int pageType) {
        // A null anchor or comment returns before anything changes, so the popup keeps the
        // previous comment and source tag.
        if (null == anchor || null == comment) {
            return;
        }

        this.comment = comment;
        this.sourceTag = sourceTag;

        // 隐藏部分菜单项
        actionViews.get(1).setVisibility(View.GONE);
        // Rows 1 and 2 are hidden on every show, whatever the other checks decide.
        actionViews.get(2).setVisibility(View.GONE);

        // 需要有些按钮隐藏
        if (isOwnComment()) {
            // Rows 0 and 3 are hidden for the viewer's own comment and shown for anyone else's.
            setPraiseVisible(false);
            setFollowVisible(false);
        } else {
            setPraiseVisible(true);
            setFollowVisible(true);
        }

        // Row 4 shows only for a logged-in user on pageType 1, 2 or 3. For example, pageType 2
        // while logged in shows it, and pageType 0 hides it. Nothing here changes row 5.
        if (UserSession.getInstance().isLoggedIn()
                && (1 == pageType 
                || 2 == pageType 
                || 3 == pageType)) {
            setCombatVisible(true);
        } else {
            setCombatVisible(false);
        }

        // 定位显示弹出菜单
        showAt(anchor);
    }

    public void setPraiseVisible(boolean visible) {
        actionViews.get(0).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 参数：是否已赞、赞次数
     */
    public void setLikeState(boolean isLike, int mixedLikeCount) {
        // 设置【已赞还是非已赞状态】
        iconViews.get(1).setImageResource(isLike ? R.drawable.icon_popcomment_bad_selected : R.drawable.icon_popcomment_bad);

        // 赞次数
        countViews.get(1).setText(mixedLikeCount + "");
    }

    public void setFollowVisible(boolean visible) {
        actionViews.get(3).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCombatVisible(boolean visible) {
        actionViews.get(4).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 实现Android提供的响应接口
     */
    @Override
    public void onClick(View v) {
        // Dispatches by view id: lay_bad to combat, lay_reply to reply, lay_score to shoot,
        // lay_msg to private chat, lay_delete to onReportClick, lay_impeach to onDeleteClick.
        // Other ids are ignored.
        switch (v.getId()) {
        case R.id.lay_bad:
            onCombatClick();
            break;
        case R.id.lay_reply:
            onEditClick();
            break;
        case R.id.lay_score:
            onShootClick();
            break;
        case R.id.lay_msg:
            onFollowClick();
            break;
        case R.id.lay_delete:
            onReportClick();
            break;
        case R.id.lay_impeach:
            onDeleteClick();
            break;
        default:
            break;
        }
    }

}
