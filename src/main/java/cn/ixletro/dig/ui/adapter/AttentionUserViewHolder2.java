/*
 * Binds one row of the followed-users list and reacts to the adapter's batchMode flag. bindView
 * looks up the views once and attaches the level, follow and row listeners; bindData stores the
 * user under tag_key_model, which getBoundUser reads back for those listeners. In normal mode the
 * first three rows get medal indicators and the follow icon shows the follow state; in batch mode
 * the indicators and follow icon are hidden and a checkbox shows the user's isBatchChoosed flag.
 */
package cn.ixletro.dig.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.AttentionUser;
import cn.ixletro.dig.ui.wrap_lay.UserAuthorityLay;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.ui.wrap_lay.UserGenderLay;
import cn.ixletro.dig.util.UiHelper;

/**
 * 关注用户列表
 */
class AttentionUserViewHolder2 extends ViewHolder<AttentionUser> {
    /**
     * Source of batchMode, batchUsers, resources, the item count and the self check.
     */
    final AttentionUserAdapter3 adapter;

    ImageView leftIndicator;
    ImageView rightIndicator;
    View indicatorLayout;
    UserAvatarLay avatar;
    TextView nicknameText;
    UserGenderLay genderView;
    TextView levelText;
    UserAuthorityLay authorityView;
    TextView attentionCountText;
    ImageView followIcon;
    View rootLayout;
    CheckBox checkBox;
    View dividerView;

    AttentionUserViewHolder2(AttentionUserAdapter3 adapter) {
        this.adapter = adapter;
    }

    /**
     * Returns null before any bindData or when the tag holds another type.
     */
    final AttentionUser getBoundUser() {
        Object tag = rootLayout.getTag(R.id.tag_key_model);
        return (tag != null && tag instanceof AttentionUser) ? (AttentionUser) tag : null;
    }

