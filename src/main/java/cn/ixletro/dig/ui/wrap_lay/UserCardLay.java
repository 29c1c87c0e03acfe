/*
 * Builds the user home-page header card in code: a blurred avatar background under a shadow
 * overlay, and a bottom-aligned column with the avatar, nickname, gender, level and score. setData
 * shows a user and starts the avatar load through AvatarLoadCallback, which blurs the result into
 * avatarBg or falls back to a default image. The blurred bitmaps are kept in avatarBitmap and
 * bgBitmap so the owner can free them with recycleBitmaps. Taps on the card, the level and the
 * score text open the personal page, the level rules and the score list.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.logic.LoadListener;
import cn.ixletro.dig.ui.view.MarqueeTextView;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.UiHelper;

/**
 * <p>用户主页信息卡</p>
 */
public class UserCardLay extends LinearLayout {

	/**
	 * Cast from the construction context, so the card must be created with an Activity; the click
	 * listeners and string lookups use it.
	 */
	Activity activity;

	/**
	 * Target of the blurred avatar or default background, written by the load and blur callbacks.
	 */
	ImageView avatarBg;

	private ViewGroup avatarHolder;
	private UserAvatarLay avatarLay;
	private MarqueeTextView nicknameText;
	private UserScoreLay scoreLay;
	private UserGenderLay genderLay;
	private TextView scoreText;

	/**
	 * Set only by a non-null setData; the click listeners read it and do nothing while it is null.
	 */
	User user;

	private int bgHeight;


	public UserCardLay(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		activity = (Activity) context;
		setOrientation(LinearLayout.VERTICAL);
		// Header height is the screen width divided by 1.8 and truncated: a 1080 px wide screen
		// gives 600 px.
		bgHeight = (int) (UiHelper.getScreenWidth() / 1.8);
		RelativeLayout bgLay = new RelativeLayout(context);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT in Android layout params.
		addView(bgLay, new LinearLayout.LayoutParams(-1, bgHeight));

		avatarHolder = new FrameLayout(context);
		avatarHolder.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
		bgLay.addView(avatarHolder);

		avatarBg = new ImageView(context);
		avatarBg.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
		avatarBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
		avatarHolder.addView(avatarBg);

		// Added after avatarHolder so the shadow draws above the background image.
		ImageView shadowBg = new ImageView(context);
		shadowBg.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
		shadowBg.setBackgroundResource(R.drawable.pic_big_bg_shoot);
		bgLay.addView(shadowBg);

		LinearLayout infoTab = new LinearLayout(context);
		infoTab.setOrientation(VERTICAL);
		RelativeLayout.LayoutParams lting = new RelativeLayout.LayoutParams(-1, -2);
		lting.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		infoTab.setLayoutParams(lting);
		infoTab.setGravity(Gravity.CENTER_HORIZONTAL);
		infoTab.setPadding(0, 0, 0, UiHelper.dpToPx(context, 16));
		bgLay.addView(infoTab);

		avatarLay = new UserAvatarLay(context);
		infoTab.addView(avatarLay);

		LinearLayout nameLay = new LinearLayout(context);
		nameLay.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(-2, -2);
		itemLp.topMargin = UiHelper.dpToPx(context, 14);
		nameLay.setLayoutParams(itemLp);
		nameLay.setGravity(Gravity.CENTER_VERTICAL);
		infoTab.addView(nameLay);

		nicknameText = new MarqueeTextView(context);
		nicknameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		nicknameText.setTextColor(getResources().getColor(R.color.white));
		nicknameText.setSingleLine(true);
		nicknameText.setMaxWidth(UiHelper.dpToPx(context, 150));
		UiHelper.setTextShadow(nicknameText);
		nameLay.addView(nicknameText);

		genderLay = new UserGenderLay(context);
		itemLp = new LinearLayout.LayoutParams(-2, -2);
		itemLp.leftMargin = itemLp.rightMargin = getResources().getDimensionPixelSize(R.dimen.public_padding_narrow);
		genderLay.setLayoutParams(itemLp);
		nameLay.addView(genderLay);

		scoreLay = new UserScoreLay(context);
		nameLay.addView(scoreLay);

		scoreText = new PatchedTextView(context);
		itemLp = new LinearLayout.LayoutParams(-2, -2);
		final int scoreH = getResources().getDimensionPixelSize(R.dimen.default_margin);
		itemLp.setMargins(scoreH, UiHelper.dpToPx(context, 9), scoreH, 0);
		scoreText.setLayoutParams(itemLp);
		scoreText.setSingleLine(true);
		scoreText.setEllipsize(TextUtils.TruncateAt.END);
		scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		scoreText.setTextColor(getResources().getColor(R.color.white));
		scoreText.setGravity(Gravity.CENTER_VERTICAL);
		scoreText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_activity_gm, 0, 0, 0);
		scoreText.setCompoundDrawablePadding(UiHelper.dpToPx(context, 5));
		UiHelper.setTextShadow(scoreText);
		infoTab.addView(scoreText);

		// scoreLay and scoreText get their own listeners below, so taps on them do not open the
		// personal page.
		setOnClickListener(new CardClickListener(this));
		scoreLay.setOnClickListener(new ScoreClickListener(this));
		scoreText.setOnClickListener(new NameClickListener(this));
	}

	private LoadListener<String, Bitmap> avatarLoader = new AvatarLoadCallback(this);

	/**
	 * Replaced on each successful avatar blur, which recycles the previous one; recycleBitmaps
	 * frees it on teardown.
	 */
	Bitmap avatarBitmap;
	Bitmap bgBitmap = null;

	/**
	 * Recycle bitmaps created for UI.
	 */
	public void recycleBitmaps() {
		// Nulling the fields means a later avatar blur finds no old bitmap to recycle, and a later
		// failure reloads the default instead of showing a recycled bitmap.
		if (bgBitmap != null) {
			bgBitmap.recycle();
			bgBitmap = null;
		}
		if (avatarBitmap != null) {
			avatarBitmap.recycle();
			avatarBitmap = null;
		}
	}

	public int getBgHeight() {
		return bgHeight;
	}

	public void setData(User user) {
		if (user != null) {
			this.user = user;

			avatarLay.loadUserAvatar(user, avatarLoader);
			nicknameText.setText(user.nickName == null ? "" : user.nickName);
			// An empty or null level falls back to the default user-type string.
			scoreLay.setText(TextUtils.isEmpty(user.level) ? getResources().getString(R.string.text_default_user_type) : user.level);
			genderLay.setData(user.sex);
			scoreText.setText(activity.getString(R.string.text_user_score_desc, user.score));
		}
	}


}
