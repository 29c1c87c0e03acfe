/*
 * Lays out a fixed grid of six ThemeCell views in three rows of two and fills them from a list of
 * themes. The grid is built once in the constructor; setData copies the list and binds or hides
 * cells by position, so only the first six themes ever show, and a null list leaves the grid as it
 * was.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;

import java.util.ArrayList;
import java.util.List;

public class ThemeGridLay extends LinearLayout {

	private Context context;

	private ArrayList<ThemeCell> cells = new ArrayList<ThemeCell>();

	private List<SocialTheme> themes = new ArrayList<SocialTheme>();

	/**
	 * Sentinel item: placing it in the data makes its cell show the add panel, matched by equals.
	 */
	public static final SocialTheme ADD_THEME = new SocialTheme("-100");

	public ThemeGridLay(Context context) {
		super(context);
		initView(context);
	}

	private void buildGrid() {
		removeAllViews();
		cells.clear();

		final int rowH = getResources().getDimensionPixelSize(R.dimen.list_item_height);
		final int padding = getResources().getDimensionPixelSize(R.dimen.public_padding_normal);
		final int gap = getResources().getDimensionPixelSize(R.dimen.public_padding_tiny);
		final int count = 6;
		final int colCount = 2;

		// Width 0 with weight 1 splits each row equally between its two cells; the left cell's
		// right margin is the only gap between the columns.
		LayoutParams leftP = new LayoutParams(0, rowH, 1);
		leftP.leftMargin = padding;
		leftP.rightMargin = gap;
		leftP.bottomMargin = gap;

		LayoutParams rightP = new LayoutParams(0, rowH, 1);
		rightP.rightMargin = padding;
		rightP.bottomMargin = gap;

		ArrayList<LinearLayout> rows = new ArrayList<LinearLayout>();
		// With count 6 and colCount 2 this is ceil(3.0) = 3 rows; the float division rounds an odd
		// count up, so 5 would also give 3.
		int rowCount = (int) Math.ceil(count * 1f / colCount);
		for (int row = 0; row < rowCount; row++) {
			LinearLayout rowLay = new LinearLayout(context);
			rowLay.setOrientation(LinearLayout.HORIZONTAL);
			rowLay.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			addView(rowLay);
			rows.add(rowLay);
		}

		for (int i = 0; i < count; i ++) {
			int row = i / 2;
			LinearLayout rowLay = rows.get(row);
			ThemeCell cell = new ThemeCell(context);
			if (i % 2 == 0) {
				cell.setLayoutParams(leftP);
			} else {
				cell.setLayoutParams(rightP);
			}
			rowLay.addView(cell);
			cells.add(cell);
		}
	}

	private void initView(Context context) {
		setOrientation(VERTICAL);
		this.context = context;

		buildGrid();
	}

	public void setData(final List<SocialTheme> data) {
		if (data != null) {
			int size = data.size();
			themes.clear();
			themes.addAll(data);
			for (int i = 0; i < 6; i ++) {
				ThemeCell cell = cells.get(i);
				if (i < size) {
					cell.setVisibility(VISIBLE);
					cell.bind(themes.get(i));
				} else {
					// INVISIBLE keeps the space of empty slots, so the grid keeps its shape; with
					// 3 themes, cells 3 to 5 are hidden.
					cell.setVisibility(INVISIBLE);
				}
			}
		}
	}
}
