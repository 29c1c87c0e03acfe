/*
 * Builds a two-pane screen: a fixed-width left column of category tabs and, on the right, a list
 * of items for the selected category. hideAll starts the flow; with no categories held, it
 * requests parent categories through ArticleCategoryLogic. CategoryLoadCallback stores them in
 * categories and calls refreshCategoryTabs, which rebuilds the tabs and selects index 0. Each
 * selection highlights its tab and loads that category's list through SpecialListLoadCallback. The
 * package-level callbacks share categories, listView, adapter and activity with this class.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.Gravity;
import android.util.TypedValue;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.logic.api.ArticleCategoryLogic;
import cn.ixletro.dig.ui.adapter.ArticleCategoryAdapter;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.ui.view.StateLayout;

import java.util.ArrayList;
import java.util.List;

public class CategoryTabLayout extends StateLayout {
	/**
	 * Package-visible so SpecialListLoadCallback can switch its attention mode per response.
	 */
	ArticleCategoryAdapter adapter;
	Activity activity;
	ArrayList<ArticleCategory> categories;
	private LinearLayout categoryContainer;
	/**
	 * Holds the tab views in the same order as categories; refreshCategoryTabs rebuilds both
	 * together.
	 */
	private List<TextView> categoryViews;
	private ArticleCategoryLogic dataService;
	ListViewFriendly listView;
	/**
	 * Index into categories; it can point past the end, so readers check it with isIndexInvalid.
	 */
	private int selectedIndex;

	public CategoryTabLayout(Context context) {
		super(context);
		this.categoryViews = new ArrayList<>();
		this.categories = new ArrayList<>();
		this.selectedIndex = 0;
		// init casts the context to Activity, so any other context type fails here with a
		// ClassCastException.
		init(context);
	}

	private TextView createCategoryView(int index, ArticleCategory category) {
		TextView textView = new PatchedTextView(this.activity);
		// -1 is MATCH_PARENT, so each tab fills the column width with a fixed height taken from a
		// dimension resource.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				-1, getResources().getDimensionPixelSize(
						R.dimen.activity_special_category_height));
		textView.setLayoutParams(layoutParams);
		textView.setSingleLine(true);
		textView.setTextColor(activity.getResources().getColor(
				R.color.common_black));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
		textView.setGravity(Gravity.CENTER);
		// A null category or name shows an empty label instead of failing.
		String text = category != null && category.name != null ? category.name
				: "";
		textView.setText(text);
		textView.setOnClickListener(new CategoryClickListener(this, category,
				index));
		return textView;
	}

	/**
	 * Static entry point so package listeners can reach the private selectCategory.
	 */
	static void chooseCategory(CategoryTabLayout layout, int index) {
		layout.selectCategory(index);
	}

	/**
	 * Passes the refresh flag straight to setLoadingVisible; true clears the list before loading.
	 */
	static void reloadList(CategoryTabLayout layout, boolean refresh) {
		layout.setLoadingVisible(refresh);
	}

	/**
	 * Created lazily on first use and shared by the category and list requests.
	 */
	private void ensureDataService() {
		if (this.dataService == null) {
			this.dataService = new ArticleCategoryLogic();
		}
	}

	private void getListParentDataForSpecial() {
		ensureDataService();
		this.dataService.loadParentCategories(new CategoryLoadCallback(this));
	}

	private void init(Context context) {
		this.activity = ((Activity) context);
		LinearLayout layout1 = new LinearLayout(context);
		layout1.setOrientation(LinearLayout.HORIZONTAL);
		layout1.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		addView(layout1);

		// Retry on the failure page goes through CategoryRetryListener to hideAll.
		setFailClickListener(new CategoryRetryListener(this));

		View layout2 = LayoutInflater.from(context).inflate(
				R.layout.activity_special_left_layout, null);
		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
				getResources().getDimensionPixelSize(
						R.dimen.activity_special_category_width), -1);
		layout2.setLayoutParams(layoutParams1);
		layout1.addView(layout2);
		this.categoryContainer = ((LinearLayout) layout2
				.findViewById(R.id.categoryContainer));

		RelativeLayout layout3 = new RelativeLayout(context);
		layout3.setBackgroundColor(Color.WHITE);
		// Width 0 with weight 1 lets the right pane take all width the fixed left column leaves.
		LinearLayout.LayoutParams rightLayoutParams = new LinearLayout.LayoutParams(
				0, -1, 1.0F);
		layout3.setLayoutParams(rightLayoutParams);
		layout1.addView(layout3);
		initListView();
		layout3.addView(this.listView);
	}

	private void initListView() {
		this.listView = new ListViewFriendly(this.activity);
		RelativeLayout.LayoutParams listViewParams = new RelativeLayout.LayoutParams(
				-1, -1);
		this.listView.setLayoutParams(listViewParams);
		this.listView.setRefreshListener(new ListViewEventCallback(this), 0);
		this.listView.getListViewInner().setTipsNoMore(
				R.string.base_list_no_more);
		// Tapping the list's error view reloads the current category with refresh.
		this.listView.setErrorViewClickListner(new ErrorViewClickListener(this));
		this.adapter = new ArticleCategoryAdapter(this.activity);
		this.listView.setAdapter(this.adapter);
	}

	private boolean isIndexInvalid(int index) {
		// Example: with 3 categories only 0 to 2 are valid; with an empty list any index fails,
		// since every index is negative or above -1.
		return this.categories == null || index < 0
				|| index > -1 + this.categories.size();
	}

	/**
	 * The index is not range-checked here; an out-of-range index highlights no tab, but a load
	 * still starts with an empty parent id.
	 */
	private void selectCategory(int index) {
		this.selectedIndex = index;
		for (int i = 0; i < this.categoryViews.size(); i++) {
			TextView textView = (TextView) this.categoryViews.get(i);
			if (i == index) {
				textView.setBackgroundColor(Color.WHITE);
				textView.setTextColor(getResources().getColor(
						R.color.common_blue));
			} else {
				textView.setBackgroundColor(Color.TRANSPARENT);
				textView.setTextColor(getResources().getColor(
						R.color.common_black));
			}
		}
		setLoadingVisible(true);
	}

	private void setLoadingVisible(boolean visible) {
		boolean isRefresh = visible;
		ensureDataService();
		// A refresh sends type 2 and any other load type 1.
		int type = isRefresh ? 2 : 1;
		// The id is read once and handed to the callback, which drops replies once a different
		// category is selected.
		String str = getCurSpecialParentId();
		this.dataService.loadSpecialList(type, str,
				new SpecialListLoadCallback(this, str, visible));
	}

	public void applyFilter(String targetId, String type,
			boolean isAttention) {
		// Empty ids or types are ignored, and only the type "programa" reaches the adapter.
		if ((TextUtils.isEmpty(targetId))
				|| (TextUtils.isEmpty(type))) {
			return;
		}
		if ("programa".equals(type)) {
			if (adapter != null) {
				adapter.updateAttention(targetId, type,
						isAttention);
			}
		}
	}

	final String getCurSpecialParentId() {
		if (isIndexInvalid(this.selectedIndex)) {
			// An empty string stands for no valid selection; callbacks compare it against the id
			// captured at request time.
			return "";
		}
		return ((ArticleCategory) this.categories.get(this.selectedIndex)).id;
	}

	final void refreshCategoryTabs() {
		// Clearing both the container and categoryViews keeps view positions equal to category
		// indices.
		this.categoryContainer.removeAllViews();
		this.categoryViews.clear();
		for (int i = 0; i < this.categories.size(); i++) {
			TextView categoryView = createCategoryView(i,
					(ArticleCategory) this.categories.get(i));
			this.categoryContainer.addView(categoryView);
			this.categoryViews.add(categoryView);
		}
		// With no categories nothing is selected and the list is not reloaded.
		if (!this.categories.isEmpty()) {
			selectCategory(0);
		}
	}

	public void hideAll() {
		// With no categories held, this fetches them; otherwise it reloads the list of the current
		// selection.
		if ((this.categories == null) || (this.categories.isEmpty())) {
			getListParentDataForSpecial();
			return;
		}
		selectCategory(this.selectedIndex);
	}

	/**
	 * False when no valid category is selected; SpecialListLoadCallback uses this to decide
	 * whether to append its trailing placeholder item.
	 */
	final boolean isCurrentEnterable() {
		if (isIndexInvalid(this.selectedIndex)) {
			return false;
		}
		return ((ArticleCategory) this.categories.get(this.selectedIndex))
				.isHasIsEnter();
	}
}
