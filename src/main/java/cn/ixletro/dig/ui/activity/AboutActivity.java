/*
 * Shows an about screen with a title, an intro paragraph whose leading highlight string is
 * recolored and resized, and a vertical list of six feature rows. The rows are built from three
 * parallel resource arrays read at the same index. initViews looks up the views and fills the row
 * container. initData then styles the intro text into contentView, so it depends on initViews
 * having assigned that field first.
 */
package cn.ixletro.dig.ui.activity;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.FitWidthImageView;
import cn.ixletro.dig.util.UiHelper;

public class AboutActivity extends BaseActivity {

    private TextView contentView;
    private LinearLayout itemContainer;
    /**
     * titleResIds, subtitleResIds and iconResIds are read at the same index, so all three must
     * keep the same length and order. The loop uses only the length of titleResIds, so a shorter
     * companion array would throw ArrayIndexOutOfBoundsException.
     */
    private final int[] titleResIds = {
            R.string.about_item1_title,
            R.string.about_item2_title,
            R.string.about_item3_title,
            R.string.about_item4_title,
            R.string.about_item5_title,
            R.string.about_item6_title};

    private final int[] subtitleResIds = {
            R.string.about_item1_desc,
            R.string.about_item2_desc,
            R.string.about_item3_desc,
            R.string.about_item4_desc,
            R.string.about_item5_desc,
            R.string.about_item6_desc};

    int[] iconResIds = new int[]{R.drawable.about_one, R.drawable.about_two,
            R.drawable.about_three, R.drawable.about_four, R.drawable.about_five, R.drawable.about_six};

    @Override
    public int getLayoutId() {
        return R.layout.title_with_back;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.about_lay;
    }

    @Override
    public void initViews() {

        TextView titleTv = (TextView) findViewById(R.id.title);
        titleTv.setText(R.string.about_title);

        contentView = (TextView) findViewById(R.id.subtitle);
        itemContainer = (LinearLayout) findViewById(R.id.item_container);

        int itemCount = titleResIds.length;

        // Clearing first keeps a repeated initViews call from appending a second set of rows after
        // the first.
        itemContainer.removeAllViews();

        for (int position = 0; position < itemCount; position++) {
            int title = titleResIds[position];
            int subtitle = subtitleResIds[position];
            // Only the final index (5 with six entries) passes isLastItem as true, and that is the
            // one row whose last_box view is hidden.
            itemContainer.addView(createItemView(title, subtitle, position == itemCount - 1, iconResIds[position]));
        }
    }

    @Override
    public void initData() {

        String highlightText = getString(R.string.about_intro_highlight);

        String bodyText = getString(R.string.about_intro_body);

        // The highlight occupies offsets 0 to highlightLength of the joined text. For example, a
        // 4-character highlight followed by the body styles characters 0..4 only.
        int highlightLength = highlightText.length();

        String fullText = highlightText + bodyText;

        SpannableString spannableString = new SpannableString(fullText);

        // The color span and the absolute-size span cover the same range, so the prefix is both
        // recolored and set to a fixed pixel size while the body keeps the view's defaults.
        int foregroundColor = getResources().getColor(R.color.about_highlight_text);

        UiHelper.setForegroundColorSpan(spannableString, 0, highlightLength, foregroundColor);

        int absoluteSize = getResources().getDimensionPixelSize(R.dimen.about_desc_txt_size);

        UiHelper.setAbsoluteSize(spannableString, 0, highlightLength, absoluteSize);

        contentView.setText(spannableString);
    }

    private View createItemView(int title, int subtitle, boolean isLastItem, int iconResId) {

        // The row is inflated with a null parent, so its root layout attributes are not applied;
        // addView later gives it the container's default params.
        View view = LayoutInflater.from(this).inflate(R.layout.item_feature_about, null);

        FitWidthImageView icon = (FitWidthImageView) view.findViewById(R.id.icon);
        icon.setImageDrawable(getResources().getDrawable(iconResId));

        TextView titleTv = (TextView) view.findViewById(R.id.item_title);
        TextView subTitleTv = (TextView) view.findViewById(R.id.subtitle);
        View lastBox = view.findViewById(R.id.last_box);

        // Every title gets the same slash drawable on its left, placed 2dp from the text.
        titleTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_about_slash, 0, 0, 0);

        titleTv.setCompoundDrawablePadding(UiHelper.dpToPx(this, 2f));

        titleTv.setText(title);
        subTitleTv.setText(subtitle);

        lastBox.setVisibility(isLastItem ? View.GONE : View.VISIBLE);

        return view;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onAccountChanged() {

    }


    @Override
    public void hideTitleProgress() {
        // Hides the loading indicator that sits in the title layout.
        findViewById(R.id.pb_loading).setVisibility(View.GONE);
    }
}
