/*
 * Renders an agreement row made of a checkbox icon, a label and a colored, single-line link text,
 * laid out horizontally and centered vertically. The readed flag starts true, and setIsReaded
 * keeps it in step with the checkbox image. Clicks on the row go to a ProtocolCheckClickListener
 * and clicks on the link go through UiHelper's debounced listener to a ProtocolLinkClickListener,
 * both built with this view. readed, context and protocolUrl are package-visible, so those
 * listeners in the same package can reach them.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

/**
 * 注册时同意"已阅读服务条款".
 */
public class ReadProtocolTxt extends LinearLayout {
    Context context;
    boolean readed = true;

    String protocolUrl;

    private TextView label;
    private TextView linkText;
    private ImageView checkIcon;

    /**
     * Resource ids set by loadResources; they stay 0 until that method runs.
     */
    private int checkedRes;
    private int uncheckedRes;
    private int labelRes;
    private int linkRes;

    public ReadProtocolTxt(Context context) {
        super(context);
        init(context);
    }

    public ReadProtocolTxt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        this.context = context;
        // Must run before bindText and setIsReaded, which read the ids it sets.
        loadResources();

        checkIcon = new ImageView(this.context);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lParams.rightMargin = UiHelper.dpToPx(this.context, 8);
        checkIcon.setLayoutParams(lParams);
        addView(checkIcon);

        label = new TextView(this.context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setTextColor(0xFF333333);
        addView(label);

        linkText = new TextView(this.context);
        linkText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        linkText.setTextColor(0xFFFF2D55);
        int padding = UiHelper.dpToPx(this.context, 5);
        // 5dp top and bottom padding enlarges the link's tappable area, with 2dp separating it
        // from the label.
        linkText.setPadding(UiHelper.dpToPx(this.context, 2), padding, 0, padding);
        linkText.setSingleLine(true);
        linkText.setEllipsize(TruncateAt.END);
        addView(linkText);

        UiHelper.setDebouncedClickListener(linkText, new ProtocolLinkClickListener(this));

        setOnClickListener(new ProtocolCheckClickListener(this));
        bindText();

        // Goes through setIsReaded rather than the field so the icon matches the initial checked
        // state.
        setIsReaded(true);
    }

    private void bindText() {
        label.setText(labelRes);
        linkText.setText(linkRes);
    }

    private void loadResources() {
        checkedRes = R.drawable.checkbox_checked;
        uncheckedRes = R.drawable.checkbox_unchecked;
        labelRes = R.string.read_protocol_label;
        linkRes = R.string.register_protocol_title;
    }

    /**
     * 是否已经阅读协议.
     * 
     * @return 是否已阅读
     */
    public boolean isReaded() {
        return readed;
    }

    /**
     * 标记是否已经阅读协议.
     */
    public void setIsReaded(boolean readed) {
        this.readed = readed;
        // The only place in this class that updates both the flag and the icon image.
        checkIcon.setImageResource(readed ? checkedRes : uncheckedRes);
    }

    public void setProtocolUrl(String url) {
        this.protocolUrl = url;
    }
}
