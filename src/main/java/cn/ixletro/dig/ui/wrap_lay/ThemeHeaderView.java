/*
 * Builds a vertical header of cover, name and introduction in code and fills it from the network:
 * bind asks ThemeService for the theme with a ThemeHeaderLoadCallback, which calls show on this
 * view when data arrives and the activity is not finishing.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialThemeDetail;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.util.UiHelper;

/**
 * Introduction of one theme: its cover, name and introduction, loaded by bind. The context must
 * be an Activity.
 */
public class ThemeHeaderView extends LinearLayout {
	/**
	 * Package-visible so ThemeHeaderLoadCallback can check isFinishing before touching the views.
	 */
	final Activity activity;
	/**
	 * Created on the first bind and reused by later ones.
	 */
	private ThemeService themeService;
	private final ImageView coverImage;
	private final TextView nameText;
	private final TextView introText;

	public ThemeHeaderView(Context context) {
		super(context);
		activity = (Activity) context;
		setOrientation(VERTICAL);
		setBackgroundColor(getResources().getColor(R.color.white));
		// 12 dp frames both texts; the name gets none below so it sits close to the introduction.
		int gap = UiHelper.dpToPx(context, 12);

		coverImage = new ImageView(context);
		coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(coverImage, new LayoutParams(LayoutParams.MATCH_PARENT, UiHelper.dpToPx(context, 180)));

		nameText = new TextView(context);
		nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		nameText.setTextColor(0xFF333333);
		nameText.setPadding(gap, gap, gap, 0);
		addView(nameText);

		introText = new TextView(context);
		introText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		introText.setTextColor(0xFF666666);
		introText.setPadding(gap, gap, gap, gap);
		addView(introText);
	}

	/**
	 * Loads the theme with this id and shows it when it arrives; an empty id loads nothing.
	 */
	public void bind(String themeId) {
		if (themeService == null) {
			themeService = new ThemeService();
		}
		themeService.loadThemeDetail(themeId, new ThemeHeaderLoadCallback(this));
	}

	final void show(SocialThemeDetail theme) {
		// bigCover wins when set, otherwise cover; plh_common is the placeholder.
		ImageLoader.loadImage(activity, theme.bigCover != null ? theme.bigCover : theme.cover, R.drawable.plh_common).into(coverImage);
		// Null texts become empty so a later theme never keeps the previous one's text.
		nameText.setText(theme.name == null ? "" : theme.name);
		introText.setText(theme.introduce == null ? "" : theme.introduce);
	}
}
