package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

/**
 * A long press on the chosen grid switches the picker into edit mode.
 */
class CategoryLongClickListener implements View.OnLongClickListener {
    final ChooseCategoryLay lay;

    CategoryLongClickListener(ChooseCategoryLay lay) {
        this.lay = lay;
    }

    @Override
    public boolean onLongClick(View v) {
        lay.setEditMode(true);
        return true;
    }
}
