/*
 * Shows the top three entries of a score ranking in a layout inflated from a resource, each slot
 * with an avatar, a nickname and a styled score. init inflates the layout, gives each slot a click
 * listener and collects the avatar, name and score views into three lists in slot order 0, 1, 2,
 * so index i in each list refers to the same slot. setData copies the first three users and the
 * rank key into package-visible fields and fills slot i from user i. The click listeners are given
 * this view and their slot index.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ScoreUser;

import java.util.ArrayList;
import java.util.List;

public class ScoreTopRankLay extends FrameLayout {

	Context context;
	/**
	 * Filled in the same slot order as nameViews and scoreViews by init, and setData reads all
	 * three with the same index.
	 */
	private ArrayList<UserAvatarLay> avatars = new ArrayList<UserAvatarLay>();
	private ArrayList<TextView> nameViews = new ArrayList<TextView>();
	private ArrayList<TextView> scoreViews = new ArrayList<TextView>();

	/**
	 * Holds the first three users from the last accepted setData call and stays empty until then.
	 */
	ArrayList<ScoreUser> users = new ArrayList<ScoreUser>();

	String rankKey;

	public ScoreTopRankLay(Context context) {
		super(context);
		init(context);
	}

	public ScoreTopRankLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void addNameView(int resId) {
		TextView nameView = (TextView) findViewById(resId);
		nameViews.add(nameView);
	}

	private void addAvatar(int resId, int size) {
		UserAvatarLay avatar = (UserAvatarLay) findViewById(resId);
		avatar.setAvatarSize(size, false);
		avatars.add(avatar);
	}

	private void init(Context context) {
		setBackgroundColor(getResources().getColor(R.color.white));
		this.context = context;
		LayoutInflater.from(context).inflate(
				R.layout.act_ranks_score_rank_head, this);
		// Each info container gets a listener carrying its slot index, 0 to 2.
		findViewById(R.id.info_container_0).setOnClickListener(createClickListener(0));
		findViewById(R.id.info_container_1).setOnClickListener(createClickListener(1));
		findViewById(R.id.info_container_2).setOnClickListener(createClickListener(2));
		addAvatar(R.id.avatar_0, getResources().getDimensionPixelSize(R.dimen.user_avatar_size_l1));
		addAvatar(R.id.avatar_1, getResources().getDimensionPixelSize(R.dimen.user_avatar_size_l2));
		addAvatar(R.id.avatar_2, getResources().getDimensionPixelSize(R.dimen.user_avatar_size_l3));

		addNameView(R.id.nickname_0);
		addNameView(R.id.nickname_1);
		addNameView(R.id.nickname_2);

		addScoreView(R.id.score_0);
		addScoreView(R.id.score_1);
		addScoreView(R.id.score_2);
	}

	private void setScoreText(TextView textView, int score) {
		// The score is passed as a format argument to the string resource, so the resource decides
		// where the number appears. The split below treats the last two characters as the unit.
		String lineText = context.getString(R.string.text_score_with_text, score);
		SpannableString scoreText = new SpannableString(lineText);

		// the last two characters are styled as the unit text
		int size = lineText.length();
		// For example, a 6-character text gives splitIndex 4, so characters 0 to 3 get the number
		// color and size and characters 4 and 5 get the unit color and size. The text needs at
		// least two characters, or the start index goes negative and setSpan throws.
		int splitIndex = size - 2;

		ForegroundColorSpan numberColor = new ForegroundColorSpan(getResources().getColor(R.color.text_default));
		AbsoluteSizeSpan numberSize = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_l1));
		ForegroundColorSpan textColor = new ForegroundColorSpan(getResources().getColor(R.color.text_body));
		AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_c1));

		scoreText.setSpan(numberColor, 0, splitIndex,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		scoreText.setSpan(numberSize, 0, splitIndex,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		scoreText.setSpan(textColor, splitIndex, size,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		scoreText.setSpan(textSize, splitIndex, size,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		textView.setText(scoreText);
	}

	private void addScoreView(int resId) {
		TextView score = (TextView) findViewById(resId);
		scoreViews.add(score);
	}

	private View.OnClickListener createClickListener(int index) {
		return new ScoreRankClickListener(this, index);
	}

	public boolean setData(List<ScoreUser> topRanks, String rankKey) {
		// Returns false for a null list, fewer than three users or an empty rank key, and leaves
		// the fields and views unchanged. Longer lists are accepted, and only their first three
		// entries are used.
		if (topRanks == null || topRanks.size() < 3 || TextUtils.isEmpty(rankKey)) {
			return false;
		}
		this.rankKey = rankKey;
		users.clear();
		// addAll copies the three elements, so users does not follow later adds or removals in the
		// caller's list.
		users.addAll(topRanks.subList(0, 3));
		for (int i = 0; i < 3; i++) {
			UserAvatarLay avatar = avatars.get(i);
			TextView nickName = nameViews.get(i);
			TextView score = scoreViews.get(i);
			ScoreUser user = users.get(i);
			// A null entry leaves that slot showing whatever it showed before.
			if (user != null) {
				avatar.loadAvatar(user.userType, user.headPic);
				nickName.setText(user.nickName == null ? "" : user.nickName);
				setScoreText(score, user.score);
			}
		}
		return true;
	}
}
