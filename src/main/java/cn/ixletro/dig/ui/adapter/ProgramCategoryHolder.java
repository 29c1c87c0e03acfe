/*
 * Binds one program category row for ArticleCategoryAdapter2. bindView caches the child views
 * once, makes the avatar circular, and attaches a follow listener and a row listener that read the
 * category back through getCategory. bindData tags the container with the category, then fills the
 * badge, avatar, name, program label, attention count and description. A null category returns
 * before tagging, so a click then resolves to the last non-null category bound to that row view.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.ui.wrap_lay.ProgramaNameTxt;
import cn.ixletro.dig.util.UiHelper;

class ProgramCategoryHolder extends ViewHolder<ArticleCategory> {
	final ArticleCategoryAdapter2 adapter;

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
	 * 节目名称（TAG : Label）
	 */
	ProgramaNameTxt programName;
	/**
	 * 关注数量
	 */
	TextView attentionCount;
	/**
	 * 描述
	 */
	TextView describeText;
	/**
	 * 是否关注图标
	 */
	ImageView followIcon;
	/**
	 * 认证标识
	 */
	ImageView signedBadge;
	/**
	 * 下面的分隔线
	 */
	View divider;

	ProgramCategoryHolder(ArticleCategoryAdapter2 adapter) {
		this.adapter = adapter;
	}

	/**
	 * Returns the tagged category, or null when the tag is missing or of another type. It requires
	 * container, which bindView assigns.
	 */
	final ArticleCategory getCategory() {
		Object obj = container.getTag(R.id.tag_bind_data);
		return (obj != null && obj instanceof ArticleCategory) ? (ArticleCategory) obj : null;
	}
	
	@Override
	public void bindView(View convertView) {
		container = convertView.findViewById(R.id.container);
		
		divider = convertView.findViewById(R.id.spt_bottom);
		avatar = (RoundImageView) convertView.findViewById(R.id.uk_channel_avatar);
		// Set once here, so every cover loaded later is drawn as a circle.
		avatar.setCircle(true);
		signedBadge = (ImageView) convertView.findViewById(R.id.v_icon);

		name = (TextView) convertView.findViewById(R.id.nick_name);
		programName = (ProgramaNameTxt) convertView.findViewById(R.id.pty_name);
		attentionCount = (TextView) convertView.findViewById(R.id.tx_attention_count);
		describeText = (TextView) convertView.findViewById(R.id.young_center_signature);

		followIcon = (ImageView) convertView.findViewById(R.id.iv_cancel_follow);
		
		// 关注区域
		View followArea = convertView.findViewById(R.id.go_to_follow);
		// Pressing the follow area tints followIcon. Clicks are debounced before reaching the
		// follow listener.
		UiHelper.setTouchFeedbackFrom(followArea, followIcon, R.color.follow_area_pressed);
		UiHelper.setDebouncedClickListener(followArea, new CategoryFollowListener(this));

		container.setOnClickListener(new CategoryOpenListener(this));
	}

	@Override
	public void bindData(ArticleCategory category, int position) {
		if (category == null) {
			return;
		}

		container.setTag(R.id.tag_bind_data, category);
		
		// The last row hides its divider with INVISIBLE rather than GONE, keeping the divider's
		// space. For example, with 10 items, only position 9 hides it.
		divider.setVisibility(position == adapter.getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
		
		if (category.isHasSignedV()) {
			signedBadge.setVisibility(View.VISIBLE);
		} else {
			signedBadge.setVisibility(View.GONE);
		}
		//头像
		ImageLoader.loadImage(adapter.context, category.cover, R.drawable.topic_short_video_cover).into(avatar);
		//名称
		name.setText(category.name == null ? "" : category.name);
        // 节目名称 label
        programName.setTag(category.programaParentName, category.type);
		// 关注数量
		attentionCount.setText(adapter.resources.getString(R.string.label_account_program_attention_count, category.attentionCount + ""));
		describeText.setText(category.describe == null ? "" : category.describe);
	}

}
