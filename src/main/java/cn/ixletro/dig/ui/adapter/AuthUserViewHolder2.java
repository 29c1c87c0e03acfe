/*
 * Binds one AuthUser row: bindView looks up the child views once, styles them by the adapter's
 * type and showDetail, and attaches the listeners, then bindData fills them from an item. The user
 * is kept as a keyed tag on root for the row click and as a plain tag on the action and status
 * texts for the select click.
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

class AuthUserViewHolder2 extends ViewHolder<AuthUser> {

    final AuthUserAdapter2 adapter;

    View root;
    UserAvatarLay avatar;
    TextView nickText;
    UserGenderLay genderView;
    TextView timeText;
    View detailArea;
    TextView actionText;
    TextView statusText;
    View divider;

    AuthUserViewHolder2(AuthUserAdapter2 adapter) {
        this.adapter = adapter;
    }

    /**
     * Returns the AuthUser in v's plain tag, or null when the tag is absent or of another type.
     */
    final AuthUser getUser(View v){
        Object tag = v.getTag();
        if(tag != null && tag instanceof AuthUser){
            return (AuthUser) tag;
        } else {
            return null;
        }
    }

    @Override
    public void bindView(View view) {
        root = view.findViewById(R.id.root);
        avatar = (UserAvatarLay) view.findViewById(R.id.iv_head);
        avatar.setAvatarSize(adapter.resources.getDimensionPixelSize(R.dimen.v_avatar_w_new), false);
        nickText = (TextView) view.findViewById(R.id.tv_nick);
        genderView = (UserGenderLay) view.findViewById(R.id.iv_gender);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        detailArea = view.findViewById(R.id.info_area);
        actionText = (TextView) view.findViewById(R.id.tv_action);
        statusText = (TextView) view.findViewById(R.id.tv_status);
        divider = view.findViewById(R.id.divider);

        // Styling runs in bindView rather than bindData, so it applies once per created view and
        // reflects type and showDetail as they were then.
        applyTypeStyle();

        setupActionButton(actionText);
        root.setOnClickListener(new AuthUserClickListener(this));
    }

    private void applyTypeStyle() {
        int avatarWDefault = adapter.resources.getDimensionPixelSize(R.dimen.v_avatar_w_new);
        int avatarWLarge = adapter.resources.getDimensionPixelSize(R.dimen.v_avatar_w_large);

        int nickColorDefault = adapter.resources.getColor(R.color.personal_item_line);
        int nickColorLarge = adapter.resources.getColor(R.color.comment_content);

        // Type 0 gives the default avatar size and nick color and hides the detail area; type 1
        // gives the large avatar and shows the action text; any other value leaves the inflated
        // layout unchanged.
        switch (adapter.type) {
            case 0:
                avatar.getLayoutParams().width = avatarWDefault;
                avatar.getLayoutParams().height = avatarWDefault;
                nickText.setTextColor(nickColorDefault);
                detailArea.setVisibility(View.GONE);
                timeText.setVisibility(View.VISIBLE);
                break;
            case 1:
                avatar.getLayoutParams().width = avatarWLarge;
                avatar.getLayoutParams().height = avatarWLarge;
                nickText.setTextColor(nickColorLarge);
                detailArea.setVisibility(View.VISIBLE);
                actionText.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.GONE);
                timeText.setVisibility(View.VISIBLE);
                break;
        }

        // Checked after the switch so a false showDetail hides the action text even when type 1
        // has just made it visible.
        if (!adapter.showDetail) {
            actionText.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(AuthUser data, int position) {
        // A null item changes nothing, so the view keeps the tags and texts of its previous bind.
        if(data != null){
            root.setTag(R.id.tag_data, data);
            actionText.setTag(data);
            statusText.setTag(data);

            // Only the last row hides its divider; with 5 items, position 4 gets INVISIBLE, which
            // keeps the space, while positions 0 to 3 show it.
            divider.setVisibility(position == adapter.getCount() - 1 ? View.INVISIBLE : View.VISIBLE);

            avatar.loadAvatar(data.userType, data.headPic);
            nickText.setText(data.nickName == null ? "" : data.nickName);
            genderView.setData(data.sex);

            String time = TimeUtils.formatDotDate(data.timestamp);
            // formatDotDate may return null; the empty string keeps the format call from inserting
            // the word null.
            if(time == null) time = "";
            // authType 3 picks the authuser_time_pass text; every other value uses authuser_time.
            String timeStr = data.authType == 3 ? adapter.resources.getString(R.string.authuser_time_pass, time)
                    : adapter.resources.getString(R.string.authuser_time, time);
            timeText.setText(timeStr);
        }
    }

    private void setupActionButton(View v) {
        UiHelper.setPressFeedback(v, R.color.press_feedback);
        v.setOnClickListener(new AuthUserSelectClickListener(this, v));
    }
}