    /**
     * Outside batch mode positions 0, 1 and 2 get gold, silver and copper drawables and any other
     * position hides all three views; batch mode hides them for every row.
     */
    private void applyPositionStyle(int position) {
        if (adapter.batchMode) {
            rightIndicator.setVisibility(View.GONE);
            leftIndicator.setVisibility(View.GONE);
            indicatorLayout.setVisibility(View.GONE);
        }
        else {
            // Each case sets every visibility explicitly because a recycled row may still show a
            // medal from its previous position.
            switch (position) {
                case 0://第一项
                    leftIndicator.setBackgroundResource(R.drawable.gold_egg);
                    rightIndicator.setBackgroundResource(R.drawable.gold_o);
                    leftIndicator.setVisibility(View.VISIBLE);
                    rightIndicator.setVisibility(View.VISIBLE);
                    indicatorLayout.setVisibility(View.VISIBLE);
                    break;
                case 1://第二项
                    leftIndicator.setBackgroundResource(R.drawable.sliver_egg);
                    rightIndicator.setBackgroundResource(R.drawable.sliver_o);
                    leftIndicator.setVisibility(View.VISIBLE);
                    rightIndicator.setVisibility(View.VISIBLE);
                    indicatorLayout.setVisibility(View.VISIBLE);
                    break;
                case 2://第三项
                    leftIndicator.setBackgroundResource(R.drawable.copper_egg);
                    rightIndicator.setBackgroundResource(R.drawable.copper_o);
                    leftIndicator.setVisibility(View.VISIBLE);
                    rightIndicator.setVisibility(View.VISIBLE);
                    indicatorLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    rightIndicator.setVisibility(View.GONE);
                    leftIndicator.setVisibility(View.GONE);
                    indicatorLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void bindView(View view) {
        rootLayout = view.findViewById(R.id.list_item);
        dividerView = view.findViewById(R.id.divider);
        leftIndicator = (ImageView) view.findViewById(R.id.left_indicator);
        rightIndicator = (ImageView) view.findViewById(R.id.right_indicator);
        indicatorLayout = view.findViewById(R.id.indicator);
        avatar = (UserAvatarLay) view.findViewById(R.id.img);
        // The avatar size comes from the avatar_thumb dimension, read once per holder.
        avatar.setAvatarSize(adapter.resources.getDimensionPixelSize(R.dimen.avatar_thumb), false);
        nicknameText = (TextView) view.findViewById(R.id.name);
        genderView = (UserGenderLay) view.findViewById(R.id.gender);
        levelText = (TextView) view.findViewById(R.id.level);
        authorityView = (UserAuthorityLay) view.findViewById(R.id.authority);
        attentionCountText = (TextView) view.findViewById(R.id.fans_count);
        followIcon = (ImageView) view.findViewById(R.id.follow_icon);
        checkBox = (CheckBox) view.findViewById(R.id.check_box);
        // The checkbox takes no clicks itself, so its state changes only through toggleBatchChoice
        // from the row and follow-area listeners.
        checkBox.setClickable(false);

        levelText.setOnClickListener(new AttentionUserActionClickListener(this));
        View followArea = view.findViewById(R.id.follow_action);
        UiHelper.setTouchFeedbackFrom(followArea, followIcon, R.color.press_color);
        UiHelper.setDebouncedClickListener(followArea, new AttentionUserFollowClickListener(this));
        rootLayout.setOnClickListener(new AttentionUserProfileClickListener(this));
    }

    /**
     * The checkbox state, not the user's flag, decides the direction: a checked box sets
     * isBatchChoosed to false on the passed user and on its match in batchUsers, an unchecked one
     * sets it to true, and the box is flipped to match.
     */
    public void toggleBatchChoice(AttentionUser outData) {
        if (outData == null) return;

        // The passed user may be a different object from the one held in batchUsers, so both are
        // updated to keep getSelectedUserIds in step with the checkbox.
        int index = adapter.batchUsers.indexOf(outData);
        AttentionUser inData = null;

        if (index != -1) {
            inData = adapter.batchUsers.get(index);
        }
        if (checkBox.isChecked()) {
            outData.isBatchChoosed = false;
            if (inData != null) {
                inData.isBatchChoosed = false;
            }
            checkBox.setChecked(false);
        } else {
            outData.isBatchChoosed = true;
            if (inData != null) {
                inData.isBatchChoosed = true;
            }
            checkBox.setChecked(true);
        }
    }

    @Override
    public void bindData(AttentionUser data, int position) {
        if (data == null)
            return;

        // Storing the user here is what getBoundUser reads for every listener on this row.
        rootLayout.setTag(R.id.tag_key_model, data);
        // With 4 items only position 3 hides its divider; INVISIBLE keeps its space.
        dividerView.setVisibility(position == adapter.getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        applyPositionStyle(position);

        avatar.loadAvatar(data.userType, data.headPic);

        nicknameText.setText(data.nickName == null ? "" : data.nickName);
        genderView.setData(data.sex);

        // An empty or null level hides the label, which also removes its click target.
        if (TextUtils.isEmpty(data.level)) {
            levelText.setVisibility(View.GONE);
        }
        else {
            levelText.setVisibility(View.VISIBLE);
            levelText.setText(data.level);
        }
        attentionCountText.setText(adapter.resources.getString(R.string.format_fans_count, data.attentionCount));

        authorityView.setAuthData(data.userAuth);

        if (adapter.batchMode) {
            // Batch rows show the stored choice so a recycled row does not keep another user's
            // check.
            checkBox.setChecked(data.isBatchChoosed);
            checkBox.setVisibility(View.VISIBLE);
            followIcon.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.GONE);

            // The logged-in user gets no follow icon, since the adapter's self check matches its
            // id.
            if (adapter.isSelf(data)) {
                followIcon.setVisibility(View.GONE);
            } else {
                followIcon.setBackgroundResource(data.isBeFollowed() ? R.drawable.ic_followed : R.drawable.ic_unfollow);
                followIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
