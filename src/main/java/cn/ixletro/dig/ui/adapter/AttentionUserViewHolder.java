/*
 * Shows one user in a ranked list and handles its two taps. bindData stores the AttentionUser as
 * the row's tag, and onClick reads it back through getAttentionUser to either open the user's
 * profile or start an attentionUser or confirmAttention request through a UserManager made on
 * first use. Each request gets a new AttentionUserActionCallback, which only toasts, so the row's
 * follow icon changes only after the adapter's updateFollowState flips the flag.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.AttentionUser;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.wrap_lay.UserAuthorityLay;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.ui.wrap_lay.UserGenderLay;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.UiHelper;

class AttentionUserViewHolder extends ViewHolder<AttentionUser> implements View.OnClickListener {
    final AttentionUserAdapter adapter;
    View itemView;
    TextView rankText;
    UserAvatarLay avatarLay;
    TextView nicknameText;
    UserGenderLay genderLay;
    UserAuthorityLay authorityLay;
    TextView levelText;
    TextView scoreText;
    ImageView followIcon;

    AttentionUserViewHolder(AttentionUserAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Returns null until bindData has set a tag, or when the tag is not an AttentionUser.
     */
    public AttentionUser getAttentionUser() {
        Object object = itemView.getTag(R.id.tag_1);
        return object != null && object instanceof AttentionUser ? (AttentionUser) object : null;
    }

    /**
     * The first three positions get medal drawables with no text and a top-three row background;
     * every other position shows its 1-based rank on red, so position 7 shows "8".
     */
    public void setRank(int position) {
        switch (position) {
            case 0:
                rankText.setBackgroundResource(R.drawable.icon_no_1);
                rankText.setText("");
                itemView.setBackgroundResource(R.drawable.topthree1);
                break;
            case 1:
                rankText.setBackgroundResource(R.drawable.icon_no_2);
                rankText.setText("");
                itemView.setBackgroundResource(R.drawable.topthree2);
                break;
            case 2:
                rankText.setBackgroundResource(R.drawable.icon_no_3);
                rankText.setText("");
                itemView.setBackgroundResource(R.drawable.topthree3);
                break;
            default:
                rankText.setBackgroundColor(adapter.resources.getColor(R.color.red));
                rankText.setText((position + 1) + "");
                itemView.setBackgroundResource(R.drawable.rank_item);
                break;
        }

        // Setting a background drawable can replace a view's padding with the drawable's own, so
        // the 10dp top and bottom padding is reapplied after the background in every case.
        itemView.setPadding(0, UiHelper.dpToPx(adapter.context, 10f), 0, UiHelper.dpToPx(adapter.context, 10f));
    }

    @Override
    public void bindView(View root) {
        itemView = root.findViewById(R.id.item);
        rankText = (TextView) root.findViewById(R.id.rank);
        avatarLay = (UserAvatarLay) root.findViewById(R.id.avatar);
        // Avatar size is set once per created view here rather than on every bind.
        avatarLay.setAvatarSize(adapter.resources.getDimensionPixelSize(R.dimen.attention_user_avatar_length), false);
        nicknameText = (TextView) root.findViewById(R.id.name);
        genderLay = (UserGenderLay) root.findViewById(R.id.gender);
        authorityLay = (UserAuthorityLay) root.findViewById(R.id.user_auth);
        levelText = (TextView) root.findViewById(R.id.level);
        scoreText = (TextView) root.findViewById(R.id.score);
        followIcon = (ImageView) root.findViewById(R.id.attention);

        itemView.setOnClickListener(this);
        // The holder listens to both the whole row and the follow button; onClick tells them apart
        // by view id.
        root.findViewById(R.id.attention_btn).setOnClickListener(this);
    }

    @Override
    public void bindData(AttentionUser user, int position) {
        // A null user returns before the tag is set, so a reused row keeps the previous user's
        // views and tag.
        if (user == null)
            return;

        itemView.setTag(R.id.tag_1, user);

        setRank(position);
        avatarLay.loadAvatar(user.userType, user.headPic);
        nicknameText.setText(user.nickName == null ? "" : user.nickName);
        genderLay.setData(user.sex);
        authorityLay.setAuthData(user.userAuth);
        // A user not yet followed shows attention_bg_off; a followed one shows
        // profile_more_bg_off.
        followIcon.setBackgroundResource(!user.isBeFollowed() ? R.drawable.attention_bg_off : R.drawable.profile_more_bg_off);
        levelText.setText(user.level == null ? "" : user.level);
        scoreText.setText(adapter.resources.getString(R.string.score_x, FormatUtils.formatCount(user.score)));
    }

    @Override
    public void onClick(View v) {
        AttentionUser user = getAttentionUser();
        switch (v.getId()) {
            case R.id.item:
                if (user != null)
                    ActivityRouter.getInstance().openPersonal((Activity) adapter.context, user.userId);
                break;
            case R.id.attention_btn:
                if (user != null)
                    toggleFollow(user, !user.isBeFollowed());
                break;
        }
    }

    /**
     * Created lazily by initFollowLogic and then reused for every request from this holder.
     */
    private UserManager attentionLogic;

    private void toggleFollow(AttentionUser user, boolean toAttention) {
        initFollowLogic();
        if (toAttention) {
            attentionLogic.attentionUser((Activity) adapter.context, user.userId, createFollowCallback());
        } else {
            attentionLogic.confirmAttention((Activity) adapter.context, user.userId, createFollowCallback());
        }
    }

    private void initFollowLogic() {
        if (attentionLogic == null) {
            attentionLogic = new UserManager();
        }
    }

    private DataListener createFollowCallback() {
        return new AttentionUserActionCallback(this);
    }
}
