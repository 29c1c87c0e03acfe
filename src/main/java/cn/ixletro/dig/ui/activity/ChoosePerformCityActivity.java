/*
 * Shows the currently chosen performance area and a three-column grid of all areas to pick from.
 * parseIntent requires a chooseAreaId extra and builds the selected area from that id alone.
 * initData asks PerformOrderApi for the area list through a callback bound to this activity, and
 * refreshView rebuilds the label and the grid from the areas field. Tile sizes are computed in
 * createContentView, so it must run before any row is built.
 */
package cn.ixletro.dig.ui.activity;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.PerformArea;
import cn.ixletro.dig.logic.api.PerformOrderApi;
import cn.ixletro.dig.ui.view.MarqueeTextView;
import cn.ixletro.dig.util.TextViewUtils;
import cn.ixletro.dig.util.UiHelper;

import java.util.List;

public class ChoosePerformCityActivity extends BaseActivity {

	private int spacing;
	private int cellWidth;
	private int sideMargin;
	private int areaId;
	private TextView cityNameView;
	private LinearLayout gridContainer;
	private PerformArea selectedArea;
	private PerformOrderApi areaLoader;
	List<PerformArea> areas;

	private View createTitleView(int resId) {
		TextView v = new TextView(this);
		v.setPadding(spacing, UiHelper.dpToPx(this, 19), 0, UiHelper.dpToPx(this, 8));
		v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		v.setTextColor(0xff4e4e4e);
		v.setSingleLine(true);
		v.setText(resId);
		return v;
	}
	
	private View createAreaRow(List<PerformArea> currentAreas) {
		
		// The row stays null for a null or empty list; refreshView only passes non-empty sublists.
		LinearLayout row = null;
		
		if (currentAreas != null && !currentAreas.isEmpty()) {
			
			row = new LinearLayout(this);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setPadding(0, 0, 0, spacing);
			
			int size = currentAreas.size();
			if (size > 3) {
				size = 3;
			}
			
			TextView areaText;
			PerformArea area;
			// Three tiles are always added so that a short last row keeps its column widths. Tiles
			// past size are made INVISIBLE, not GONE, so they still take space; for a row with one
			// area, tiles 1 and 2 are invisible.
			for (int index = 0; index < 3; index++) {
				areaText = createAreaTile(index == 2);
				row.addView(areaText);
				if (index >= size) {
					areaText.setVisibility(View.INVISIBLE);
				} else {
					area = currentAreas.get(index);
					areaText.setText(area == null || area.areaName == null ? "" : area.areaName);
					// The selected area is drawn gray and tagged Boolean.TRUE, and the others are
					// drawn dark and tagged FALSE. selectedArea must already be set by
					// parseIntent, or this call fails.
					boolean b = selectedArea.equals(area);
					areaText.setTextColor(b ? 0xffbbbbbb : 0xff222222);
					areaText.setTag(Boolean.valueOf(b));
					UiHelper.setDebouncedClickListener(areaText, new PerformAreaClickListener(this, area));
				}
			}
		}
		
		return row;
	}

