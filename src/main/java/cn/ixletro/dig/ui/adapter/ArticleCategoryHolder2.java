/*
 * Row holder for ArticleCategory items, owned by ArticleCategoryAdapter3, whose context and
 * resources it reads. bindView looks up the row's views once and attaches a follow listener to the
 * attention layer and a click listener to the content layer; both listeners receive this holder.
 * bindData must run after bindView because it fills the fields that bindView sets. bindData stores
 * the category as a tag on the content layer, so getArticle can return the row's current category
 * at click time even after the row is reused.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.util.UiHelper;

/**
 * 分类栏位的描述项
 * 
 */
class ArticleCategoryHolder2 extends ViewHolder<ArticleCategory> {
	
	/**
	 * Gives access to the adapter's context for image loading and its resources for strings.
	 */
	final ArticleCategoryAdapter3 adapter;
	
	View itemView;
	RoundImageView coverImage;
	View verifiedBadge;
	TextView titleText;
	TextView attentionText;
	TextView describeText;
	ImageView attentionIcon;
	
	ArticleCategoryHolder2(ArticleCategoryAdapter3 adapter) {
		this.adapter = adapter;
	}
	
	/**
	 * 获取分类布局上的分类对象
	 * @return 如果未设置分类对象，则返回空
	 */
	final ArticleCategory getArticle() {
		// The tag is set only in bindData, so this returns null before the first bind or if some
		// other object was stored under this key.
		Object tag = itemView.getTag(R.id.tag_first);
		if (tag == null || !(tag instanceof ArticleCategory))
			return null;
		return (ArticleCategory) tag;
	}
	
	@Override
	public void bindView(View view) {
		// The tag and the row click both go on the content layer, not on the inflated root view.
		itemView = view.findViewById(R.id.content_layer);
		coverImage = (RoundImageView) view.findViewById(R.id.cover_image);
		verifiedBadge = view.findViewById(R.id.verified_badge);
		titleText = (TextView) view.findViewById(R.id.title);
		attentionText = (TextView) view.findViewById(R.id.attention);
		describeText = (TextView) view.findViewById(R.id.describe);
		attentionIcon = (ImageView) view.findViewById(R.id.attention_icon);
		
		// 收藏按钮的触摸反馈
		View attentionLayer = view.findViewById(R.id.attention_layer);
		// The attention layer gets touch feedback drawn on the attention icon with the favorite
		// background colour. Its click goes through the debounced helper, so quick repeated taps
		// do not all trigger a follow.
		UiHelper.setTouchFeedbackFrom(attentionLayer, attentionIcon, R.color.bg_catitem_favorite);
		// 收藏按钮的点击事件
		UiHelper.setDebouncedClickListener(attentionLayer, new CategoryFollowClickListener(this));
		
		// 整个布局的点击事件
		itemView.setOnClickListener(new CategoryClickListener(this));
	}
	
	@Override
	public void bindData(ArticleCategory category, int position) {
		// A null item returns before any view changes, so the row keeps the category and texts
		// from its previous bind.
		if (category == null) return; // Empty data
		
		// 为布局绑定类别数据
		itemView.setTag(R.id.tag_first, category);
		
		// 显示分类图标
		ImageUtils.loadImage(adapter.context, category.cover, R.drawable.ic_column_default)
			.into(coverImage);
		
		// 显示分类名称
		titleText.setText((category.name == null)? "" : category.name);
		
		// 显示分类关注数
		attentionText.setText(adapter.resources
				.getString(R.string.category_attention, category.attentionCount));
		
		// 显示分类描述
		describeText.setText((category.describe == null)? "" : category.describe);
		
		// Update the attention status
		attentionIcon.setBackgroundResource(category.isHasAttentioned()?
				R.drawable.selected_catitem_favorite: R.drawable.select_catitem_favorite);
		
		// Update the verification status
		boolean hasSignedV = category.isHasSignedV();
		// GONE rather than INVISIBLE, so an unverified category's badge takes no layout space.
		verifiedBadge.setVisibility(hasSignedV? View.VISIBLE: View.GONE);
	}

}
