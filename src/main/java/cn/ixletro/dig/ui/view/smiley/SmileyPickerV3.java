/*
 * Panel that shows the smiley catalogue in three tabs, each a ViewPager of 18-icon pages with one
 * indicator dot per page. The two-argument constructor loads each tab's list from SmileyManager,
 * sizes the cells from the screen width, inflates the layout and selects tab 0. Selecting a tab
 * splits its list into pages again and installs a new adapter. Cell clicks write into the EditText
 * passed to bindEditText, and they have no effect until it is called.
 */
package cn.ixletro.dig.ui.view.smiley;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Smiley;
import cn.ixletro.dig.ui.pager.RecyclePagerAdapter;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmileyPickerV3 extends RelativeLayout {
    private int selectedTab = 0;
    private SparseArray<List<Smiley>> smileysByTab = new SparseArray<List<Smiley>>();
    /**
     * SmileyClickListener reads maxLength and editText, and only bindEditText sets them.
     */
    int maxLength;
    EditText editText;
    private ViewPager viewPager;
    private ImageView deleteButton;
    private List<View> tabViews;
    private List<TextView> tabTitles;
    private LinearLayout indicatorLayout;
    private List<ImageView> indicatorViews = new ArrayList<ImageView>();

    /**
     * This constructor only calls super, so no smileys, views or listeners are set up, and the
     * fields the other methods use stay null or zero.
     */
    public SmileyPickerV3(Context context) {
        super(context);
    }

    /**
     * Number of pages in the current tab. SmileyPageFactory also adds it to the cell tags.
     */
    int pageCount;
    int cellWidth, cellHeight;
    int iconSize;

    public SmileyPickerV3(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.black_5));
        loadSmileys();
        // Six cells span the screen width, so 1080 px gives cells 180 px wide. The icon is the
        // smaller cell side minus 5 dp of padding on each side.
        cellWidth = UiHelper.getScreenWidth() / 6;
        cellHeight = getResources().getDimensionPixelSize(R.dimen.max_smiley_size);
        iconSize = Math.min(cellWidth - 2 * UiHelper.dpToPx(context, 5), cellHeight - 2 * UiHelper.dpToPx(context, 5));
        this.addView(LayoutInflater.from(context).inflate(R.layout.view_smiley_picker_v3, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewPager = (ViewPager) findViewById(R.id.vpSmileyPager);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
        deleteButton = (ImageView) findViewById(R.id.smiley_tab_delete);
        // Keeps the indicator dots in step with swipes. Tab changes reset them through
        // setupIndicators.
        viewPager.setOnPageChangeListener(new PagerChangeListener(this));
        tabViews = Arrays.asList(findViewById(R.id.smiley_tab1), findViewById(R.id.smiley_tab2), findViewById(R.id.smiley_tab3));
        tabTitles = Arrays.asList((TextView) findViewById(R.id.smiley_tab1_title), (TextView) findViewById(R.id.smiley_tab2_title), (TextView) findViewById(R.id.smiley_tab3_title));

        for (int i = 0, count = tabViews.size(); i < count; i++) {
            tabViews.get(i).setOnClickListener(new TabClickListener(this, i));
        }

        selectTab(selectedTab);
    }

    OnClickListener createClickListener(final Smiley smiley) {
        return new SmileyClickListener(this, smiley);
    }

    private void loadSmileys() {
        smileysByTab.put(1, SmileyManager.getInstance().getSmileysByType(1));
        smileysByTab.put(2, SmileyManager.getInstance().getSmileysByType(2));
        smileysByTab.put(0, SmileyManager.getInstance().getSmileysByType(0));
    }

    /**
     * tabId indexes both tabViews and the smileysByTab keys, so tab view i shows list i. The
     * delete button is shown only on tab 2.
     */
    void selectTab(final int tabId) {
        this.selectedTab = tabId;
        for (int i = 0, count = tabViews.size(); i < count; i++) {
            final View tabView = tabViews.get(i);
            final TextView tabTitle = tabTitles.get(i);
            tabView.setBackgroundColor(getResources().getColor(i == tabId ? R.color.tab_background_selected : R.color.tab_background_normal));
            tabTitle.setTextColor(getResources().getColor(i == tabId ? R.color.tab_title_selected : R.color.tab_title_normal));
        }

        deleteButton.setVisibility(tabId == 2 ? View.VISIBLE : View.GONE);
        setViewPagerData(tabId);
    }

    /**
     * Rebuilds one dot per page, with an 8 dp gap after every dot except the last. The row is
     * hidden when there are one or no pages, and the first dot is lit to match the first page.
     */
    private void setupIndicators(int count) {
        this.indicatorLayout.removeAllViews();
        this.indicatorViews.clear();
        for (int i = 0; i < count; ++i) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i != (count - 1)) {
                params.rightMargin = UiHelper.dpToPx(getContext(), 8);
            }
            imageView.setLayoutParams(params);
            this.indicatorLayout.addView(imageView);
            this.indicatorViews.add(imageView);
        }

        if (count <= 1) {
            this.indicatorLayout.setVisibility(GONE);
        } else {
            this.indicatorLayout.setVisibility(VISIBLE);
        }

        highlightIndicator(0);
    }

    /**
     * Lights dot i and dims the rest. An index past the end of the list lights none.
     */
    final void highlightIndicator(int i) {
        for (int count = this.indicatorViews.size(), j = 0; j < count; ++j) {
            this.indicatorViews.get(j).setImageResource(j == i ? R.drawable.ic_dot_selected : R.drawable.ic_dot_unselected);
        }
    }

    private void setViewPagerData(int tabId) {
        final List<Smiley> smileys = smileysByTab.get(tabId);

        if (smileys != null) {
            final List<List<Smiley>> pageList = new ArrayList<List<Smiley>>();
            final int size = smileys.size();
            // Rounds up: 40 smileys give 39 / 18 + 1 = 3 pages of 18, 18 and 4. An empty list
            // gives (-1) / 18 + 1 = 1 empty page.
            this.pageCount = (size - 1) / COUNT_PER_PAGE + 1;
            for (int i = 0; i < pageCount; i++) {
                // The last page ends at size instead of (i + 1) * 18, which keeps subList in
                // range. Pages are views of the tab's list.
                pageList.add(smileys.subList(i * COUNT_PER_PAGE, i == pageCount - 1 ? size : (i + 1) * COUNT_PER_PAGE));
            }
            setupIndicators(pageCount);
            viewPager.setAdapter(new RecyclePagerAdapter(pageList, new SmileyPageFactory(this)));
        }
    }

    private static final int COUNT_PER_PAGE = 18;

    /**
     * maxLength is compared, on each insert, with the current text length plus the length of the
     * smiley's code.
     */
    public void bindEditText(final EditText editText, final int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }
}
