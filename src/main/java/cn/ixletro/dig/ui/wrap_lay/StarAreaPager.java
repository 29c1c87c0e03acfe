/*
 * Two-pane view. The left column lists areas loaded from ArticleCategoryLogic, and the right side
 * shows a letter filter bar above a list for the selected area. hideAll is the entry point: it
 * loads the areas if there are none yet, otherwise it re-selects the current one. Selecting an
 * area, changing the letter, refreshing or retrying all go through setLoadingVisible. That method
 * sends a request tagged with the current area id and letter, and StarAreaFilterCallback applies
 * the result only if both still match. Each listener and callback holds this pager and reads its
 * package-private fields directly.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.util.TypedValue;
import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.StarArea;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.logic.api.ArticleCategoryLogic;
import cn.ixletro.dig.ui.adapter.ArticleCategoryAdapter3;
import cn.ixletro.dig.ui.view.LetterIndexView;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.ui.view.StateLayout;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：顶级区域和星标列表
 */
public class StarAreaPager extends StateLayout {
    /**
     * Row views in the order they were added, indexed in parallel with areas by selectArea.
     */
    private ArrayList<View> rowViews = new ArrayList();
    /**
     * Row labels in the order they were added, used to recolour the selected row.
     */
    private ArrayList<TextView> rowTexts = new ArrayList();
    LinearLayout areaContainer;
    Activity activity;
    ListViewFriendly listView;
    private ArticleCategoryAdapter3 adapter;
    LetterIndexView filterBar;
    List<StarArea> areas = new ArrayList();
    /**
     * Position in areas of the highlighted area. hasNoSelection treats an out-of-range value as no
     * selection.
     */
    int selectedIndex;
    /**
     * Created lazily by ensureDataModel on the first load.
     */
    private ArticleCategoryLogic dataModel;

    public StarAreaPager(Context context) {
        super(context);
        init(context);
    }

    /**
     * Shows the filter bar and the letter guide overlay, stores and clamps the index, and
     * recolours the rows. If the passed index is in range, it then reloads the list for the
     * selected area.
     */
    void selectArea(int index) {
        filterBar.setVisibility(View.VISIBLE);
        UiHelper.showImageOverlay(activity, "guide_add_attention_letter",
                R.drawable.guide_add_attention_letter);
        this.selectedIndex = index;
        // An out-of-range index falls back to 0. For example, with 4 areas an index of 4 or -1
        // becomes 0.
        if ((this.selectedIndex < 0) || (this.selectedIndex > this.areas.size() - 1)) {
            this.selectedIndex = 0;
        }
        int totalCount = this.areas.size();
        // Assumes rowViews and rowTexts hold at least as many entries as areas.
        for (int i = 0; i < totalCount; i++) {
            View row = (View) this.rowViews.get(i);
            TextView label = (TextView) this.rowTexts.get(i);
            if (i == index) {
                // -1 is the int value of opaque white.
                row.setBackgroundColor(-1);
                label.setTextColor(getResources().getColor(R.color.common_blue));
            } else {
                row.setBackgroundColor(Color.TRANSPARENT);
                label.setTextColor(getResources().getColor(R.color.primary_color));
            }
        }
        if ((index >= 0) && (index < totalCount)) {
            setLoadingVisible(true);
        }
    }

