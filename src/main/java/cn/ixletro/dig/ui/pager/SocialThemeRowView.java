/*
 * A horizontal row of four equal-width cells, each a rounded cover above a one-line title, built
 * once in init and filled by bind. covers and titles hold the cells' views in the same order, so
 * index i in both lists is cell i. bind stores each SocialTheme as its title's tag, and the
 * ThemeOpenListener on each cell reads that tag only while the title is visible.
 */
package cn.ixletro.dig.ui.pager;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

class SocialThemeRowView extends LinearLayout {

	// context
	Context context;
	private List<ImageView> covers = new ArrayList<ImageView>();
	private List<TextView> titles = new ArrayList<TextView>();

	public SocialThemeRowView(Context context) {
		super(context);
		init(context);
	}

	/*
	 * 创建一个主题格子.
	 */
	private LinearLayout createCell() {
		LinearLayout cell = new LinearLayout(context);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setGravity(Gravity.CENTER_HORIZONTAL);
		// Width 0 with weight 1 gives each of the four cells a quarter of the row.
		cell.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1));

		// cover
		RoundImageView cover = new RoundImageView(context);
		cover.setRectAdius(UiHelper.dpToPx(context, 4));
		cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
		cover.setImageResource(R.drawable.pic_bg);
		int wh = UiHelper.dpToPx(context, 65);
		cell.addView(cover, new LayoutParams(wh, wh));
		covers.add(cover);

		// title
		TextView nameView = new TextView(context);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		nameView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		nameView.setTextColor(0xff222222);
		nameView.setSingleLine(true);
		nameView.setEllipsize(TextUtils.TruncateAt.END);
		nameView.setCompoundDrawablePadding(UiHelper.dpToPx(context, 3));
		// Height 0 with weight 1 lets the title fill the cell below the 65 dp cover, and its
		// bottom gravity puts the text at the cell's foot.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				-2, 0, 1);
		int pad = UiHelper.dpToPx(context, 4);
		lp.setMargins(pad, 0, pad, 0);
		cell.addView(nameView, lp);
		titles.add(nameView);

		// 点击查看.
		cell.setOnClickListener(new ThemeOpenListener(this, nameView));
		return cell;
	}

	// 初始化视图..
	private void init(Context context) {
		this.setOrientation(LinearLayout.HORIZONTAL);
		// context must be set before createCell runs, because each cell's views are built with
		// this field.
		this.context = context;
		for (int i = 0; i < 4; i++) {
			LinearLayout cell = createCell();
			addView(cell);
		}
	}

	// 绑定数据.
	public void bind(List<SocialTheme> rowData) {
		// Null or empty data resets every cover and title but leaves their visibility as it was.
		if (rowData == null || rowData.isEmpty()) {
			for (int i = 0; i < 4; i++) {
				covers.get(i).setImageResource(R.drawable.pic_bg);
				titles.get(i).setText("");
			}
			return;
		}

		final int length = rowData.size();
		for (int i = 0; i < 4; i++) {
			ImageView cover = covers.get(i);
			TextView nameView = titles.get(i);
			if (i < length) {
				SocialTheme theme = rowData.get(i);
				ImageUtils.loadImage(context, theme.cover,
						R.drawable.pic_bg).into(cover);
				nameView.setTag(theme);
				nameView.setText((theme.name == null) ? "" : theme.name);
				nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						theme.isHasSignedV() ? R.drawable.attestation_tip : 0,
						0);

				cover.setVisibility(VISIBLE);
				nameView.setVisibility(VISIBLE);
			} else {

				// Cells past the row's size are hidden; for example, 3 themes hide index 3, and
				// its hidden title makes ThemeOpenListener ignore taps there.
				cover.setVisibility(INVISIBLE);
				nameView.setVisibility(INVISIBLE);
			}
		}
	}
}
