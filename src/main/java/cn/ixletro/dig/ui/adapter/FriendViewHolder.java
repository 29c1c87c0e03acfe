/*
 * Binds one friend row: bindView finds the child views and wires three actions (level text to
 * openLebaRule2, tap area to follow through setDebouncedClickListener, whole row to the personal
 * page), and bindData fills the texts and stores the SocialUser as the root's keyed tag, which
 * every listener reads through getUser.
 */
package cn.ixletro.dig.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialUser;
import cn.ixletro.dig.ui.wrap_lay.UserAuthorityLay;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.ui.wrap_lay.UserGenderLay;
import cn.ixletro.dig.util.UiHelper;

class FriendViewHolder extends ViewHolder<SocialUser> {

    final FriendAdapter adapter;
    View root;
    UserAvatarLay avatar;
    TextView nickText;
    UserGenderLay genderView;
    TextView levelText;
    UserAuthorityLay authorityView;
    TextView attentionCountText;

    FriendViewHolder(FriendAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Returns the item last stored by bindData, or null before any bind or when the tag is of
     * another type.
     */
    final SocialUser getUser(){
        Object tag = root.getTag(R.id.tag_data);
        if(tag != null && tag instanceof SocialUser){
            return (SocialUser) tag;
        } else {
            return null;
        }
    }

    @Override
    public void bindView(View view) {
        root = view.findViewById(R.id.root);
        avatar = (UserAvatarLay) view.findViewById(R.id.iv_head);
        avatar.setAvatarSize(adapter.resources.getDimensionPixelSize(R.dimen.list_avatar_w),
                false);
        nickText = (TextView) view.findViewById(R.id.tv_name);
        genderView = (UserGenderLay) view.findViewById(R.id.iv_gender);
        levelText = (TextView) view.findViewById(R.id.tv_level);
        authorityView = (UserAuthorityLay) view.findViewById(R.id.iv_authority);
        attentionCountText = (TextView) view.findViewById(R.id.tv_friend_count);

        levelText.setOnClickListener(new FriendNameClickListener(this));

        View tap = view.findViewById(R.id.tap_area);
        ImageView tapImg = (ImageView) view.findViewById(R.id.iv_tap);
        // Press feedback is drawn from tap onto tapImg; the follow action goes through
        // setDebouncedClickListener, unlike the other two actions, which use plain
        // setOnClickListener.
        UiHelper.setTouchFeedbackFrom(tap, tapImg, R.color.press_feedback);
        UiHelper.setDebouncedClickListener(tap, new FriendAvatarClickListener(this));


        root.setOnClickListener(new FriendAttentionClickListener(this));
    }

    @Override
    public void bindData(SocialUser data, int position) {
        // A null item leaves the row as it was.
        if(data != null){
            root.setTag(R.id.tag_data, data);
            avatar.loadAvatar(data.userType, data.headPic);
            nickText.setText(data.nickName == null ? "" : data.nickName);
            genderView.setData(data.sex);

            // A null or empty level hides the level text, which also removes its click target.
            if(TextUtils.isEmpty(data.level)){
                levelText.setVisibility(View.GONE);
            } else {
                levelText.setVisibility(View.VISIBLE);
                levelText.setText(data.level);
            }

            // attentionCount fills the attension_either_count format string.
            attentionCountText.setText(adapter.resources.getString(R.string.attension_either_count, data.attentionCount));
            authorityView.setAuthData(data.userAuth);
        }
    }

}
