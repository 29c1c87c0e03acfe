/*
 * Builds a letter filter panel in code: a header with a sort button and an expand arrow, a two-row
 * grid of A to Z cells, and a hint line showing the chosen letter. Choosing a letter sets the
 * filter state, expands the grid, highlights that cell and notifies
 * OnSortChangedListener.onSelect. reset() returns to the unfiltered state and calls onReset. The
 * small click listener classes call back into this view to do this.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

/**
 * 字母索引
 * 
 */
public class LetterIndexView extends LinearLayout
{
    /**
     * The order here fixes both grid placement and the index used to highlight a cell.
     */
    private static final List<String> LETTERS = Arrays.asList(new String[] {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"});

    private static final int LETTER_COUNT = LETTERS.size();

    private Context context;
    private ImageView sortIcon;
    private ImageView arrowIcon;
    private View letterPanel;
    private TextView hintText;

    private OnSortChangedListener sortListener;

    /**
     * Keeps the last chosen letter even after reset(), so the arrow button can reselect it; it
     * starts empty, which selectLetter maps to "A".
     */
    String curFilterLetter = "";
    /**
     * Read and flipped by ToggleClickListener to show or hide the grid.
     */
    boolean expanded = true;

    /**
     * 0 means unfiltered and 1 means a letter is chosen; it picks the sort icon and the result of
     * getCurFilterLetter.
     */
    private int filterState = 0;

    /**
     * Holds the cells in the same order as LETTERS, so index i is the view for LETTERS.get(i) when
     * recoloring.
     */
    private ArrayList<TextView> letterViews = new ArrayList<TextView>();

    public LetterIndexView(Context context)
    {
        super(context);
        initViews(context);
    }

    private void initViews(Context context)
    {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);

        RelativeLayout header = new RelativeLayout(this.context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(
                R.dimen.height_sort_header));
        header.setLayoutParams(layoutParams);
        header.setBackgroundColor(Color.WHITE);
        addView(header);

        LinearLayout sortButton = new LinearLayout(this.context);
        sortButton.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams relLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        relLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        sortButton.setLayoutParams(relLp);
        sortButton.setGravity(Gravity.CENTER_VERTICAL);
        // The id lets the arrow button's RIGHT_OF rule below place it next to this button.
        sortButton.setId(R.id.sort_button);
        header.addView(sortButton);

        sortIcon = new ImageView(this.context);
        LinearLayout.LayoutParams linLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        sortIcon.setLayoutParams(linLp);
        sortIcon.setImageResource(R.drawable.action_sort_0);
        sortButton.addView(sortIcon);

        // The centered sort button clears the filter.
        sortButton.setOnClickListener(new ResetClickListener(this));

        LinearLayout btnExtend = new LinearLayout(this.context);
        btnExtend.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams relLpExtend = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relLpExtend.addRule(RelativeLayout.RIGHT_OF, R.id.sort_button);
        btnExtend.setLayoutParams(relLpExtend);
		btnExtend.setPadding(UiHelper.dpToPx(this.context, 10), 0, 0, 0);
        btnExtend.setGravity(Gravity.CENTER_VERTICAL);
        header.addView(btnExtend);

        arrowIcon = new ImageView(this.context);
        LinearLayout.LayoutParams linLpExtend = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        arrowIcon.setLayoutParams(linLpExtend);
        arrowIcon.setImageResource(R.drawable.bg_sort_by_letter_normal);
        btnExtend.addView(arrowIcon);

        // The arrow button reselects a letter when unfiltered, or else folds and unfolds the grid.
        btnExtend.setOnClickListener(new ToggleClickListener(this));

        letterPanel = createLetterPanel();
        addView(letterPanel);
        // The grid starts hidden and is shown by setExpanded(true), which selectLetter calls.
        letterPanel.setVisibility(View.GONE);

        hintText = createHintView();
        hintText.setText(R.string.text_letter_none);
        addView(hintText);
    }

    /**
     * Keeps the arrow icon and the grid's visibility in step with the flag.
     */
    void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
        arrowIcon.setImageResource(this.expanded ? R.drawable.action_sort_expaned
                : R.drawable.action_sort_disexpaned);
        letterPanel.setVisibility(this.expanded ? View.VISIBLE : View.GONE);
    }

