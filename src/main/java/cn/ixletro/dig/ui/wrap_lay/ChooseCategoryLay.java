/*
 * Builds a category picker: a draggable four-column grid of the selected categories on top, and
 * below it an edit panel listing every other category in rows of four. Each tile is a bitmap
 * painted by hand from scaled background, name, delete and hot-label images, sized from the grid's
 * item size, so the grid must be configured and measured before the bitmaps load. Edit mode hides
 * the lower panel, turns on dragging and redraws the selected tiles with delete marks, and leaving
 * it reverses this. The grid and the panel share one RelativeLayout, and each rebuild of the grid
 * pushes the panel down to the grid's content height.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.data.model.Category;
import cn.ixletro.dig.ui.view.DraggableGridView;
import cn.ixletro.dig.ui.view.GridItemClickListener;

import java.util.ArrayList;

public class ChooseCategoryLay extends LinearLayout {
    Context context;

    /**
     * Holds the selected categories; its item size, read once in setupViews, fixes the size of
     * every tile bitmap, including the tiles in the lower panel.
     */
    private DraggableGridView gridView;
    GridItemClickListener gridItemClickListener;
    /**
     * Copied from the grid after updateItemSize; loadBitmaps and createCategoryIcon both read
     * them, so they must be set before either runs.
     */
    int itemWidth;
    int itemHeight;
    private int itemPadding;
    private int verticalPadding;
    private int rowHeight;

    /**
     * A quarter of the delete icon's width; tile backgrounds are inset by this much on the top and
     * left so the delete icon in the corner overhangs them.
     */
    private int iconPadding;
    Bitmap cancelIconBitmap;
    private Bitmap hotBitmap;
    private Bitmap selectedBitmap;
    private Bitmap normalBitmap;
    private Bitmap pressedBitmap;

    private LinearLayout editPanel;
    private LinearLayout allCategoriesContainer;
    private ModeChangedListener modeChangedListener;
    
    /**
     * Order here is the order of tiles in the top grid; index 0 is the tile the grid keeps in
     * place and that never gets a delete mark.
     */
    ArrayList<Category> selectedCategories = new ArrayList<Category>();
    /**
     * The lower panel shows this list minus selectedCategories, matched by equals through
     * removeAll.
     */
    private ArrayList<Category> allCategories = new ArrayList<Category>();

    /**
     * Starts false; init still forces the non-edit setup so the views match it.
     */
    boolean editMode = false;

    public ChooseCategoryLay(Context ctx) {
        super(ctx);
        init(ctx);
    }

    public ChooseCategoryLay(Context ctx, AttributeSet attrSet) {
        super(ctx, attrSet);
        init(ctx);
    }

    private void init(Context ctx) {
        context = ctx;
        Resources res = getResources();
        itemPadding = res.getDimensionPixelSize(R.dimen.dimen_12dp);
        // Sixty percent of the item padding, truncated: an item padding of 36px gives 21px.
        verticalPadding = (int) (itemPadding * 0.6);
        rowHeight = res.getDimensionPixelSize(R.dimen.dimen_48dp);

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(res.getColor(R.color.bg_100));

        // Must run before applyEditMode, which uses editPanel and gridView.
        setupViews();

        // force is needed because editMode already equals false; without it the non-edit branch
        // would be skipped and the grid would stay empty and unconfigured.
        applyEditMode(false, true);
    }

    /**
     * Paints one tile into a new itemWidth by itemHeight bitmap. nomove is true for top-grid tiles
     * in edit mode, and dragging is true for top-grid tiles and false for lower-panel tiles; with
     * dragging false the index changes nothing, so lower tiles always get the normal background,
     * dark text and no delete mark.
     */
    private ImageView createCategoryIcon(Category category, int index, boolean nomove,
            boolean dragging) {
        ImageView iv = new ImageView(context);

        Bitmap bmp = Bitmap.createBitmap(itemWidth, itemHeight, Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        Paint bitmapPaint = new Paint();
        bitmapPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // 画背景
        if (nomove) {
            // Backgrounds are scaled to itemWidth - iconPadding by itemHeight - iconPadding, so
            // drawing them at (iconPadding, iconPadding) fills the tile out to its right and
            // bottom edges.
            canvas.drawBitmap(pressedBitmap, iconPadding, iconPadding, bitmapPaint);
        } else if (index == 0 && dragging) {
            // Outside edit mode the first top-grid tile gets the selected background.
            canvas.drawBitmap(selectedBitmap, iconPadding, iconPadding, bitmapPaint);
        } else {
            canvas.drawBitmap(normalBitmap, iconPadding, iconPadding, bitmapPaint);
        }

        // 画文字
        TextPaint textPaint = new TextPaint();
        float textSize = itemHeight / 2.6f;
        textPaint.setTextSize(textSize);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // First top-grid tile: grey in edit mode, orange otherwise; every other tile uses dark
        // grey.
        if (index == 0 && dragging) {
            if (nomove) {
                textPaint.setColor(0xFFBABABA);
            } else {
                textPaint.setColor(0xFFED591A);
            }
        } else {
            textPaint.setColor(0xFF444444);
        }
        textPaint.setTextAlign(Align.CENTER);
        // Ellipsized to the background's width so a long name ends in an ellipsis instead of
        // running past the tile.
        String name = (String) TextUtils.ellipsize(category.name, textPaint, itemWidth
                - iconPadding, TruncateAt.END);
        // x is centred on the offset background and y is shifted by iconPadding. Adding a quarter
        // of the text size lowers the baseline toward the vertical middle.
        canvas.drawText(name, (itemWidth + iconPadding) / 2f, itemHeight / 2 + iconPadding + textSize
                / 4, textPaint);

        // 画删除图标
        if (index != 0 && nomove) {
            // Only top-grid tiles after the first, in edit mode, get this mark, drawn in the
            // top-left corner where the inset background leaves room.
            canvas.drawBitmap(cancelIconBitmap, 0, 0, bitmapPaint);
        }

        // 画hot标记
        if (category.isHotCategory()) {
            // The label's right edge sits iconPadding in from the tile's right edge, at the top: a
            // tile 160 wide, a label 30 wide and iconPadding 10 give x = 120.
            canvas.drawBitmap(hotBitmap, itemWidth - hotBitmap.getWidth() - iconPadding, 0,
                    bitmapPaint);
        }

        iv.setImageBitmap(bmp);

        // Only lower-panel tiles take clicks here; top-grid tiles are handled by the item click
        // listener set on the grid in setupViews.
        if (!dragging) {
            iv.setOnClickListener(new CategoryAddClickListener(this, category));
        }
        return iv;
    }

    /**
     * Must run after itemWidth and itemHeight are known, since the scaled sizes depend on them: a
     * 40px delete icon gives iconPadding 10, and a 160 by 72 tile then gets 150 by 62 backgrounds.
     */
    private void loadBitmaps() {
        cancelIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_delete);
        iconPadding = cancelIconBitmap.getWidth() / 4;
        hotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.label_hot);
        Bitmap selected = BitmapFactory.decodeResource(getResources(), R.drawable.drag_selected);
        Bitmap normal = BitmapFactory.decodeResource(getResources(), R.drawable.drag_nomal);
        Bitmap pressed = BitmapFactory.decodeResource(getResources(), R.drawable.drag_pressed);
        int bmpWidth = itemWidth - iconPadding;
        int bmpHeight = itemHeight - iconPadding;
        selectedBitmap = ImageUtils.scaleBitmap(selected, bmpWidth, bmpHeight);
        normalBitmap = ImageUtils.scaleBitmap(normal, bmpWidth, bmpHeight);
        pressedBitmap = ImageUtils.scaleBitmap(pressed, bmpWidth, bmpHeight);
    }

    /**
     * Adds a full-width white row of rowHeight holding an icon and a label that takes the
     * remaining width by weight, followed by a divider.
     */
    private void addHeaderItem(ViewGroup parent, int labelId, int labelIconId) {
        LayoutParams ivParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ivParam.gravity = Gravity.CENTER_VERTICAL;
        ivParam.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_12dp);
        LayoutParams tvParam = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        tvParam.weight = 1;
        tvParam.gravity = Gravity.CENTER_VERTICAL;
        tvParam.leftMargin = UiHelper.dpToPx(context, 4);

        LinearLayout container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.VERTICAL);
        {
            LinearLayout linear = new LinearLayout(context);
            linear.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    rowHeight));
            linear.setBackgroundColor(0xffffffff);
            linear.setOrientation(LinearLayout.HORIZONTAL);
            {
                ImageView iv = new ImageView(context);
                iv.setLayoutParams(ivParam);
                iv.setImageResource(labelIconId);

                linear.addView(iv);

                TextView tv = new TextView(context);
                tv.setLayoutParams(tvParam);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setTextColor(0xFF555555);
                tv.setText(labelId);

                linear.addView(tv);
            }
            container.addView(linear);

            ImageView divider2 = new ImageView(context);
            divider2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
            divider2.setScaleType(ScaleType.FIT_XY);
            divider2.setImageResource(R.drawable.divider_ver);
            container.addView(divider2);
        }
        parent.addView(container);
    }
    
    /**
     * Builds editPanel to fill bottomLayout over the grid: a right-aligned delete hint, a header
     * row, then a scroll view that takes the remaining height and holds allCategoriesContainer,
     * which refreshAllGrid fills.
     */
    private void setupBottomPanel(RelativeLayout bottomLayout) {
        editPanel = new LinearLayout(context);
        editPanel.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        editPanel.setOrientation(LinearLayout.VERTICAL);
        // Added after the grid, so the RelativeLayout draws it above the grid; the top margin set
        // in refreshSelectedGrid keeps it clear of the tiles.
        bottomLayout.addView(editPanel);
        {

            LinearLayout deleteTipsContainer = new LinearLayout(context);
            LayoutParams containerParam = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            containerParam.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            containerParam.rightMargin = getResources().getDimensionPixelSize(R.dimen.dimen_12dp);
            deleteTipsContainer.setLayoutParams(containerParam);
            deleteTipsContainer.setPadding(0, verticalPadding, 0, verticalPadding);
            deleteTipsContainer.setOrientation(LinearLayout.HORIZONTAL);
            deleteTipsContainer.setGravity(Gravity.CENTER_VERTICAL);
            // drap_delete
            ImageView deleteBtn = new ImageView(context);
            deleteBtn.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
            deleteBtn.setImageResource(R.drawable.drap_delete);
            deleteTipsContainer.addView(deleteBtn);

            TextView deleteTip = new TextView(context);
            LayoutParams textParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            textParam.leftMargin = UiHelper.dpToPx(context, 5);
            deleteTip.setLayoutParams(textParam);
            deleteTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            deleteTip.setTextColor(0xFFB4B4B4);
            deleteTip.setText(R.string.delete_category_tips);
            deleteTipsContainer.addView(deleteTip);

            editPanel.addView(deleteTipsContainer);

            addHeaderItem(editPanel, R.string.classification_other, R.drawable.category_icon_othor);
            ScrollView scroll = new ScrollView(context);
            LinearLayout.LayoutParams scrollParam = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, 0);
            scrollParam.weight = 1;
            scroll.setLayoutParams(scrollParam);
            allCategoriesContainer = new LinearLayout(context);
            {
                allCategoriesContainer.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                allCategoriesContainer.setOrientation(LinearLayout.VERTICAL);
            }
            scroll.addView(allCategoriesContainer);
            editPanel.addView(scroll);
        }
    }
    
    /**
     * Rebuilds only when the mode actually changes or force is set, but the listener hears the
     * requested mode on every call, including calls that change nothing.
     */
    private void applyEditMode(boolean edit, boolean force) {
        if (edit) {
            if (editMode == false || force) {
                editMode = true;
                editPanel.setVisibility(View.GONE);

                // The long-press threshold passed to the grid drops from 200 to 80 in edit mode.
                gridView.setDragMode(true);
                gridView.setAutoScroll(false);
                gridView.setLongClickMinTime(80);
                // editMode is updated first because the redraw reads it to choose the pressed
                // backgrounds and delete marks.
                refreshSelectedGrid();
            }
        } else {
            if (editMode == true || force) {
                editMode = false;
                editPanel.setVisibility(View.VISIBLE);

                gridView.setDragMode(false);
                gridView.setAutoScroll(false);
                gridView.setLongClickMinTime(200);

                refreshSelectedGrid();
            }
        }

        // Also reached from init, when no listener has been set yet.
        if (modeChangedListener != null) {
            modeChangedListener.onModeChanged(edit);
        }
    }

    private void setupViews() {
        ImageView divider = new ImageView(context);
        divider.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        divider.setScaleType(ScaleType.FIT_XY);
        divider.setImageResource(R.drawable.divider_ver);
        addView(divider);

        RelativeLayout bottomLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams bottomParam = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 0);
        bottomParam.weight = 1;
        bottomLayout.setLayoutParams(bottomParam);
        addView(bottomLayout);

        {
            // The grid is configured and sized from the screen width before its item size is read
            // below.
            gridView = new DraggableGridView(context);
            gridView.setGridConfig(4, itemPadding, verticalPadding, 0.447f);
            // The grid keeps index 0 in place, matching the tile that never gets a delete mark.
            gridView.setNoMoveIndex(0);
            gridView.updateItemSize(UiHelper.getScreenWidth());
            gridView.setMyOnLongClickListner(new CategoryLongClickListener(this));
            RelativeLayout.LayoutParams gridViewParam = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            gridView.setOnItemClickListener(new CategoryItemClickListener(this));
            gridView.setOnRearrangeListener(new CategoryRearrangeListener(this));
            bottomLayout.addView(gridView, gridViewParam);

            // Read only after updateItemSize, and loadBitmaps depends on these values.
            itemWidth = gridView.getItemWidth();
            itemHeight = gridView.getItemHeight();
            DebugLog.traceFormat("dragaable view item width = %s, height = %s", itemWidth, itemHeight);
            loadBitmaps();
            // Tells the grid the size of the corner delete area, 10px wider than the icon.
            gridView.setSizeOfCancelIcon(cancelIconBitmap.getWidth() + 10);

            // Runs last because it adds editPanel over the grid inside bottomLayout.
            setupBottomPanel(bottomLayout);
        }
    }

    /**
     * Rebuilds both areas from the current lists; call it after selectedCategories or
     * allCategories change.
     */
    final void refresh() {
        refreshSelectedGrid();
        refreshAllGrid();
    }
    
    // 顶部格子初始化全部item
    private void refreshSelectedGrid() {
        gridView.removeAllViews();
        if (selectedCategories != null) {
            int selectedCount = selectedCategories.size();
            gridView.removeAllViews();
            for (int i = 0; i < selectedCount; i++) {
                gridView.addView(createCategoryIcon(selectedCategories.get(i), i, editMode, true));
            }
        }

        // Pushes editPanel down to the height the grid needs for its current tile count, so the
        // lower panel starts just below the selected tiles; editPanel must already exist.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) editPanel.getLayoutParams();
        param.topMargin = gridView.contentHeightFor(gridView.getChildCount());
    }

    // 底部全部添加item
    private void refreshAllGrid() {
        allCategoriesContainer.removeAllViews();

        if (allCategories != null) {
            // Works on a copy so that removing the selected entries leaves allCategories
            // untouched.
            ArrayList<Category> notSelectedCategories = new ArrayList<Category>(allCategories);
            if (selectedCategories != null) {
                notSelectedCategories.removeAll(selectedCategories);
            }

            int count = notSelectedCategories.size();
            // Four tiles per row, rounded up: 10 remaining categories make 3 rows, and none make 0
            // rows, so nothing is added.
            int rows = (int) Math.ceil(count / 4.0);
            for (int row = 0; row < rows; row++) {
                LinearLayout linear = new LinearLayout(context);
                linear.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
                linear.setOrientation(LinearLayout.HORIZONTAL);
                linear.setPadding(itemPadding, verticalPadding, 0, 0);
                // Full rows hold 4 and the last row holds the remainder, or 4 when the count
                // divides evenly: count 10 gives (9 % 4) + 1 = 2, and count 8 gives 4.
                int cols = (row != (rows - 1)) ? 4 : (((count - 1) % 4) + 1);
                for (int col = 0; col < cols; col++) {
                    Category category = notSelectedCategories.get(row * 4 + col);
                    // The index does not affect drawing here because dragging is false.
                    ImageView iv = createCategoryIcon(category, row * 4 + col, false, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    param.rightMargin = itemPadding;
                    iv.setLayoutParams(param);

                    linear.addView(iv);
                }

                allCategoriesContainer.addView(linear);
            }
        }
    }
    
    /**
     * Not forced, so asking for the current mode skips the rebuild but still notifies the
     * listener.
     */
    public void setEditMode(boolean edit) {
        applyEditMode(edit, false);
    }

    public void setGridItemClickListener(GridItemClickListener gridItemClickListener) {
        this.gridItemClickListener = gridItemClickListener;
    }

    public void setModeChangedListener(ModeChangedListener modeChangedListener) {
        this.modeChangedListener = modeChangedListener;
    }
}
