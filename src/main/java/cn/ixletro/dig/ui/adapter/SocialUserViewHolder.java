/*
 * Binds one row of the social user list. bindView looks up the views, shows the request area and
 * request text while hiding the supem views, and attaches the request and row listeners; bindData
 * tags the row under tag_key_model and the request text with its plain tag, the two tags those
 * listeners read.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialUser;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.ui.wrap_lay.UserGenderLay;
import cn.ixletro.dig.util.UiHelper;

class SocialUserViewHolder extends ViewHolder<SocialUser> {
    final SocialUserAdapter2 adapter;

    UserAvatarLay avatar;
    TextView nicknameText;
    UserGenderLay genderView;
    TextView actionText;
    View dividerView;
    View rootLayout;

    SocialUserViewHolder(SocialUserAdapter2 adapter) {
        this.adapter = adapter;
    }

    /**
     * Reads the plain tag of the given view, not a keyed one, and returns null when it is not a
     * SocialUser.
     */
    final SocialUser getUserFromTag(View view) {
        Object tag = view.getTag();
        return (tag != null && tag instanceof SocialUser) ? (SocialUser) tag : null;
    }

    @Override
    public void bindView(View view) {
        rootLayout = view.findViewById(R.id.list_item);
        avatar = (UserAvatarLay) view.findViewById(R.id.img);
        avatar.setAvatarSize(adapter.resources.getDimensionPixelSize(R.dimen.avatar_standard), false);
        nicknameText = (TextView) view.findViewById(R.id.nick_name);
        nicknameText.setTextColor(adapter.resources.getColor(R.color.tv_des));
        genderView = (UserGenderLay) view.findViewById(R.id.gender);
        actionText = (TextView) view.findViewById(R.id.request);
        dividerView = view.findViewById(R.id.divider);

        View supem = view.findViewById(R.id.supem_thumb);
        View requestArea = view.findViewById(R.id.request_area);
        TextView supemD = (TextView) view.findViewById(R.id.supem_d);
        // These visibilities are set once per holder because bindData never changes these views.
        requestArea.setVisibility(View.VISIBLE);
        supemD.setVisibility(View.GONE);
        supem.setVisibility(View.GONE);

        actionText.setVisibility(View.VISIBLE);
        UiHelper.setPressFeedback(actionText, R.color.press_color);
        actionText.setOnClickListener(new SocialUserAvatarClickListener(this));
        rootLayout.setOnClickListener(new SocialUserChatClickListener(this));
    }

    @Override
    public void bindData(SocialUser data, int position) {
        if (data == null)
            return;

        rootLayout.setTag(R.id.tag_key_model, data);
        // Both tags are refreshed on each bind so the listeners act on the user currently shown.
        actionText.setTag(data);

        // The last row hides its divider, e.g. with 3 items only position 2.
        dividerView.setVisibility(position == adapter.getCount() - 1 ? View.INVISIBLE : View.VISIBLE);

        avatar.loadAvatar(data.userType, data.headPic);

        nicknameText.setText(data.nickName == null ? "" : data.nickName);
        genderView.setData(data.sex);
    }
}
