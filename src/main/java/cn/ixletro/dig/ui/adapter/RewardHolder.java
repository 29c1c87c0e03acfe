/*
 * Binds one reward card. bindView caches the views and attaches touch callbacks that recolor the
 * card and action view, plus click listeners for both; bindData tags the container, sets its top
 * margin, decides whether the action shows, and fills the card differently for activity rewards,
 * score rewards and the rest.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.MyRewardInfo;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.util.UiHelper;

class RewardHolder extends ViewHolder<MyRewardInfo> {
    final RewardAdapter adapter;

    View container;
    View cardBackground;
    TextView awardTitle;
    TextView nameView;
    TextView descView;
    ImageView iconView;
    TextView scoreView;
    TextView actionView;

    RewardHolder(RewardAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Signed-out users, and a null item, always see the action; signed-in users never see it on
     * score rewards and otherwise only while their profile needs completing, e.g. logged in,
     * non-score reward and isNeedCompleteInfo true give VISIBLE.
     */
    private boolean shouldShowAction(MyRewardInfo data) {
        if (UserSession.getInstance().isLoggedIn() && data != null) {
            if (data.isAwardForScore()) {
                return false;
            }
            return UserSession.getInstance().getUser().isNeedCompleteInfo();
        }
        return true;
    }

    @Override
    public void bindView(View v) {
        container = v.findViewById(R.id.container);
        cardBackground = v.findViewById(R.id.card_bg);
        awardTitle = (TextView) v.findViewById(R.id.txt_award_title);
        nameView = (TextView) v.findViewById(R.id.txt_nickname);
        descView = (TextView) v.findViewById(R.id.txt_desc);
        iconView = (ImageView) v.findViewById(R.id.image_icon);
        scoreView = (TextView) v.findViewById(R.id.txt_score);
        actionView = (TextView) v.findViewById(R.id.txt_more);

        UiHelper.setTouchCallback(container, new CardBackgroundCallback(this));
        container.setOnClickListener(new RewardClickListener(this));
        // The same 12dp padding goes to the callback, so both touch states keep equal padding.
        int padding = adapter.resources.getDimensionPixelSize(R.dimen.common_12dp);
        UiHelper.setTouchCallback(actionView, new ActionPaddingCallback(this, padding));
        actionView.setOnClickListener(new RewardMoreClickListener(this));
    }

    @Override
    public void bindData(MyRewardInfo data, int position) {
        if (data != null) {
            container.setTag(R.id.tag_ref, data);

            // The cast needs the container's parent to be a LinearLayout; the margin is changed on
            // the existing params object.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
            if (position == 0) {
                // The first card gets 16dp above it and every later card 12dp, e.g. positions 0,
                // 1, 2 get 16, 12, 12.
                params.topMargin = adapter.resources.getDimensionPixelSize(R.dimen.common_16dp);
            } else {
                params.topMargin = adapter.resources.getDimensionPixelSize(R.dimen.common_12dp);
            }

            actionView.setVisibility(shouldShowAction(data) ? View.VISIBLE : View.GONE);

            if (data.isAwardForActivity()) {
                awardTitle.setText(adapter.resources.getString(R.string.dig_in_awards,
                        data.awardName == null ? "" : data.awardName));

                // The default image is set first so that a card bound before does not keep its
                // previous icon while the cover loads.
                iconView.setImageResource(R.drawable.img_default1);
                ImageLoader.loadImage(adapter.context, data.cover, R.drawable.img_default1).into(iconView);
                nameView.setText(data.name == null ? "" : data.name);

                descView.setText(data.description == null ? "" : data.description);
                descView.setVisibility(View.VISIBLE);

                scoreView.setVisibility(View.GONE);
            } else {
                awardTitle.setText(adapter.resources.getString(R.string.dig_in_sign_awards,
                        data.awardName == null ? "" : data.awardName));

                // Non-activity rewards always use the fixed full_complete_info name and hide the
                // description.
                nameView.setText(R.string.full_complete_info);
                descView.setVisibility(View.GONE);

                // Score rewards show the gold coin icon and put awardName into scoreView; other
                // rewards load their cover and hide the score.
                if (data.isAwardForScore()) {
                    iconView.setImageResource(R.drawable.img_gold_coins);
                    scoreView.setText(data.awardName == null ? "" : data.awardName);
                    scoreView.setVisibility(View.VISIBLE);
                } else {
                    iconView.setImageResource(R.drawable.img_default1);
                    ImageLoader.loadImage(adapter.context, data.cover, R.drawable.img_default1).into(iconView);
                    scoreView.setVisibility(View.GONE);
                }
            }
        }
    }
}
