/*
 * Click handler for one category tab; it carries the tab's index and asks the owning
 * CategoryTabLayout to select it.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.ArticleCategory;

class CategoryClickListener implements android.view.View.OnClickListener {

	CategoryClickListener(CategoryTabLayout layout, ArticleCategory category,
			int index) {
		owner = layout;
		ac = category;
		position = index;
	}

	@Override
	public void onClick(View view) {
		// A tab built for a null category ignores clicks, although it still appears in the column.
		if (ac != null) {
			CategoryTabLayout.chooseCategory(owner, position);
		}
	}

	final CategoryTabLayout owner;
	final ArticleCategory ac;
	final int position;
}