    private LinearLayout createLetterPanel()
    {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        panel.setBackgroundColor(Color.WHITE);
        // letters are laid out in two rows; the second row may be shorter
        int cols = LETTER_COUNT % 2 > 0 ? (LETTER_COUNT / 2 + 1) : (LETTER_COUNT / 2);
        // With 26 letters, cols is 13 and rem is 0, so both rows fill; with 25, cols would be 13
        // and rem 12, so the second row stops after 12 letters.
        int rem = LETTER_COUNT % cols;
        int pad = UiHelper.dpToPx(context, 12.5f);

        for (int row = 0; row < 2; row++)
        {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (int col = 0; col < cols; col++)
            {
                TextView letterView = new PatchedTextView(context);
                letterView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
                letterView.setGravity(Gravity.CENTER);
                // The second row gets a full pad at the bottom so the grid has room above the hint
                // line.
                letterView.setPadding(0, pad / 2, 0, row == 1 ? pad : pad / 2);
                letterView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                letterView.setTextColor(0xff999999);
                // The cell joins the row before the check, so a short row keeps one empty cell
                // with no letter or listener before the loop stops.
                line.addView(letterView);

                boolean notEnough = row == 1 && rem > 0 && col >= rem;
                if (notEnough)
                {
                    break;
                }

                letterViews.add(letterView);
                // Row-major index, so row 1, col 0 gives index 13, which is "N".
                String letter = LETTERS.get(row * cols + col);
                letterView.setText(letter);
                letterView.setOnClickListener(new LetterClickListener(this, letter));
            }

            panel.addView(line);
        }

        return panel;
    }

    private TextView createHintView()
    {
        TextView hint = new PatchedTextView(context);
        hint.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, UiHelper.dpToPx(context, 20)));
        hint.setGravity(Gravity.CENTER);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        hint.setTextColor(0xffbbbbbb);
        hint.setBackgroundColor(0xffF6F6F6);

        return hint;
    }

    /**
     * Leaves curFilterLetter and the cell colors unchanged; only the state, icons, grid visibility
     * and hint text go back to the start.
     */
    public void reset()
    {
        filterState = 0;
        sortIcon.setImageResource(R.drawable.action_sort_0);
        arrowIcon.setImageResource(R.drawable.bg_sort_by_letter_normal);
        letterPanel.setVisibility(View.GONE);
        hintText.setText(R.string.text_letter_none);

        if (sortListener != null)
        {
            sortListener.onReset();
        }
    }

    public void selectLetter(String letter)
    {
        if (TextUtils.isEmpty(letter))
        {
            // An empty letter, such as the initial curFilterLetter, falls back to "A".
            letter = LETTERS.get(0);
        }

        filterState = 1;
        sortIcon.setImageResource(R.drawable.action_sort_1);
        setExpanded(true);

        curFilterLetter = letter;
        hintText.setText(letter);

        int i = 0;
        while (i < LETTER_COUNT)
        {
            // A letter not in LETTERS makes indexOf return -1, so every cell is drawn grey.
            letterViews.get(i).setTextColor(i == LETTERS.indexOf(letter) ? 0xffE5244D : 0xff999999);
            i++;
        }

        if (sortListener != null)
        {
            sortListener.onSelect(letter);
        }
    }

    public boolean isUnfiltered()
    {
        return filterState == 0;
    }

    public String getCurFilterLetter()
    {
        // Returns "" while unfiltered, even though curFilterLetter still holds the last choice.
        return isUnfiltered() ? "" : curFilterLetter;
    }

    public void setOnSortChangedListener(OnSortChangedListener listener)
    {
        sortListener = listener;
    }
}
