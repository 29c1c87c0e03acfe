/*
 * Row holder for following and fans lists. bindView finds the views, wires the profile clicks and
 * a debounced follow button, and shows that button only when the adapter's showFollow is set.
 * bindData tags the user on the avatar and the follow button for their listeners, then draws the
 * follow state. That state is forced to followed on the current user's own following list, and the
 * button is hidden on the logged-in user's own row.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialUser;
import cn.ixletro.dig.ui.view.FollowStatusLay;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.ui.wrap_lay.UserGenderLay;
import cn.ixletro.dig.util.UiHelper;

class UserFollowHolder extends ViewHolder<SocialUser> {
    final UserFollowAdapter adapter;

    /** 用户头像 */
    UserAvatarLay avatarView;
    /** 用户名 */
    TextView nameView;
    /** 用户性别 */
    UserGenderLay genderView;
    /** 分割线 */
    View divider;
    /** 关注按钮 */
    FollowStatusLay followView;

    UserFollowHolder(UserFollowAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Each call creates a new listener; both read the user from the avatar tag when clicked.
     */
    private View.OnClickListener createAvatarClickListener() {
        return new AvatarClickListener2(this);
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
        followView = (FollowStatusLay) rootView.findViewById(R.id.follow_status_lay);
        UiHelper.setDebouncedClickListener(followView, new FollowStatusClickListener(this));
        // Sets the first visibility from showFollow. bindData only changes it again when
        // showFollow is true.
        followView.setVisibility(adapter.showFollow ? View.VISIBLE : View.GONE);

        avatarView.setOnClickListener(createAvatarClickListener());
        rootView.findViewById(R.id.layout_user_info).setOnClickListener(createAvatarClickListener());
    }

    /** 绑定数据 */
    @Override
    public void bindData(SocialUser user, int position) {
        // A null user leaves the row and its tags unchanged.
        if (user == null) {
            return;
        }

        // Hides only the last row's divider; for example, with 3 items, position 2 is INVISIBLE.
        divider.setVisibility(position == adapter.getCount() - 1 ? View.INVISIBLE : View.VISIBLE);

        avatarView.setTag(user);
        // Both tags are refreshed on every bind, because the avatar and follow listeners read the
        // user from them.
        followView.setTag(user);
        // With showFollow off, the button stays gone from bindView and its state is never updated.
        if (adapter.showFollow) {
            boolean followed = user.isBeFollowed();
            // 如果是自己用户列表，那么应该显示为取消关注
            if (adapter.isCurrentUserSelf()) {
                followed = true;
            }

            // Hidden on the logged-in user's own row. setIsFollowed still runs, so the state is
            // current whenever the button is shown.
            followView.setVisibility(
                    adapter.isFollowedByCurrentUser(user) ? View.GONE : View.VISIBLE);
            followView.setIsFollowed(followed);
        }

        // 加载图片
        avatarView.loadAvatar(user.userType, user.headPic);
        // 绑定名称
        nameView.setText(user.nickName == null ? "" : user.nickName);
        // 绑定性别
        genderView.setData(user.sex);
    }
}
