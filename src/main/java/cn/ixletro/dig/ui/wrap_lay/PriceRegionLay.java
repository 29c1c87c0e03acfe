/*
 * Shows a price or a price range in one horizontal row made of a currency sign, the price, a dash,
 * a second currency sign and a second price, created once in init in that order. setPrice always
 * fills the first price and shows the last three views only when the second value is positive and
 * differs from the first; otherwise they are set to GONE so they take no space. Both numbers pass
 * through FormatUtils.formatTrimmedFloat before display.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.UiHelper;

/**
 * 价格区间显示条.
 */
public class PriceRegionLay extends LinearLayout {

    /**
     * Used by the two create methods, which run from init after this field is assigned.
     */
    private Context context;
    private TextView priceText;
    private TextView separator;
    private TextView originalCurrency;
    private TextView originalPrice;

    public PriceRegionLay(Context context) {
        super(context);
        init(context);
    }

    public PriceRegionLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 创建一个新的用于显示价格的文字.
     * 
     * @param marginRight 右边距
     * @return 价格文字
     */
    private TextView createPriceView(int marginRight) {
        TextView textView = new TextView(context);
        textView.setTextColor(getResources().getColor(R.color.dark_gray));
        // Prices use 14sp while the labels from createLabel use 10sp, so the number stands out
        // from the currency sign and dash.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lParams.rightMargin = marginRight;
        textView.setLayoutParams(lParams);
        return textView;
    }

    private TextView createLabel(String string, int marginRight) {
        TextView label = new TextView(context);
        label.setTextColor(getResources().getColor(R.color.dark_gray));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        label.setText(string);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lParams.rightMargin = marginRight;
        label.setLayoutParams(lParams);
        return label;
    }

    /**
     * Right margins in dp are 1 after each currency sign, 3 after the first price, 2 after the
     * dash and 0 after the last price.
     */
    private void init(Context context) {
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        TextView label = createLabel("￥", UiHelper.dpToPx(context, 1));
        addView(label);
        priceText = createPriceView(UiHelper.dpToPx(context, 3));
        addView(priceText);
        separator = createLabel("-", UiHelper.dpToPx(context, 2));
        addView(separator);
        originalCurrency = createLabel("￥", UiHelper.dpToPx(context, 1));
        addView(originalCurrency);
        originalPrice = createPriceView(0);
        addView(originalPrice);
    }

    /**
     * 设置价格.
     * 
     * @param price 价格
     * @param originalPrice 区间的另一端价格
     */
    public void setPrice(float price, float originalPrice) {
        priceText.setText(FormatUtils.formatTrimmedFloat(price));
        // E.g. setPrice(99, 129) shows ￥99 - ￥129, while setPrice(99, 0) or setPrice(99, 99) shows
        // only ￥99.
        if (!(originalPrice <= 0) && originalPrice != price) {
            this.originalPrice.setText(FormatUtils.formatTrimmedFloat(originalPrice));
            separator.setVisibility(View.VISIBLE);
            originalCurrency.setVisibility(View.VISIBLE);
            this.originalPrice.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a single price leaves no empty space in the row.
            separator.setVisibility(View.GONE);
            originalCurrency.setVisibility(View.GONE);
            this.originalPrice.setVisibility(View.GONE);
        }
    }
}