	private TextView createAreaTile(boolean isLastOne) {
		TextView view = new MarqueeTextView(this);
		GradientDrawable gd = new GradientDrawable();
		gd.setCornerRadius(UiHelper.dpToPx(this, 3));
		gd.setColor(0xfff7f7f7);
		TextViewUtils.setBackground(view, gd);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cellWidth, UiHelper.dpToPx(this, 27));
		// The last tile gets no right margin, so a row's two gaps add up to 2 × 23dp, the same
		// amount that sideMargin*2 removes in the cellWidth calculation.
		lp.rightMargin = isLastOne ? 0 : UiHelper.dpToPx(this, 23);
		view.setLayoutParams(lp);
		view.setGravity(Gravity.CENTER);
		int sp4 = UiHelper.dpToPx(this, 4);
		view.setPadding(sp4, 0, sp4, 0);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		view.setTextColor(0xff222222);
		UiHelper.setTouchCallback(view, new CityTextColorListener(this, view));
		return view;
	}
	
	final void refreshView() {
		// A null or empty list shows the error view and returns before the existing grid is
		// cleared.
		if (areas == null || areas.isEmpty()) {
			showErrorView();
			return;
		}
		hideLoading();
		// indexOf relies on PerformArea.equals; when no loaded area matches the selected one, the
		// label falls back to the all-cities string.
		int pos = areas.indexOf(selectedArea);
		String areaName = pos == -1 ? getString(R.string.perform_city_all) : areas.get(pos).areaName;
		cityNameView.setText(areaName == null ? "" : areaName);
		gridContainer.removeAllViews();
		int size = areas.size();
		// Example: 7 areas give ceil(7/3.0) = 3 rows, covering sublists [0,3), [3,6) and [6,7),
		// and the last row shows one visible tile.
		int rowNum = (int) Math.ceil(size / 3.0);
		int from;
		int to;
		for (int counter = 0; counter < rowNum; counter++) {
			from = counter * 3;
			to = from + 3;
			if (to > size) {
				to = size;
			}
			gridContainer.addView(createAreaRow(areas.subList(from, to)));
		}
	}
	
	final boolean hasAreas() {
		return areas != null && !areas.isEmpty();
	}

	@Override
	public int getLayoutId() {
		return R.layout.title_mid_with_back;
	}
	
	@Override
	public int getContentLayoutId() {
		return 0;
	}

	@Override
	public View createContentView() {
		ScrollView scrollView = new ScrollView(this);
		scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setPadding(0, getResources().getDimensionPixelSize(R.dimen.title_height), 0, 0);
		scrollView.addView(mainLayout);
		spacing = getResources().getDimensionPixelSize(R.dimen.default_gap);
		sideMargin = UiHelper.dpToPx(this, 23);
		// Example: with a 1080px screen, spacing 30 and 23dp = 69px, cellWidth = (1080 − 60 − 138)
		// / 3 = 294. Then 3×294 plus 2×69 of gaps plus 2×30 of padding fills exactly 1080px.
		// Integer division can leave up to 2px unused.
		cellWidth = (UiHelper.getScreenWidth() - (spacing * 2) - sideMargin*2) / 3;
		mainLayout.addView(createTitleView(R.string.perform_city_current));
		cityNameView = createAreaTile(true);
		((LinearLayout.LayoutParams) cityNameView.getLayoutParams()).leftMargin = spacing;
		// The label reuses a tile's look, gets an extra left margin to line up with the grid
		// padding, and is disabled with no click listener, unlike the grid tiles.
		cityNameView.setTextColor(0xFFFF2D55);
		cityNameView.setEnabled(false);
		mainLayout.addView(cityNameView);
		mainLayout.addView(createTitleView(R.string.perform_city_choose));
		gridContainer = new LinearLayout(this);
		gridContainer.setOrientation(LinearLayout.VERTICAL);
		gridContainer.setPadding(spacing, 0, spacing, 0);
		mainLayout.addView(gridContainer);
		return scrollView;
	}

	@Override
	public boolean parseIntent() {
		areaId = getIntent().getIntExtra("chooseAreaId", -1);
		// getIntExtra returns -1 when the extra is missing, so a missing id shows a message,
		// finishes the screen and returns false.
		if (areaId == -1) {
			UiHelper.showMessageRes(R.string.intent_param_missing);
			finish();
			return false;
		}
		selectedArea = new PerformArea(areaId);
		return true;
	}

	@Override
	public void initViews() {
		setTitleBarColor(getResources().getColor(R.color.page_bg_white));
		((TextView) findViewById(R.id.back_title)).setText(R.string.choose_perform_city_title);
		setPageListener(new ChoosePerformCityConfirmListener(this));
	}

	@Override
	public void initData() {
		// The loader is created once and reused if initData runs again.
		if (areaLoader == null) {
			areaLoader = new PerformOrderApi();
		}
		areaLoader.loadAreaList(new ChoosePerformCityCallback(this));
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.share_to).setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onAccountChanged() {
	}

}
