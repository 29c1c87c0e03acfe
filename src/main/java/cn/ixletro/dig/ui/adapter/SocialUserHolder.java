/*
 * Holds one social-user row's views and binds a SocialUser to them. bindView looks up the views
 * once and attaches three click listeners. The follow and profile listeners later find the row's
 * user through getSocialUser, which reads the object that bindData stores as a tag on the
 * button_holder view. A recycled row therefore acts on whichever user it currently shows. bindData
 * fills in the avatar, name, gender, level, relative time and follow icon.
 */
package cn.ixletro.dig.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialUser;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.ui.wrap_lay.UserGenderLay;
import cn.ixletro.dig.ui.wrap_lay.UserScoreLay;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;

class SocialUserHolder extends ViewHolder<SocialUser> {
    UserAvatarLay avatar;
    UserGenderLay genderLay;
    UserScoreLay scoreLay;
    TextView nickName;
    TextView timeText;
    ImageView followIcon;
    View itemView;

    final SocialUserAdapter owner;

    SocialUserHolder(SocialUserAdapter adapter) {
        owner = adapter;
    }

    final SocialUser getSocialUser() {
        // Returns null when nothing has been bound or the tag holds another type; the listeners
        // check for null before acting.
        final Object data = itemView.getTag(R.id.tag_first);
        return data != null && data instanceof SocialUser ? (SocialUser) data : null;
    }

    @Override
    public void bindView(View target) {
        itemView = target.findViewById(R.id.button_holder);
        avatar = (UserAvatarLay) target.findViewById(R.id.user_avatar);
        avatar.setAvatarSize(owner.resources.getDimensionPixelSize(R.dimen.user_avatar_icon_60), false);
        nickName = (TextView) target.findViewById(R.id.text_nick_name);
        genderLay = (UserGenderLay) target.findViewById(R.id.gender_lay);
        scoreLay = (UserScoreLay) target.findViewById(R.id.user_score);
        timeText = (TextView) target.findViewById(R.id.text_time);
        followIcon = (ImageView) target.findViewById(R.id.follow_icon);

        final View followArea = target.findViewById(R.id.area_follow);
        // Clicks on the follow area go through UiHelper's debounced listener. The button_holder
        // view opens the profile, and the score label opens the openLebaRule2 screen.
        UiHelper.setTouchFeedbackFrom(followArea, followIcon, R.color.touch_feedback_fill);
        UiHelper.setDebouncedClickListener(followArea, new FollowClickListener(this));

        itemView.setOnClickListener(new ProfileClickListener(this));
        scoreLay.setOnClickListener(new MoreClickListener(this));
    }

    @Override
    public void bindData(SocialUser data, int position) {
        // A null item leaves the row showing its previous data and its previous tag.
        if (data == null) return;

        itemView.setTag(R.id.tag_first, data);

        avatar.loadAvatar(data.userType, data.headPic);

        nickName.setText(data.nickName == null ? "" : data.nickName);

        genderLay.setData(data.sex);

        // An empty level hides the score label with INVISIBLE, which keeps its space so the row
        // layout does not shift.
        if (TextUtils.isEmpty(data.level)) {
            scoreLay.setVisibility(View.INVISIBLE);
        } else {
            scoreLay.setVisibility(View.VISIBLE);
            scoreLay.setText(data.level);
        }

        // A null formatted time is shown as empty text.
        final String time = TimeUtils.formatRelativeTime(data.timestamp, false);
        timeText.setText(time == null ? "" : time);

        // The icon reflects the current followed state; after updateFollow, the redraw it triggers
        // swaps the icon.
        followIcon.setBackgroundResource(data.isBeFollowed() ? R.drawable.list_icon_follow_ing : R.drawable.list_icon_follow);
    }
}