    /**
     * Builds a horizontal layout with the inflated area column on the left, at a fixed width. The
     * right pane, with weight 1, stacks the filter bar over the list container. The context must
     * be an Activity because it is cast here.
     */
    private void init(Context context) {
        activity = ((Activity) context);
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        addView(mainLayout);
        // The state layout's failure view retries through hideAll.
        setFailClickListener(new StarAreaRetryClickListener(this));

        View view = LayoutInflater.from(context).inflate(R.layout.content_star_area_part, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(
                R.dimen.community_star_area_width), -1));
        mainLayout.addView(view);
        areaContainer = ((LinearLayout) view.findViewById(R.id.layout_area_container));
        LinearLayout auxLayout = new LinearLayout(context);
        auxLayout.setOrientation(LinearLayout.VERTICAL);
        auxLayout.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0F));
        mainLayout.addView(auxLayout);

        filterBar = new LetterIndexView(context);
        filterBar.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        auxLayout.addView(filterBar);
        filterBar.setOnSortChangedListener(new StarAreaSortListener(this));
        // The filter bar stays hidden until selectArea shows it.
        filterBar.setVisibility(View.GONE);

        RelativeLayout listContainer = new RelativeLayout(context);
        listContainer.setBackgroundColor(-1);
        listContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        auxLayout.addView(listContainer);

        initList();
        listContainer.addView(this.listView);
    }

    /**
     * Appends one row, holding an icon and a single-line name, to the area column and records the
     * row and label for selectArea. Null areas add nothing.
     */
    final void addAreaRow(final StarArea area, final int index) {
        if (area == null) {
            return;
        }
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.area_item_height));
        row.setLayoutParams(rowLayoutParams);
        this.areaContainer.addView(row);
        rowViews.add(row);

        ImageView icon = new ImageView(activity);
        int imgSize = getResources().getDimensionPixelSize(R.dimen.area_icon_size);
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(imgSize, imgSize);
        imageLayoutParams.rightMargin = getResources().getDimensionPixelSize(
                R.dimen.common_default_margin);
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        icon.setLayoutParams(imageLayoutParams);
        // -1 is passed to ImageLoader as the placeholder argument.
        ImageLoader.loadImage(activity, area.icon, -1).into(icon);
        row.addView(icon);

        TextView text = new PatchedTextView(activity);
        text.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        // A null name shows as an empty label.
        text.setText(area.name == null ? "" : area.name);
        row.addView(text);
        rowTexts.add(text);

        // 初始化监听器
        row.setOnClickListener(new StarAreaItemClickListener(this, index));
    }

    /**
     * Requests the selected area's list. If nothing is selected it returns without a request. The
     * argument selects request mode 2 and a reload when true, or mode 1 and a load-more when
     * false.
     */
    final void setLoadingVisible(boolean now) {
        if (hasNoSelection()) {
            return;
        }
        ensureDataModel();
        int requestMode;
        if (now) {
            requestMode = 2;
        } else {
            requestMode = 1;
        }
        String currentAreaId = ((StarArea) this.areas.get(this.selectedIndex)).areaId;
        String curLetter = this.filterBar.getCurFilterLetter();
        // The callback captures the area id and letter used for this request so that it can
        // discard results that arrive after the selection has changed.
        this.dataModel.loadAreaCategories(requestMode, currentAreaId, curLetter,
                new StarAreaFilterCallback(this, currentAreaId, curLetter, now));
    }

    private void initList() {
        this.listView = new ListViewFriendly(this.activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        this.listView.setLayoutParams(layoutParams);
        // Refresh events go to StarAreaListListener, which calls back into setLoadingVisible.
        this.listView.setRefreshListener(new StarAreaListListener(this), 0);
        this.listView.getListViewInner().setTipsNoMore(R.string.tip_foot_no_more_data);
        // Tapping the list's error view re-selects the current area through
        // StarAreaErrorClickListener.
        this.listView.setErrorViewClickListner(new StarAreaErrorClickListener(this));

        adapter = new ArticleCategoryAdapter3(this.activity);
        listView.setAdapter(adapter);
    }

    /**
     * Starts the area-list load. StarAreaLoadCallback fills areas and rebuilds the rows.
     */
    private void getStarAreaList() {
        ensureDataModel();
        dataModel.loadStarAreaList(new StarAreaLoadCallback(this));
    }

    /**
     * 没有选中时,返回true
     */
    final boolean hasNoSelection() {
        // True when areas is null or selectedIndex lies outside 0 to size - 1. For example, with 3
        // areas an index of 3 gives true and an index of 2 gives false. With no areas, every index
        // gives true.
        return (this.areas == null) || (this.selectedIndex < 0) || (this.selectedIndex > this.areas
                .size() - 1);
    }

    /**
     * 确认数据访问模型
     */
    private void ensureDataModel() {
        // Lazy creation, so the first load builds the model and later loads reuse it.
        if (dataModel == null) {
            dataModel = new ArticleCategoryLogic();
        }
    }

    /**
     * 更新对应条目的关注状态
     *
     * @param topTag    一级分类
     * @param nightName 分类类型,仅处理星标
     * @param isAttend  是否关注
     */
    public void updateItem(String topTag, String nightName, boolean isAttend) {
        // Empty or null arguments are ignored.
        if (TextUtils.isEmpty(topTag) || TextUtils.isEmpty(nightName)) {
            return;
        }
        // Only the "star" type is forwarded to the adapter. Every other type is dropped.
        if (!"star".equals(nightName)) { //非星标
            return;
        }
        if (adapter != null) {
            adapter.updateAttention(topTag, nightName, isAttend);
        }
    }

    /**
     * 加载分组数据
     */
    public void hideAll() {
        // On the first call, or after the areas came back empty, the area list is fetched.
        // Otherwise the current area is selected again, which reloads its list.
        if (this.areas == null || this.areas.isEmpty()) {
            this.getStarAreaList();
        } else {
            this.selectArea(this.selectedIndex);
        }

    }
}
