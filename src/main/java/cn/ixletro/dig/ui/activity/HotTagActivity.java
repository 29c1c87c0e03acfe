/*
 * Shows the hot tags as a list of rows, two tags per row. initData calls loadTags, which creates
 * an ArticleCategoryLogic lazily and asks it for hot tags through HotTagListCallback.
 * renderTagRows rebuilds the rows in tagContainer, cutting the list into slices of two and passing
 * each slice's start index to createTagRow. Each cell opens its tag through JoyTagClickListener.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.JoyTag;
import cn.ixletro.dig.logic.api.ArticleCategoryLogic;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.UiHelper;

import java.util.List;

public class HotTagActivity extends BaseActivity {

	private LinearLayout tagContainer;

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_tags_layout;
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_tag_header;
	}

	@Override
	public void initViews() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(R.string.tag_of_hot);
		tagContainer = (LinearLayout) findViewById(R.id.tag_list_lay);
		// Registers HotTagRefreshClickListener, built with this activity, as the page listener.
		setPageListener(new HotTagRefreshClickListener(this));
	}

	// Builds one row of up to two tags; the first three tags get a marker icon.
	private LinearLayout createTagRow(List<JoyTag> slice, int offset,
			boolean last) {
		LinearLayout r = new LinearLayout(this);
		r.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		r.setLayoutParams(lp);
		r.setGravity(Gravity.CENTER_VERTICAL);

		// A null slice, or one with more than two tags, produces an empty row.
		if (slice != null && slice.size() <= 2) {
			final int size = slice.size();
			int mgn = getResources().getDimensionPixelSize(
					R.dimen.tags_left_right_margin);
			int padding = getResources().getDimensionPixelSize(
					R.dimen.tags_top_bottom_padding);
			// The text width is the screen width minus four times (margin + 15dp), then halved.
			// For example, a 1080px screen with a 20px margin and 15dp = 45px gives (1080 -
			// 65*4)/2 = 410px.
			int width = (UiHelper.getScreenWidth() - (mgn + UiHelper.dpToPx(
					this, 15)) * 4) / 2;
			for (int i = 0; i < size; i++) {
				JoyTag tag = slice.get(i);
				LinearLayout cell = new LinearLayout(this);
				cell.setOrientation(LinearLayout.VERTICAL);
				// Weight 1 with zero width splits the row evenly between the cells.
				lp = new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1);
				lp.setMargins(mgn, 0, mgn, 0);
				cell.setLayoutParams(lp);
				TextView view = new PatchedTextView(this);
				// offset + i is the tag's index in the whole list, so only tags 0, 1 and 2 get the
				// icon: both tags of the first row and the first tag of the second.
				if (offset + i >= 0 && offset + i < 3) {
					view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.ic_joy_check, 0);
					view.setCompoundDrawablePadding(UiHelper.dpToPx(this, 5));
				}

				lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(lp);
				view.setPadding(0, padding, 0, padding);
				view.setGravity(Gravity.CENTER_VERTICAL);
				view.setSingleLine(true);
				view.setEllipsize(TextUtils.TruncateAt.END);
				view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				int color = getResources().getColor(R.color.txt_gray_666);
				view.setTextColor(color);
				cell.addView(view);

				// Each row except the last draws a thin divider under its cells.
				if (!last) {
					View line = new View(this);
					line.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, UiHelper
							.dpToPx(this, 0.5f)));
					line.setBackgroundColor(0xFFE3E3E3);
					cell.addView(line);
				}
				r.addView(cell);
				// A vertical separator goes only between the two cells of a row, never after the
				// last one.
				if (i != (size - 1)) {
					View separator = new View(this);
					lp = new LinearLayout.LayoutParams(
							UiHelper.dpToPx(this, 0.5f),
							ViewGroup.LayoutParams.MATCH_PARENT);
					lp.setMargins(0, mgn, 0, mgn);
					separator.setLayoutParams(lp);
					separator.setBackgroundColor(0xFFE3E3E3);
					r.addView(separator);
				}

				// The raw tag is shortened to the computed width first and only then passed to
				// getTagWithJing; a null at either step becomes an empty string.
				CharSequence text = UiHelper.ellipsizeText(view, tag.tag, width);
				if (text == null) {
					text = "";
				}
				String jingText = JoyTag.getTagWithJing(text.toString());
				if (jingText == null) {
					jingText = "";
				}
				view.setText(jingText);
				cell.setOnClickListener(new JoyTagClickListener(this, tag));
			}
		}
		return r;
	}

	/**
	 * A null list leaves the current rows in place, while an empty list clears them. For example,
	 * with 5 tags rowCount is ceil(2.5) = 3, giving slices [0,2), [2,4) and [4,5), and only the
	 * third row is marked last.
	 */
	void renderTagRows(List<JoyTag> data) {
		if (data == null) {
			return;
		}
		tagContainer.removeAllViews();
		int size = data.size();
		int rowCount = (int) Math.ceil(size / 2.0);
		for (int i = 0; i < rowCount; i++) {
			int start = i * 2;
			int end = start + 2;
			if (end > size) {
				end = size;
			}
			boolean last = i == rowCount - 1;
			LinearLayout row = createTagRow(data.subList(start, end), start,
					last);
			tagContainer.addView(row);
		}
	}

	@Override
	public void initData() {
		loadTags();
	}

	private ArticleCategoryLogic tagLoader;

	void loadTags() {
		ensureTagLoader();
		tagLoader.loadHotTags(new HotTagListCallback(this));
	}

	private void ensureTagLoader() {
		if (tagLoader == null) {
			tagLoader = new ArticleCategoryLogic();
		}
	}

	@Override
	public void onAccountChanged() {

	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void hideTitleProgress() {
		View bt = findViewById(R.id.back);
		bt.setVisibility(View.GONE);
	}

}
