/*
 * Row holder for SocialTheme items, owned by ThemeAdapter. bindView caches the views, makes the
 * cover round, and attaches a debounced follow listener to the attention layer and a detail
 * listener to the content layer. bindData must come after bindView. It tags the content layer with
 * the theme, so getTheme returns the row's current theme when either listener fires.
 */
package cn.ixletro.dig.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.util.UiHelper;

/**
 * 话题的描述项
 * 
 */
class SocialThemeHolder3 extends ViewHolder<SocialTheme> {
	
	final ThemeAdapter adapter;
	
	View itemView;
	RoundImageView coverImage;
	View verifiedBadge;
	TextView titleText;
	ImageView typeIcon;
	TextView attentionText;
	TextView introText;
	
	SocialThemeHolder3(ThemeAdapter adapter) {
		this.adapter = adapter;
	}
	
	/**
	 * 获取订阅项布局上的话题对象
	 * @return 如果未设置话题对象，则返回空
	 */
	final SocialTheme getTheme() {
		// Reads the tag that bindData sets on the content layer. It returns null before the first
		// bind or if the tag holds a different type.
		Object tag = itemView.getTag(R.id.tag_first);
		if (tag == null || !(tag instanceof SocialTheme))
			return null;
		return (SocialTheme) tag;
	}
	
	@Override
	public void bindView(View view) {
		itemView = view.findViewById(R.id.content_layer);
		coverImage = (RoundImageView) view.findViewById(R.id.cover_image);
		// Set once here, so every theme cover is drawn as a circle.
		coverImage.setCircle(true);
		verifiedBadge = view.findViewById(R.id.verified_badge);
		titleText = (TextView) view.findViewById(R.id.title);
		typeIcon = (ImageView) view.findViewById(R.id.type);
		attentionText = (TextView) view.findViewById(R.id.attention);
		introText = (TextView) view.findViewById(R.id.introduce);
		
		// 收藏按钮的触摸反馈
		View attentionLayer = view.findViewById(R.id.attention_layer);
		ImageView attentionIcon = (ImageView) view.findViewById(R.id.attention_icon);
		// Touch feedback shows on the attention icon, which is a local variable because bindData
		// never changes it.
		UiHelper.setTouchFeedbackFrom(attentionLayer, attentionIcon, R.color.bg_catitem_favorite);
		// 收藏按钮的点击事件
		UiHelper.setDebouncedClickListener(attentionLayer, new SocialThemeCoverClickListener(this));
		
		// 整个布局的点击事件
		itemView.setOnClickListener(new SocialThemeJoinClickListener(this));
	}
	
	@Override
	public void bindData(SocialTheme theme, int position) {
		// A null theme leaves the previous row's tag and texts in place.
		if (theme == null) return; // Empty data
		
		// 为布局绑定话题数据
		itemView.setTag(R.id.tag_first, theme);
		
		// 显示话题图片
		ImageUtils.loadImage(adapter.context, theme.cover, R.drawable.ic_column_default)
			.into(coverImage);
		
		// 显示话题认证状态
		boolean hasSignedV = theme.isHasSignedV();
		// GONE, so unverified themes leave no gap for the badge.
		verifiedBadge.setVisibility(hasSignedV? View.VISIBLE: View.GONE);
		
		// 显示话题名称
		titleText.setText((theme.name == null)? "" : theme.name);
		
		// 显示类型图标
		typeIcon.setBackgroundResource(
				SocialTheme.getTypeBgResId(theme.type));
		
		// 显示话题介绍
		introText.setText(TextUtils.isEmpty(theme.introduce)?
				adapter.resources.getString(R.string.theme_default_describe): theme.introduce);
		
		// 显示话题关注数
		attentionText.setText(adapter.resources
				.getString(R.string.category_attention, theme.attentionCount));
	}

}
