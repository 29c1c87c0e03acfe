/*
 * Binds one article category row. bindView looks up the child views once per row view and wires
 * the follow area, the trailing empty-state area and the row click to listeners that read the item
 * back. bindData then fills those views for each position. The category is kept as a tag on the
 * container and read back by getCategory, so listeners act on whichever category was last tagged.
 * When the adapter has attention enabled, its last position is drawn as the empty-state area
 * instead of a category row.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.util.UiHelper;

class ArticleCategoryHolder extends ViewHolder<ArticleCategory> {
	final ArticleCategoryAdapter adapter;
	View container;
	RoundImageView avatar;

	TextView title, attentionText, describeText;
	/**
	 * 身份认证图标
	 */
	View signedBadge;
	/**
	 * 是否关注图标
	 */
	ImageView followIcon;
	/**
	 * 下面的分隔线
	 */
	View divider;
	/**
	 * 列表末项显示的区域
	 */
	View lastDivider;

	ArticleCategoryHolder(ArticleCategoryAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Returns the category tagged on the container, or null when the tag is missing or of another
	 * type. bindView must have run first, because container is assigned there.
	 */
	final ArticleCategory getCategory() {
		Object obj = container.getTag(R.id.tag_bind_data);
		return (obj != null && obj instanceof ArticleCategory) ? (ArticleCategory) obj : null;
	}

	@Override
	public void bindView(View convertView) {
		container = convertView.findViewById(R.id.container);
		avatar = (RoundImageView) convertView.findViewById(R.id.uk_channel_avatar);
		title = (TextView) convertView.findViewById(R.id.nick_name);
		signedBadge = convertView.findViewById(R.id.v_icon);
		attentionText = (TextView) convertView.findViewById(R.id.attention_count);
		describeText = (TextView) convertView.findViewById(R.id.category_describe);
		followIcon = (ImageView) convertView.findViewById(R.id.iv_cancel_follow);
		divider = convertView.findViewById(R.id.spt_bottom);
		lastDivider = convertView.findViewById(R.id.center_have_no_follow);
		// 关注区域
		View followArea = convertView.findViewById(R.id.go_to_follow);
		// Pressing the follow area tints followIcon with the pressed colour. Clicks pass through a
		// debounced listener.
		UiHelper.setTouchFeedbackFrom(followArea, followIcon, R.color.follow_area_pressed);
		UiHelper.setDebouncedClickListener(followArea, new CategoryAttentionListener(this));

		final ImageView emptyIcon = (ImageView) convertView.findViewById(R.id.find_empty_icon);
		// The empty-state area gets two handlers: a touch callback that drives emptyIcon, and its
		// own debounced click handler.
		UiHelper.setTouchCallback(lastDivider, new ImageStateCallback(this, emptyIcon));
		UiHelper.setDebouncedClickListener(lastDivider, new HeaderClickListener(this));

		container.setOnClickListener(new ArticleCategoryClickListener(this));
	}

	@Override
	public void bindData(ArticleCategory category, int position) {
		if (category == null) {
			return;
		}
		// With attention enabled, the last position holds no category. For example, with 6 items,
		// position 5 hides the container and divider and shows lastDivider, and the container tag
		// is not rewritten for that position.
		if (adapter.attentionEnabled && position == adapter.items.size() - 1) {
			container.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			lastDivider.setVisibility(View.VISIBLE);
		} else {
			container.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
			lastDivider.setVisibility(View.GONE);

			// The tag is written before the views are filled, so clicks on this row resolve to
			// this category.
			container.setTag(R.id.tag_bind_data, category);
			ImageLoader.loadImage(adapter.context, category.cover, R.drawable.topic_short_video_cover).into(avatar);
			title.setText(category.name == null ? "" : category.name);
			// attentionCount is passed to the format string as it is, with no string conversion.
			attentionText.setText(adapter.resources.getString(R.string.label_account_program_attention_count, category.attentionCount));
			describeText.setText(category.describe == null ? "" : category.describe);
			// The follow icon background depends on isHasAttentioned: icon_youngcenter_attention
			// when it returns true, icon_youngcenter_followed otherwise.
			followIcon.setBackgroundResource(category.isHasAttentioned() ? R.drawable.icon_youngcenter_attention : R.drawable.icon_youngcenter_followed);
			boolean signed = category.isHasSignedV();
			signedBadge.setVisibility(signed ? View.VISIBLE : View.GONE);
		}
	}
}
