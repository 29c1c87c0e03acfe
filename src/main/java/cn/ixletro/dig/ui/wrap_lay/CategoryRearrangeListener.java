package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.ui.view.OnRearrangeListener;

/**
 * Keeps the chosen categories in the order the tiles were dragged into.
 */
class CategoryRearrangeListener implements OnRearrangeListener {
    final ChooseCategoryLay lay;

    CategoryRearrangeListener(ChooseCategoryLay lay) {
        this.lay = lay;
    }

    @Override
    public void onRearrange(int oldIndex, int newIndex) {
        lay.selectedCategories.add(newIndex, lay.selectedCategories.remove(oldIndex));
    }
}
