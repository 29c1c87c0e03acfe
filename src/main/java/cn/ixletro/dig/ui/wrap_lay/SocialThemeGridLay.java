/*
 * Fixed grid of eight ThemeItemView cells in two rows of four, filled from a list of SocialTheme.
 * buildGrid creates the rows and cells once, from the constructor. setThemeData later binds themes
 * to cells by position and attaches click listeners that report to itemClickListener. setCanCancel
 * and setOnItemClickListener should be called before setThemeData, because the flag is read while
 * binding and the listener is read on click.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.data.model.SocialTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：主题宫格,最多显示一页(8个)
 */
public class SocialThemeGridLay extends LinearLayout {

    /**
     * The row count: ceil(8 / 4) = 2 rows of four items.
     */
    public static final int ROW_COUNT = (int) Math.ceil(8.0 / 4);
    /**
     * Sentinel theme for the "all" entry. Click handling and ThemeItemView.bind detect it with
     * equals and treat it differently from real themes.
     */
    public static final SocialTheme ALL_THEME = new SocialTheme("-100");
    /**
     * Category constant with the "star" type, exposed for callers of this grid.
     */
    public static final ArticleCategory STAR_CATEGORY = new ArticleCategory("-100",
            "star");

    private Context context;
    private ArrayList<ThemeItemView> itemViews = new ArrayList();
    private List<SocialTheme> themes = new ArrayList();
    private List<ArticleCategory> categories = new ArrayList();
    /**
     * Passed to each visible cell's setCheckVisible in setThemeData, so it only affects data bound
     * after it changes.
     */
    private boolean canCancel = true;

    /**
     * Package-private so ThemeItemClickListener and ThemeItemLongClickListener can read it when a
     * click happens. When it is null, clicks are ignored.
     */
    ThemeItemListener itemClickListener;

    public SocialThemeGridLay(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Rebuilds the grid from scratch: it removes old rows, clears itemViews, adds ROW_COUNT
     * horizontal rows, then adds 8 cells. setThemeData relies on itemViews holding exactly these 8
     * cells in order.
     */
    private void buildGrid() { // 构造宫格,最多分为两行
        int topMargin = getResources().getDimensionPixelSize(
                R.dimen.social_theme_item_margin_top);
        int height = getResources().getDimensionPixelSize(
                R.dimen.social_theme_item_height);

        this.removeAllViews();
        this.itemViews.clear();
        ArrayList layouts = new ArrayList();
        for (int i = 0; i < ROW_COUNT; i++) { // 行
            LinearLayout layout = new LinearLayout(this.context); // 行布局
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams rowParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The top-margin dimension is reused as the left and right row margin.
            rowParams.leftMargin = topMargin;
            rowParams.rightMargin = topMargin;
            layout.setLayoutParams(rowParams);
            addView(layout);
            layouts.add(layout);
        }

        for (int i = 0; i < 8; ++i) { // 列/每行4个
            // Maps a cell to its row, four per row. For example, i = 5 gives 5 / 4 = 1, the second
            // row, and i = 3 gives row 0.
            int rowIdx = i / 4;
            LinearLayout rowContainer = (LinearLayout) layouts.get(rowIdx);
            ThemeItemView itemView = new ThemeItemView(this.context);
            // Zero width with weight 1 makes the four cells in a row split its width equally.
            itemView.setLayoutParams(new LayoutParams(0, height, 1));
            rowContainer.addView(itemView);
            this.itemViews.add(itemView);
        }
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
        buildGrid();
    }

    /**
     * 设置是否可以取消选择
     */
    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    /**
     * 监听条目点击
     */
    public void setOnItemClickListener(ThemeItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置主题数据,最多显示一页(8个)
     */
    public void setThemeData(List<SocialTheme> themeDatas) {
        // A null list is ignored and the grid keeps whatever it showed before.
        if (themeDatas == null) {
            return;
        }
        int dataSize = themeDatas.size();
        this.themes.clear();
        this.themes.addAll(themeDatas);
        // Always walks all 8 cells. With 3 themes, cells 0 to 2 are bound and cells 3 to 7 become
        // INVISIBLE, so they keep their space. With 10 themes, all 10 are stored in themes but
        // only the first 8 are shown.
        for (int i = 0; i < 8; i++) {
            ThemeItemView itemView = (ThemeItemView) this.itemViews.get(i);
            if (i < dataSize) {
                // The check flag is set before bind, because bind reads showCheck to decide
                // whether the mask is shown.
                itemView.setCheckVisible(canCancel);
                itemView.setVisibility(VISIBLE);
                SocialTheme theme = (SocialTheme) this.themes.get(i);
                itemView.bind(theme);
                itemView.setOnClickListener(new ThemeItemClickListener(this,
                        theme));
                // The check mask gets its own listener, which reports onItemLongClick instead of
                // onItemClick.
                itemView.getCheckMask().setOnClickListener(new ThemeItemLongClickListener(
                        this, theme));
            } else {
                itemView.setVisibility(View.INVISIBLE);
            }
        }
    }

}
