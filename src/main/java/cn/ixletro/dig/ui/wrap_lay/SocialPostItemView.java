/*
 * A list row that shows one post on a single line: a bracketed theme name followed by the post
 * content, on a 42dp white bar between optional 10dp spacers. bind stores the post as a tag on the
 * container, and clicks on the container or the content read that tag back through
 * ItemClickListener to open the post detail. The showDivider flag chooses between a thin inset
 * divider on its own and a full-width bottom divider plus the bottom spacer.
 */
package cn.ixletro.dig.ui.wrap_lay;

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

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialPostTemplateInterface;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.adapter.ListItemConfig;
import cn.ixletro.dig.util.UiHelper;

public class SocialPostItemView<T extends SocialPostTemplateInterface> extends LinearLayout {
    private TextView titleView;
    private JoyContentTxt contentView;
    private Context context;
    /**
     * 10dp gap above the bar, shown only for position 0 and only when the config asks for it.
     */
    private View topSpacer;
    /**
     * Full-width 1dp line at the bottom of the bar, shown when showDivider is false.
     */
    private View bottomDivider;
    /**
     * 0.5dp line inset by the default padding; it starts hidden and is shown only when showDivider
     * is true.
     */
    private View divider;
    /**
     * 10dp gap below the bar, always shown or hidden together with bottomDivider.
     */
    private View bottomSpacer;
    /**
     * Its tag_object tag holds the bound post and is read back by ItemClickListener, so the field
     * is package-visible.
     */
    RelativeLayout container;

    public SocialPostItemView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Each call returns a new listener; the container and the content view each get their own.
     */
    private OnClickListener createClickListener() {
        return new ItemClickListener(this);
    }

    /**
     * Children of this vertical layout are, in order, the top spacer, the bar and the bottom
     * spacer. Both dividers are bottom-aligned inside the bar and drawn over the horizontal icon,
     * title and content row.
     */
    private void initViews(Context context) {
        setOrientation(VERTICAL);
        this.context = context;
        int padding = getResources().getDimensionPixelSize(R.dimen.default_padding_normal);
        int spacing = UiHelper.dpToPx(this.context, 10.0f);
        topSpacer = new View(this.context);
        // A width of -1 is LayoutParams.MATCH_PARENT.
        addView(topSpacer, new LayoutParams(-1, spacing));

        container = new RelativeLayout(this.context);
        container.setBackgroundColor(getResources().getColor(R.color.bg_white));
        addView(container, new LayoutParams(-1, UiHelper.dpToPx(this.context, 42.0f)));

        bottomSpacer = new View(this.context);
        addView(bottomSpacer,  new LayoutParams(-1, spacing));

        LinearLayout inner = new LinearLayout(this.context);
        inner.setOrientation(LinearLayout.HORIZONTAL);
        inner.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lps.setMargins(padding, 0, padding, 0);
        container.addView(inner, lps);

        ImageView icon = new ImageView(this.context);
        icon.setImageResource(R.drawable.icon_xlist_selector);
        inner.addView(icon);

        titleView = new TextView(this.context);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(Color.BLACK);
        titleView.setPadding(UiHelper.dpToPx(this.context, 4.0f), 0, 0, 0);
        inner.addView(titleView);

        contentView = new JoyContentTxt(this.context);
        contentView.setSingleLine(true);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setTextColor(0xFF333333);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        inner.addView(contentView);

        divider = new View(this.context);
        divider.setBackgroundColor(0xFFEAEAEA);
        RelativeLayout.LayoutParams dividerLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                UiHelper.dpToPx(this.context, 0.5f));
        dividerLayoutParams.setMargins(padding, 0, padding, 0);
        dividerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(divider, dividerLayoutParams);
        divider.setVisibility(GONE);

        bottomDivider = new View(this.context);
        bottomDivider.setBackgroundColor(getResources().getColor(R.color.line_light_gray));
        RelativeLayout.LayoutParams dividerLayoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                UiHelper.dpToPx(this.context, 1.0f));
        dividerLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(bottomDivider, dividerLayoutParams2);

        container.setOnClickListener(createClickListener());
        // The content view gets its own listener, so taps on the text also open the post.
        contentView.setOnClickListener(createClickListener());
    }

    /**
     * A null or empty id is ignored, so a post without an id opens nothing.
     */
    void openPost(String postUniqueId) {
        if (!TextUtils.isEmpty(postUniqueId)) {
            ActivityRouter.getInstance().openPostDetail(context, postUniqueId);
        }
    }

    /**
     * Returns early for a null item, which leaves the previous post's tag and text in place. The
     * method's own T shadows the class's T, so any SocialPostTemplateInterface is accepted.
     * listItemConfig is read only when position is 0.
     */
    public <T extends SocialPostTemplateInterface> void bind(T item, int position, boolean showDivider, ListItemConfig listItemConfig) {
        if (item == null) {
            return;
        }
        container.setTag(R.id.tag_object, item);
        topSpacer.setVisibility(position == 0 && listItemConfig.showTopSpacer ? VISIBLE : GONE);
        if (showDivider) {
            divider.setVisibility(VISIBLE);
            bottomDivider.setVisibility(GONE);
            bottomSpacer.setVisibility(GONE);
        } else {
            divider.setVisibility(GONE);
            bottomDivider.setVisibility(VISIBLE);
            bottomSpacer.setVisibility(VISIBLE);
        }
        // The theme name is wrapped in 【】; for example, a theme named News shows as 【News】, and a
        // null name prints as the text null.
        titleView.setText("【" + item.getPostThemeName() + "】");
        contentView.bind(item, false, false);
    }
}
