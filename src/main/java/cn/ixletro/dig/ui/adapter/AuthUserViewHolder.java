/*
 * Binds one AuthUser into a row and wires two click targets: the whole row opens the user's page,
 * and the attention button follows the user. Both listeners read the user back from view tags that
 * bindData writes, so they act on whatever data was bound last.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.AuthUser;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.ui.wrap_lay.UserGenderLay;
import cn.ixletro.dig.util.UiHelper;

class AuthUserViewHolder extends ViewHolder<AuthUser> {

    final AuthUserAdapter adapter;

    AuthUserViewHolder(AuthUserAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    // 添加根布局监听（跳转到用户详情页面）
    View rowView;
    // 头像
    UserAvatarLay avatar;
    // 昵称
    TextView nickname;
    //性别View
    UserGenderLay genderView;
    // 关注
    TextView attentionButton;

    View divider;

    /**
     * Returns null when the view has no tag or holds something other than an AuthUser, for example
     * before bindData has run.
     */
    final AuthUser getUserTag(View v){
        Object tag = v.getTag();
        return tag!=null && (tag instanceof AuthUser) ? (AuthUser)tag : null;
    }

    @Override
    public void bindView(View root) {
        rowView = root.findViewById(R.id.container);
        avatar = (UserAvatarLay) root.findViewById(R.id.imgHead);
        avatar.setAvatarSize(adapter.resources.getDimensionPixelSize(R.dimen.user_avatar_size_default), false);
        nickname  = (TextView) root.findViewById(R.id.tvUserName);
        genderView = (UserGenderLay)root.findViewById(R.id.imgGender);
        attentionButton = (TextView) root.findViewById(R.id.tvAttention);
        divider = root.findViewById(R.id.listDivation);

        UiHelper.setPressFeedback(attentionButton, R.color.btn_new_brown);
        attentionButton.setOnClickListener(new NicknameClickListener(this));
        rowView.setOnClickListener(new AvatarTagClickListener(this));
    }

    @Override
    public void bindData(AuthUser data, int position) {
        if (data!=null){
            // The row keeps the user under the tag_object key, while the button uses its plain
            // tag; each listener reads the matching slot.
            rowView.setTag(R.id.tag_object,data);
            attentionButton.setTag(data);
            // Hides the divider on the last row only: with 5 items, position 4 gets INVISIBLE,
            // which still reserves the divider's space.
            divider.setVisibility(position == adapter.getCount()-1 ? View.INVISIBLE : View.VISIBLE);
            avatar.loadAvatar(data.userType, data.headPic);
            nickname.setText(data.nickName==null ? "" : data.nickName);
            genderView.setData(data.sex);
        }
    }

}
