/*
 * Binds one ScoreUser row of a ranked list: the rank comes from the position, the score is styled
 * as a number followed by a two-character unit, and the row opens give records on a debounced tap.
 * bindData reads the adapter's hideTopThree and showExtra flags, so rows can hide the first three
 * positions or show the extra layout without any change to the data.
 */
package cn.ixletro.dig.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ScoreUser;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.util.UiHelper;

class ScoreUserHolder extends ViewHolder<ScoreUser> {
    final ScoreUserAdapter adapter;
    View root;
    View divider;
    TextView rankText;
    UserAvatarLay avatar;
    TextView nameText;
    TextView scoreText;
    View extraView;

    ScoreUserHolder(ScoreUserAdapter adapter) {
        this.adapter = adapter;
    }

    private void bindScore(TextView scoreText, int score) {
        String text = adapter.context.getString(R.string.text_score, score);
        SpannableString spanText = new SpannableString(text);
        // A text of 7 characters gives pos 5, so characters 0–4 get the black C1 style and 5–6 get
        // the gray C5 style. The text must have at least two characters for pos to be
        // non-negative.
        int length = text.length();
        // The last two characters are the unit and get their own style
        int pos = length - 2;

        ForegroundColorSpan numColor =
                new ForegroundColorSpan(adapter.resources.getColor(R.color.public_black));
        AbsoluteSizeSpan numSize = new AbsoluteSizeSpan(
                adapter.resources.getDimensionPixelSize(R.dimen.public_font_size_C1));
        ForegroundColorSpan unitColor =
                new ForegroundColorSpan(adapter.resources.getColor(R.color.public_gray_05));
        AbsoluteSizeSpan unitSize = new AbsoluteSizeSpan(
                adapter.resources.getDimensionPixelSize(R.dimen.public_font_size_C5));

        spanText.setSpan(numColor, 0, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(numSize, 0, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(unitColor, pos, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(unitSize, pos, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        scoreText.setText(spanText);
    }

    @Override
    public void bindView(View view) {
        root = view.findViewById(R.id.root);
        divider = view.findViewById(R.id.divider);
        rankText = (TextView) view.findViewById(R.id.rank);
        avatar = (UserAvatarLay) view.findViewById(R.id.avatar);
        avatar.setAvatarSize(
                adapter.resources.getDimensionPixelSize(R.dimen.user_avatar_Size_R54), false);
        nameText = (TextView) view.findViewById(R.id.name);
        scoreText = (TextView) view.findViewById(R.id.score);
        extraView = view.findViewById(R.id.extra_layout);

        UiHelper.setDebouncedClickListener(root, new ScoreUserProfileListener(this));
    }

    @Override
    public void bindData(ScoreUser data, int position) {
        if (data == null) {
            return;
        }

        // With hideTopThree set, positions 0–2 collapse to nothing and return before the tag is
        // set.
        if (adapter.hideTopThree && position < 3) {
            root.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            return;
        }

        root.setTag(R.id.tag_data, data);
        // Reset to visible because a holder hidden as a top-three row may be reused for a later
        // position.
        root.setVisibility(View.VISIBLE);
        // The last row's divider is GONE and takes no space.
        divider.setVisibility(position == (adapter.getCount() - 1) ? View.GONE : View.VISIBLE);
        extraView.setVisibility(adapter.showExtra ? View.VISIBLE : View.GONE);

        String rank;
        final int max = 99999;
        // Positions up to 99998 show position + 1, so position 0 shows "1"; position 99999 and
        // above show "99999+".
        if (position + 1 > max) {
            rank = max + "+";
        } else {
            rank = "" + (position + 1);
        }

        rankText.setText(rank);
        avatar.loadAvatar(data.userType, data.headPic);
        nameText.setText(data.nickName == null ? "" : data.nickName);
        bindScore(scoreText, data.score);
    }
}
