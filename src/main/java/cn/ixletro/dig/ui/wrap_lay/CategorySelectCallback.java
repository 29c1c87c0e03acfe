/*
 * Routes clicks on article-category items in the attention edit pager. A tap opens that category,
 * tagged "star" or "programa" by the isStar flag. A long press asks the pager to toggle the
 * category, and the "all" button does nothing.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.logic.router.ActivityRouter;

class CategorySelectCallback implements ThemeItemListener {
  final AttentionEditItemPager pager;

  CategorySelectCallback(AttentionEditItemPager pager) {
    this.pager = pager;
  }

  @Override
  public void onItemClick(Object item, boolean isStar) {
    if (item != null && item instanceof ArticleCategory) {
      ArticleCategory category = (ArticleCategory) item;
      ActivityRouter.getInstance().openArticleCategory(this.pager.context, category.id, isStar ? "star" : "programa");
    }

  }

  @Override
  public void onAllClick(boolean isStar) {
  }

  @Override
  public void onItemLongClick(Object item, boolean isStar) {
    if (item != null && item instanceof ArticleCategory) {
      ArticleCategory category = (ArticleCategory) item;
      this.pager.toggleCategory(category, isStar);
    }

  }
}
