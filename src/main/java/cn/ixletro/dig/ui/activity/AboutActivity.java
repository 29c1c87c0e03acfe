package cn.ixletro.dig.ui.activity;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.FitWidthImageView;
import cn.ixletro.dig.util.UiHelper;

/**
 * About screen: a fixed list of items plus one text block whose leading part is styled apart from
 * the rest.
 */
public class AboutActivity extends BaseActivity {

    private TextView contentView;
    private LinearLayout itemContainer;
    /**
     * titleResIds, subtitleResIds and iconResIds are read by the same position. They must keep the
     * same length and order, because the loop takes its count from titleResIds alone.
     */
    private final int[] titleResIds = {
            2131427707,
            2131427708,
            2131427709,
            2131427710,
            2131427711,
            2131427712};

    private final int[] subtitleResIds = {
            2131427697,
            2131427698,
            2131427699,
            2131427700,
            2131427701,
            2131427702};

    int[] iconResIds = new int[]{2130837506, 2130837509,
            2130837508, 2130837505, 2130837504, 2130837507};

    @Override
    public int getLayoutId() {
        return 2130903266;
    }

    @Override
    public int getContentLayoutId() {
        return 2130903040;
    }

    @Override
    public void initViews() {

        TextView titleTv = (TextView) findViewById(R.id.title);
        titleTv.setText(2131427675);

        contentView = (TextView) findViewById(R.id.subtitle);
        itemContainer = (LinearLayout) findViewById(R.id.item_container);

        int itemCount = titleResIds.length;

        // Clears the container first, so running initViews again does not add the items twice.
        itemContainer.removeAllViews();

        for (int position = 0; position < itemCount; position++) {
            int title = titleResIds[position];
            int subtitle = subtitleResIds[position];
            // Only the final item passes true, which hides its last_box view.
            itemContainer.addView(createItemView(title, subtitle, position == itemCount - 1, iconResIds[position]));
        }
    }

    @Override
    public void initData() {

        String highlightText = getString(2131427706);

        String bodyText = getString(2131427696);

        int highlightLength = highlightText.length();

        // The highlighted string comes first, so the styled span is [0, highlightLength). For
        // example, a 4-character highlight styles characters 0 to 3 and leaves the body text
        // plain.
        String fullText = highlightText + bodyText;

        SpannableString spannableString = new SpannableString(fullText);

        int foregroundColor = getResources().getColor(2131296323);

        UiHelper.setForegroundColorSpan(spannableString, 0, highlightLength, foregroundColor);

        int absoluteSize = getResources().getDimensionPixelSize(2131099692);

        UiHelper.setAbsoluteSize(spannableString, 0, highlightLength, absoluteSize);

        contentView.setText(spannableString);
    }

    private View createItemView(int title, int subtitle, boolean isLastItem, int iconResId) {

        View view = LayoutInflater.from(this).inflate(2130903122, null);

        FitWidthImageView icon = (FitWidthImageView) view.findViewById(R.id.icon);
        icon.setImageDrawable(getResources().getDrawable(iconResId));

        TextView titleTv = (TextView) view.findViewById(R.id.item_title);
        TextView subTitleTv = (TextView) view.findViewById(R.id.subtitle);
        View lastBox = view.findViewById(R.id.last_box);

        titleTv.setCompoundDrawablesWithIntrinsicBounds(2130837783, 0, 0, 0);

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
        findViewById(R.id.pb_loading).setVisibility(View.GONE);
    }
}
