package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.ui.view.GridItemClickListener;

/**
 * Taps on the chosen grid. In edit mode a tap on a tile's delete icon drops that category (the
 * first tile has none); otherwise the tap goes to the listener set on the layout.
 */
class CategoryItemClickListener implements GridItemClickListener {
    final ChooseCategoryLay lay;

    CategoryItemClickListener(ChooseCategoryLay lay) {
        this.lay = lay;
    }

    @Override
    public void onClick(int index, int x, int y) {
        if (lay.editMode) {
            // x and y are relative to the tile, and the delete icon sits at its top-left corner.
            if (index > 0 && x <= lay.cancelIconBitmap.getWidth() && y <= lay.cancelIconBitmap.getHeight()) {
                lay.selectedCategories.remove(index);
                lay.refresh();
            }
        } else if (lay.gridItemClickListener != null) {
            lay.gridItemClickListener.onClick(index, x, y);
        }
    }
}
