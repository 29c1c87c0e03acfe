/*
 * Shows the header of a social post: a round avatar, a middle column with the author's name, a
 * relative time and a source label, and a platform icon at the right. init builds the views once
 * and loads platformNames from a string array, and setData fills them from a SocialTrends object.
 * Both platformLabel and platformIconRes check Weibo, then Twitter, then Instagram, and the first
 * match wins.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTrends;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;

public class TrendsInfoLay extends LinearLayout {
	
	private ImageView avatarView;
	private TextView nameView;
	private TextView timeView;
	private TextView sourceView;
	private ImageView platformIcon;
	
	/**
	 * Indices 0, 1 and 2 are used for Weibo, Twitter and Instagram, so the resource array needs at
	 * least three entries.
	 */
	private String[] platformNames;

	public TrendsInfoLay(Context context) {
		super(context);
		init(context);
	}
	
	public TrendsInfoLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public TrendsInfoLay(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private String platformLabel(SocialTrends trends) {
		// A null object, or a platform that none of the checks match, gives an empty label.
		if(trends == null) {
			return "";
		}
		
		String label = "";
		if(trends.isForWeibo()) {
			label = platformNames[0];
		} else if(trends.isForTwitter()) {
			label = platformNames[1];
		} else if (trends.isForInstagram()) {
			label = platformNames[2];
		}
		
		return label;
	}

	private void init(Context context) {
		setOrientation(LinearLayout.HORIZONTAL);
		
		int defaultMargin = getResources().getDimensionPixelSize(R.dimen.layout_simple_margin);
		setPadding(defaultMargin, defaultMargin, defaultMargin, defaultMargin);
		setGravity(Gravity.CENTER_VERTICAL);
		
		platformNames = getResources().getStringArray(R.array.trends_platform_names);
		
		int avatarSize = UiHelper.dpToPx(context, 40);
		
		avatarView = new RoundImageView(context);
		avatarView.setLayoutParams(new LayoutParams(avatarSize, avatarSize));
		avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(avatarView);
		
		LinearLayout nameTimeZone = new LinearLayout(context);
		nameTimeZone.setOrientation(LinearLayout.VERTICAL);
		// Zero width with weight 1 lets the name and time column take the space between the avatar
		// and the platform icon.
		nameTimeZone.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		int infoPadding = UiHelper.dpToPx(context, 10);
		nameTimeZone.setPadding(infoPadding, 0, infoPadding, 0);
		addView(nameTimeZone);
		
		nameView = new TextView(context);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f);
		nameView.setTextColor(0xFF333333);
		nameView.setSingleLine();
		nameView.setEllipsize(TextUtils.TruncateAt.END);
		nameTimeZone.addView(nameView);
		
		LinearLayout nameTimeHZone = new LinearLayout(context);
		nameTimeHZone.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams nameTimeHZoneParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		nameTimeHZoneParams.topMargin = UiHelper.dpToPx(context, 6);
		nameTimeHZone.setLayoutParams(nameTimeHZoneParams);
		nameTimeZone.addView(nameTimeHZone);
		
		timeView = new TextView(context);
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		timeView.setTextColor(0xFFA1A1A1);
		timeView.setPadding(0, 0, UiHelper.dpToPx(context, 10), 0);
		nameTimeHZone.addView(timeView);
		
		sourceView = new TextView(context);
		sourceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		sourceView.setTextColor(0xFFA1A1A1);
		nameTimeHZone.addView(sourceView);
		
		platformIcon = new ImageView(context);
		addView(platformIcon);
	}
	
	private int platformIconRes(SocialTrends trends) {
		// A null object or an unmatched platform falls back to the Weibo icon, whereas the label
		// is empty in those cases.
		int resId = R.drawable.trends_platform_weibo;
		if(trends == null) {
			return resId;
		}
		if(trends.isForWeibo()) {
			resId = R.drawable.trends_platform_weibo;
		} else if(trends.isForTwitter()) {
			resId = R.drawable.trends_platform_twitter;
		} else if(trends.isForInstagram()) {
			resId = R.drawable.trends_platform_instagram;
		}
		return resId;
	}

	public void setData(SocialTrends trends) {
		
		// A missing object or missing star resets the avatar, name and time. The source label and
		// icon below are still set from the same object.
		if(trends == null || trends.star == null) {
			avatarView.setImageResource(R.drawable.cover_user_img);
			nameView.setText("");
			timeView.setText("");
		} else {
			// The star's logo image is loaded, with cover_user_img passed as the default resource.
			ImageUtils.loadImage(getContext(), trends.star.logo_img, R.drawable.cover_user_img).into(avatarView);
			nameView.setText(trends.star.name == null? "" : trends.star.name);
			// add_time is divided by 1000 and narrowed to int before formatting, so 1,500,000
			// becomes 1,500.
			timeView.setText(TimeUtils.formatRelativeTime((int) (trends.add_time / 1000L), false));
		}
		// The platform label is a format argument of the source string, so an unmatched platform
		// still shows the string with an empty label.
		sourceView.setText(getResources().getString(R.string.trends_item_cat_from_source, platformLabel(trends)));
		platformIcon.setImageResource(platformIconRes(trends));
	}
}
