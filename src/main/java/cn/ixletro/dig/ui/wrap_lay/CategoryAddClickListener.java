package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.Category;

/**
 * A tile of the lower list: tapping it moves its category to the end of the chosen grid.
 */
class CategoryAddClickListener implements View.OnClickListener {
    final ChooseCategoryLay lay;
    final Category category;

    CategoryAddClickListener(ChooseCategoryLay lay, Category category) {
        this.lay = lay;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        if (!lay.selectedCategories.contains(category)) {
            lay.selectedCategories.add(category);
            lay.refresh();
        }
    }
}
