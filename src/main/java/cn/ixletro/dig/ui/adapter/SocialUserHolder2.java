/*
 * Row holder for the user-management list. bindView finds the views once and attaches listeners
 * for profile, follow and manage actions. Each listener reads the row's user at click time through
 * getBoundUser, which returns the SocialUser tagged on the avatar. bindData decides which buttons
 * appear from three things: whether the row is the logged-in user, the follow flag, and the user's
 * auth level.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialUser;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.ui.wrap_lay.UserGenderLay;
import cn.ixletro.dig.util.UiHelper;

class SocialUserHolder2 extends ViewHolder<SocialUser> {
    final UserManageAdapter adapter;

    /** 用户头像 */
    UserAvatarLay avatarView;
    /** 用户名 */
    TextView nameView;
    /** 用户性别 */
    UserGenderLay genderView;
    /** 分割线 */
    View divider;
    /** 操作按钮 */
    ImageView actionIcon;
    /** 操作按钮外框 */
    View actionContainer;
    /** 关注按钮 */
    ImageView followIcon;
    /** 关注按钮外框 */
    View followContainer;

    SocialUserHolder2(UserManageAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Each call creates a new listener, but every one of them reads the user from the avatar tag
     * when clicked.
     */
    private View.OnClickListener createClickListener() {
        return new ProfileClickListener3(this);
    }

    /**
     * Only userAuth values 1, 2 and 3 count as authorized. Any other value, or a null user, hides
     * the manage button.
     */
    private boolean isAuthUser(SocialUser user) {
        return user != null && (3 == user.userAuth || 2 == user.userAuth
                || 1 == user.userAuth);
    }

    /** 创建视图 */
    @Override
    public void bindView(View rootView) {
        avatarView = (UserAvatarLay) rootView.findViewById(R.id.img_avatar);
        avatarView.setAvatarSize(adapter.resources.getDimensionPixelSize(
                R.dimen.avatar_size), false);
        nameView = (TextView) rootView.findViewById(R.id.txt_name);
        genderView = (UserGenderLay) rootView.findViewById(R.id.gender_lay);
        divider = rootView.findViewById(R.id.divider);

        actionContainer = rootView.findViewById(R.id.action_container);
        actionIcon = (ImageView) rootView.findViewById(R.id.img_action);
        followContainer = rootView.findViewById(R.id.follow_container);
        followIcon = (ImageView) rootView.findViewById(R.id.img_follow);

        // The two action buttons send requests or open dialogs, so they use debounced listeners,
        // unlike the profile clicks below.
        UiHelper.setDebouncedClickListener(actionContainer, new SilenceClickListener(this));
        UiHelper.setDebouncedClickListener(followContainer, new FollowClickListener2(this));

        // The avatar and the user-info area both open the same personal page.
        avatarView.setOnClickListener(createClickListener());
        rootView.findViewById(R.id.layout_user_info).setOnClickListener(createClickListener());
    }

    /**
     * Single source of the row's user for every listener. It returns null before the first bind or
     * when the avatar tag holds another type.
     */
    final SocialUser getBoundUser() {
        Object userObj = avatarView.getTag();
        SocialUser user = null;
        if (userObj != null && userObj instanceof SocialUser) {
            user = (SocialUser) userObj;
        }

        return user;
    }

    /** 绑定数据 */
    @Override
    public void bindData(SocialUser user, int position) {
        // A null user leaves the row and its tag unchanged.
        if (user == null) {
            return;
        }

        // Hides only the last row's divider; for example, with 5 items, position 4 is INVISIBLE.
        // INVISIBLE keeps the row height stable.
        divider.setVisibility(position == adapter.getCount() - 1 ? View.INVISIBLE : View.VISIBLE);

        // Set on every bind so the listeners act on the user now shown.
        avatarView.setTag(user);
        boolean followed = user.isBeFollowed();

        if (adapter.isSelfUser(user)) { // 如果是当前用户，那么不显示管理操作
            actionContainer.setVisibility(View.GONE);
            followContainer.setVisibility(View.GONE);
        } else {
            // Every user other than the logged-in one gets a follow button, with an icon that
            // reflects the current flag.
            followContainer.setVisibility(View.VISIBLE);

            if (followed) {
                followIcon.setImageResource(R.drawable.followed);
            } else {
                followIcon.setImageResource(R.drawable.follow);
            }

            // The manage button appears only for authorized users. It shows has_silence when the
            // user is already silenced and manage otherwise.
            if (isAuthUser(user)) {
                actionContainer.setVisibility(View.VISIBLE);
                actionIcon.setBackgroundResource(user.isBeSilenced() ?
                        R.drawable.has_silence : R.drawable.manage);
            } else {
                actionContainer.setVisibility(View.GONE);
            }
        }

        // 加载图片
        avatarView.loadAvatar(user.userType, user.headPic);
        // 绑定名称
        nameView.setText(user.nickName == null ? "" : user.nickName);
        // 绑定性别
        genderView.setData(user.sex);
    }
}
