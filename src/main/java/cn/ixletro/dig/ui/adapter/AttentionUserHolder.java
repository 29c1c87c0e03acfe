/*
 * Binds one AttentionUser row and wires its taps. bindView looks up the child views once and
 * installs listeners that each keep this holder. bindData stores the user as the root's tag, and
 * the listeners read it back through getUser at click time. The menu area follows the user through
 * a lazily created UserManager, the level text calls openLebaRule2, and the row opens the profile.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.AttentionUser;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.ui.wrap_lay.UserGenderLay;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.UiHelper;

class AttentionUserHolder extends ViewHolder<AttentionUser> {
    final AttentionUserAdapter2 adapter;

    View root;
    View divider;
    UserAvatarLay avatar;
    TextView nameText;
    UserGenderLay genderView;
    TextView levelText;
    TextView attentionText;
    ImageView followButton;

    /**
     * Created on the first follow and reused afterwards.
     */
    private UserManager presenter;

    AttentionUserHolder(AttentionUserAdapter2 adapter) {
        this.adapter = adapter;
    }

    private void ensurePresenter() {
        if (presenter == null)
            presenter = new UserManager();
    }

    /**
     * The adapter's context must be an Activity, or the cast throws.
     */
    void follow(AttentionUser user) {
        ensurePresenter();
        presenter.confirmAttention((Activity) adapter.context, user.userId,
                createFollowCallback(user));
    }

    final AttentionUser getUser() {
        // Set only by bindData, so this is null until a non-null user has been bound.
        Object o = root.getTag(R.id.tag_data);
        return o != null && o instanceof AttentionUser ? (AttentionUser) o : null;
    }

    private DataListener createFollowCallback(AttentionUser user) {
        return new FollowCallback(this);
    }

    @Override
    public void bindView(View view) {
        root = view.findViewById(R.id.root);
        divider = view.findViewById(R.id.divider);
        avatar = (UserAvatarLay) view.findViewById(R.id.avatar_image);
        avatar.setAvatarSize(
                adapter.resources.getDimensionPixelSize(R.dimen.user_avatar_Size_R71), false);
        nameText = (TextView) view.findViewById(R.id.name);
        genderView = (UserGenderLay) view.findViewById(R.id.gender);
        levelText = (TextView) view.findViewById(R.id.level_text);
        attentionText = (TextView) view.findViewById(R.id.my_attention);
        followButton = (ImageView) view.findViewById(R.id.more_menu_button);
        followButton.setVisibility(View.VISIBLE);
        ((CheckBox) view.findViewById(R.id.edit_button)).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.arrow_icon)).setVisibility(View.GONE);
        levelText.setOnClickListener(new AttentionLevelClickListener(this));
        View menu = view.findViewById(R.id.chioce_area);
        // Touches on chioce_area show press feedback on followButton, and its debounced click
        // reaches follow through FollowButtonListener.
        UiHelper.setTouchFeedbackFrom(menu, followButton, R.color.public_press);
        UiHelper.setDebouncedClickListener(menu, new FollowButtonListener(this));
        root.setOnClickListener(new AttentionUserProfileListener(this));
    }

    @Override
    public void bindData(AttentionUser user, int position) {
        if (user == null) {
            return;
        }

        root.setTag(R.id.tag_data, user);
        // Only the last row's divider is hidden, and INVISIBLE keeps its space; with 5 items, that
        // is position 4.
        divider.setVisibility(position == (adapter.getCount() - 1) ? View.INVISIBLE : View.VISIBLE);
        avatar.loadAvatar(user.userType, user.headPic);
        nameText.setText(user.nickName == null ? "" : user.nickName);
        genderView.setData(user.sex);

        // TextUtils.isEmpty treats null and "" alike, and both hide the level text.
        if (TextUtils.isEmpty(user.level)) {
            levelText.setVisibility(View.GONE);
        } else {
            levelText.setVisibility(View.VISIBLE);
            levelText.setText(user.level);
        }

        attentionText.setText(adapter.resources.getString(R.string.text_attention_his_or_me,
                FormatUtils.formatCount(user.attentionCount)));
        // Set on each non-null bind, so a recycled row shows the new user's follow state.
        followButton.setBackgroundResource(user.isBeFollowed() ? R.drawable.neu_but_middle_wb_new
                : R.drawable.neu_but_focus_small_new);
    }
}
