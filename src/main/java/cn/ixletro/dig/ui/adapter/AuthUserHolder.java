/*
 * Binds one row of an AuthUser list: bindView caches the views once and wires the delete and
 * container clicks to listeners that read the user back from view tags, then bindData fills
 * avatar, nickname, gender and the start and end times per item. bindView must run before
 * bindData, which writes into the cached views.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.AuthUser;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.ui.wrap_lay.UserGenderLay;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;

class AuthUserHolder extends ViewHolder<AuthUser> {
    final AuthUserListAdapter adapter;

    View container;
    UserAvatarLay avatar;
    TextView nickName;
    UserGenderLay genderView;
    TextView startTimeView;
    TextView endTimeView;
    TextView detailButton;
    View divider;

    AuthUserHolder(AuthUserListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Reads the view's plain tag, which bindData sets only on detailButton, so any other view or
     * an unbound one yields null.
     */
    final AuthUser getUser(View view) {
        Object tag = view.getTag();
        if (tag != null && tag instanceof AuthUser) {
            return (AuthUser) tag;
        }
        return null;
    }

    @Override
    public void bindView(View v) {
        container = v.findViewById(R.id.container);
        avatar = (UserAvatarLay) v.findViewById(R.id.image_avatar);
        // The size comes from a dimension resource, so it is already converted to pixels for the
        // screen density.
        avatar.setAvatarSize(adapter.resources.getDimensionPixelSize(R.dimen.common_50dp), false);
        nickName = (TextView) v.findViewById(R.id.txt_nickname);
        genderView = (UserGenderLay) v.findViewById(R.id.gender_container);
        startTimeView = (TextView) v.findViewById(R.id.txt_start_time);
        endTimeView = (TextView) v.findViewById(R.id.txt_end_time);
        detailButton = (TextView) v.findViewById(R.id.txt_delete);
        divider = v.findViewById(R.id.divider);

        UiHelper.setPressFeedback(detailButton, R.color.press_feedback_alpha);
        // Its listener passes the tagged user to the adapter's deleteUser.
        detailButton.setOnClickListener(new UserDetailClickListener(this));
        container.setOnClickListener(new UserChatClickListener(this));
    }

    @Override
    public void bindData(AuthUser data, int position) {
        if (data != null) {
            // The container keeps the user under tag_ref for the chat listener, while detailButton
            // keeps it as the plain tag for getUser.
            container.setTag(R.id.tag_ref, data);
            detailButton.setTag(data);
            // Only the last row hides its divider, e.g. with 5 items position 4 gets INVISIBLE,
            // which still keeps the divider's space.
            divider.setVisibility(position == adapter.getCount() - 1 ? View.INVISIBLE : View.VISIBLE);

            avatar.loadAvatar(data.userType, data.headPic);
            nickName.setText(data.nickName == null ? "" : data.nickName);

            genderView.setData(data.sex);

            String timeStr = TimeUtils.formatDotDateMinute(data.startTime);
            // A null formatted time becomes an empty string, so the hint still renders with a
            // blank value.
            String timeHint = adapter.resources.getString(R.string.user_start_time_hint, timeStr == null ? "" : timeStr);
            startTimeView.setText(timeHint);

            timeStr = TimeUtils.formatDotDateMinute(data.endTime);
            timeHint = adapter.resources.getString(R.string.user_end_time_hint, timeStr == null ? "" : timeStr);
            endTimeView.setText(timeHint);
        }
    }
}
