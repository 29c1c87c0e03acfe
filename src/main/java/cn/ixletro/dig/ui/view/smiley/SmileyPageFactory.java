/*
 * Builds and fills the pages of the smiley pager. createView lays out a 3-by-6 grid of cells, each
 * with a centred icon. bindView puts one page's smileys into those cells and gives each cell a
 * click listener from the picker. Cells are found again by tag, so both methods use the same
 * picker.pageCount offset.
 */
package cn.ixletro.dig.ui.view.smiley;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ixletro.dig.data.model.Smiley;
import cn.ixletro.dig.ui.pager.RecycleViewFactory;

import java.util.List;

class SmileyPageFactory implements RecycleViewFactory{
    final SmileyPickerV3 picker;

    SmileyPageFactory(SmileyPickerV3 picker){this.picker = picker;}

    @Override
    public View createView() {
        final LinearLayout view = new LinearLayout(picker.getContext());

        view.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < 3; ++i) {
            final LinearLayout row = new LinearLayout(picker.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);

            for (int j = 0; j < 6; ++j) {
                final RelativeLayout cell = new RelativeLayout(picker.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(picker.cellWidth, picker.cellHeight);

                cell.setLayoutParams(params);
                // Tags run from pageCount to pageCount + 17. For example, with pageCount 3, the
                // cell at row 1, column 2 gets tag 1*6 + 2 + 3 = 11.
                cell.setTag(i * 6 + j + picker.pageCount);

                final ImageView iv = new ImageView(picker.getContext());
                RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(picker.iconSize, picker.iconSize);
                ivParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                iv.setLayoutParams(ivParams);
                cell.addView(iv);
                row.addView(cell);
            }
            view.addView(row);
        }

        return view;
    }

    @Override
    public void bindView(final View view, Object data, final int position) {
        if (data != null) {
            // data is one page sublist of at most 18 smileys, as built by the picker's
            // setViewPagerData.
            List<Smiley> pageSmileys = (List<Smiley>) data;
            final int smileyEnd = pageSmileys.size();
            // All 18 cells are visited, so cells beyond the page's last smiley get their image
            // cleared and a listener holding null, which ignores clicks.
            for (int i = 0; i < 18; ++i) {
                final RelativeLayout cell = (RelativeLayout) view.findViewWithTag(picker.pageCount + i);
                final ImageView iv = (ImageView) cell.getChildAt(0);
                Smiley item = null;
                if (i < smileyEnd) {
                    item = pageSmileys.get(i);
                    iv.setImageBitmap(item.getBitmap());
                } else {
                    iv.setImageDrawable(null);
                }

                cell.setOnClickListener(picker.createClickListener(item));
            }
        }
    }
}
