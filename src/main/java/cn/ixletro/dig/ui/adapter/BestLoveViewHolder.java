/*
 * Shows one user in a ranked list with follow counts and shared-interest links, and turns taps
 * into navigation or follow requests. bindData stores the BestLove as the row's tag. onClick reads
 * it back with getBestLove and, by the tapped view's id, opens the user's profile or one of three
 * common-attention screens, or starts a request through a lazily made UserManager. Each request
 * gets its own BestLoveActionCallback, which only shows a toast.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.BestLove;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.wrap_lay.UserAuthorityLay;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.ui.wrap_lay.UserGenderLay;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.UiHelper;

class BestLoveViewHolder extends ViewHolder<BestLove> implements View.OnClickListener {
    final BestLoveAdapter adapter;
    View itemView;
    TextView rankText;
    UserAvatarLay avatarLay;
    TextView nicknameText;
    UserGenderLay genderLay;
    UserAuthorityLay authorityLay;
    TextView levelText;
    TextView attentionCountText;
    ImageView attentionIcon;
    TextView starProCountText;
    TextView themeCountText;
    TextView userCountText;

    BestLoveViewHolder(BestLoveAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Null until bindData has tagged the row, or when the tag holds something else.
     */
    public BestLove getBestLove() {
        Object object = itemView.getTag(R.id.tag_1);
        return object != null && object instanceof BestLove ? (BestLove) object : null;
    }

    /**
     * Positions 0 to 2 show a medal drawable and no text; from position 3 on, the red label shows
     * the 1-based rank, so position 3 shows "4". Unlike AttentionUserViewHolder, the row
     * background and padding are left alone.
     */
    public void setRank(int position) {
        switch (position) {
            case 0:
                rankText.setBackgroundResource(R.drawable.icon_no_1);
                rankText.setText("");
                break;
            case 1:
                rankText.setBackgroundResource(R.drawable.icon_no_2);
                rankText.setText("");
                break;
            case 2:
                rankText.setBackgroundResource(R.drawable.icon_no_3);
                rankText.setText("");
                break;
            default:
                rankText.setBackgroundColor(adapter.resources.getColor(R.color.red));
                rankText.setText((position + 1) + "");
                break;
        }
    }

    @Override
    public void bindView(View root) {
        itemView = root.findViewById(R.id.item);
        rankText = (TextView) root.findViewById(R.id.rank);
        avatarLay = (UserAvatarLay) root.findViewById(R.id.avatar);
        // Uses the same avatar dimension as the attention user rows, set once per created view.
        avatarLay.setAvatarSize(adapter.resources.getDimensionPixelSize(R.dimen.attention_user_avatar_length), false);
        nicknameText = (TextView) root.findViewById(R.id.name);
        genderLay = (UserGenderLay) root.findViewById(R.id.gender);
        authorityLay = (UserAuthorityLay) root.findViewById(R.id.user_auth);
        levelText = (TextView) root.findViewById(R.id.level);
        attentionCountText = (TextView) root.findViewById(R.id.attention_news_count);
        attentionIcon = (ImageView) root.findViewById(R.id.attention);
        // The three count labels map out of order: star count to label3, theme count to label1,
        // user count to label2.
        starProCountText = (TextView) root.findViewById(R.id.label3);
        themeCountText = (TextView) root.findViewById(R.id.label1);
        userCountText = (TextView) root.findViewById(R.id.label2);

        itemView.setOnClickListener(this);
        root.findViewById(R.id.common_attention_news).setOnClickListener(this);
        root.findViewById(R.id.common_attention_circle).setOnClickListener(this);
        root.findViewById(R.id.common_attention_user).setOnClickListener(this);
        // This holder listens to five views; onClick tells them apart by id.
        root.findViewById(R.id.attention_btn).setOnClickListener(this);
    }

    @Override
    public void bindData(BestLove bestLove, int position) {
        // Returning on null skips setting the tag, so a reused row keeps the earlier BestLove and
        // its taps act on it.
        if (bestLove == null)
            return;

        itemView.setTag(R.id.tag_1, bestLove);

        setRank(position);
        avatarLay.loadAvatar(bestLove.userType, bestLove.headPic);
        nicknameText.setText(bestLove.nickName == null ? "" : bestLove.nickName);
        genderLay.setData(bestLove.sex);
        authorityLay.setAuthData(bestLove.userAuth);
        // Not yet followed shows attention_bg_off; followed shows profile_more_bg_off.
        attentionIcon.setBackgroundResource(!bestLove.isHasAttentioned() ? R.drawable.attention_bg_off : R.drawable.profile_more_bg_off);
        levelText.setText(bestLove.level == null ? "" : bestLove.level);
        attentionCountText.setText(adapter.resources.getString(R.string.attention_count, FormatUtils.formatCount(bestLove.attentionCount)));
        // All three counts use the same location_x string and are drawn underlined through
        // UiHelper.
        UiHelper.setUnderlineText(starProCountText, adapter.resources.getString(R.string.location_x, FormatUtils.formatCount(bestLove.attStarProCount)));
        UiHelper.setUnderlineText(themeCountText, adapter.resources.getString(R.string.location_x, FormatUtils.formatCount(bestLove.attThemeCount)));
        UiHelper.setUnderlineText(userCountText, adapter.resources.getString(R.string.location_x, FormatUtils.formatCount(bestLove.attUserCount)));
    }

    @Override
    public void onClick(View v) {
        BestLove bestLove = getBestLove();
        switch (v.getId()) {
            case R.id.common_attention_news:
                if (bestLove != null)
                    ActivityRouter.getInstance().openCommonAttentionNews((Activity) adapter.context, bestLove.userId);
                break;
            case R.id.common_attention_circle:
                if (bestLove != null)
                    ActivityRouter.getInstance().openCommonAttentionCircle((Activity) adapter.context, bestLove.userId);
                break;
            case R.id.common_attention_user:
                if (bestLove != null)
                    ActivityRouter.getInstance().openCommonAttentionUsers((Activity) adapter.context, bestLove.userId);
                break;
            case R.id.item:
                if (bestLove != null)
                    ActivityRouter.getInstance().openPersonal((Activity) adapter.context, bestLove.userId);
                break;
            case R.id.attention_btn:
                if (bestLove != null)
                    toggleAttention(bestLove, !bestLove.isHasAttentioned());
                break;
        }
    }

    /**
     * Made on the first follow tap by initAttentionLogic and reused for later ones from this
     * holder.
     */
    private UserManager attentionLogic;

    private void toggleAttention(BestLove user, boolean toAttention) {
        if (user == null)
            return;

        initAttentionLogic();
        if (toAttention) {
            // adapter.context must be an Activity, or these casts throw.
            attentionLogic.attentionUser((Activity) adapter.context, user.userId, createAttentionCallback());
        } else {
            attentionLogic.confirmAttention((Activity) adapter.context, user.userId, createAttentionCallback());
        }
    }

    private void initAttentionLogic() {
        if (attentionLogic == null) {
            attentionLogic = new UserManager();
        }
    }

    /**
     * A new callback per request, each holding this holder to reach the adapter's context.
     */
    private DataListener createAttentionCallback() {
        return new BestLoveActionCallback(this);
    }
}
