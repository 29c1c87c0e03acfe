/*
 * Binds one social theme row. bindView caches the child views and wires the follow area and the
 * row to ThemeFollowListener and ThemeClickListener, which both read the theme back from the
 * container tag through getTheme. bindData tags the container and fills the avatar, name, badge,
 * type icon and both counts, and bindType picks the icon from the theme's type string.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.UiHelper;

class SocialThemeHolder extends ViewHolder<SocialTheme> {
	final SocialThemeAdapter adapter;

	View container;
	/**
	 * 头像
	 */
	RoundImageView avatar;
	/**
	 * 名称
	 */
	TextView name;
	/**
	 * 类型图标
	 */
	ImageView typeIcon;
	
	/**
	 * 关注数量
	 */
	TextView attentionCount;
	/**
	 * flover数量
	 */
	TextView floverCount;
	/**
	 * 是否关注图标
	 */
	ImageView followIcon;
	/**
	 * 认证标识
	 */
	View signedBadge;
	/**
	 * 下面的分隔线
	 */
	View divider;

	SocialThemeHolder(SocialThemeAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Returns the tagged theme, or null when the tag is missing or of another type. bindView must
	 * have assigned container first.
	 */
	final SocialTheme getTheme() {
		Object obj = container.getTag(R.id.tag_bind_data);
		return (obj != null && obj instanceof SocialTheme) ? (SocialTheme) obj : null;
	}
	
	@Override
	public void bindView(View convertView) {
		container = convertView.findViewById(R.id.container);
		
		divider = convertView.findViewById(R.id.spt_bottom);
		avatar = (RoundImageView) convertView.findViewById(R.id.uk_channel_avatar);
		avatar.setCircle(true);
		signedBadge = convertView.findViewById(R.id.center_txt_work);

		name = (TextView) convertView.findViewById(R.id.nick_name);
		typeIcon = (ImageView) convertView.findViewById(R.id.star_type_id);
		attentionCount = (TextView) convertView.findViewById(R.id.tx_attention_count);
		floverCount = (TextView) convertView.findViewById(R.id.fav_count_id);

		followIcon = (ImageView) convertView.findViewById(R.id.iv_cancel_follow);
		
		// 关注区域
		View followArea = convertView.findViewById(R.id.go_to_follow);
		UiHelper.setTouchFeedbackFrom(followArea, followIcon, R.color.follow_area_pressed);
		UiHelper.setDebouncedClickListener(followArea, new ThemeFollowListener(this));

		container.setOnClickListener(new ThemeClickListener(this));
	}

	@Override
	public void bindData(SocialTheme theme, int position) {
		if (theme == null) {
			return;
		}

		container.setTag(R.id.tag_bind_data, theme);
		
		// The last row's divider is made INVISIBLE, so its space stays; every other row shows it.
		divider.setVisibility(position == adapter.getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
		//头像
		ImageLoader.loadImage(adapter.context, theme.cover, R.drawable.topic_short_video_cover).into(avatar);
		//名称
		name.setText(theme.name == null ? "" : theme.name);
        boolean signed = theme.isHasSignedV();
        signedBadge.setVisibility(signed ? View.VISIBLE : View.GONE);
        bindType(theme.type);
		// 关注数量
		attentionCount.setText(FormatUtils.formatCount(theme.attentionCount));
		// Both counts go through FormatUtils.formatCount. The flover count is then placed into the
		// prize-count string.
		floverCount.setText(adapter.resources.getString(R.string.label_account_u_prize_count, FormatUtils.formatCount(theme.floverCount)));
	}

	/**
	 * Star types are checked first through SocialTheme.isStarType, then "film_tv" and "other",
	 * each with its own drawable. Any other value hides the icon.
	 */
	public void bindType(String type) {
		if (SocialTheme.isStarType(type)) {
			typeIcon.setBackgroundResource(R.drawable.star_type_id);
			typeIcon.setVisibility(View.VISIBLE);
		} else if ("film_tv".equals(type)) {
			typeIcon.setBackgroundResource(R.drawable.program_type_id);
			typeIcon.setVisibility(View.VISIBLE);
		} else if ("other".equals(type)) {
			typeIcon.setBackgroundResource(R.drawable.other_type_id);
			typeIcon.setVisibility(View.VISIBLE);
		} else {
			typeIcon.setVisibility(View.GONE);
		}
	}
}
