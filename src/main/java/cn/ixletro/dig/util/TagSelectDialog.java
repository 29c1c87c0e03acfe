/*
 * Lets the user pick a tag index. A rounded box shows a title, a row with tags.get(0) as the
 * current choice, an area for the other tags and a footer with cancel and OK. tags must be
 * non-empty with an Integer first element. With one tag, the area and the arrow are left out and
 * the row takes no taps. With more, UiHelper.updateMuteChooser is called once, and tapping the row
 * runs ToggleClickListener. OK reports lastView's tag through SelectTagClickListener; cancel only
 * dismisses.
 */
package cn.ixletro.dig.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.ui.view.PatchedTextView;

import java.util.List;
import cn.ixletro.dig.R;

public final class TagSelectDialog extends DialogFragment {

    /**
     * ToggleClickListener reads context and tags straight from these fields, and
     * SelectTagClickListener reads listener.
     */
    final Context context;
    final List tags;
    final IndexListener listener;

    /** For the system, which makes the dialog again after a rotation or a process restore. */
    public TagSelectDialog() {
        this(null, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiHelper.closeIfRecreated(this, context);
    }

    TagSelectDialog(Context context, List tags, IndexListener listener) {
        this.context = context;
        this.tags = tags;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the FullScreenDialog style, unlike the CustomDialog style of the other dialogs in
        // this package.
        final Dialog dialog = new Dialog(context, R.style.FullScreenDialog);
        Resources rs = context.getResources();
        // default_gap sizes every padding and margin below: at 16 px, the title's top padding is
        // 24, the rows' side margins are 32 and the other-tags area's top margin is 4.
        final int dw = rs.getDimensionPixelSize(R.dimen.default_gap);
        FrameLayout frameLayout = new FrameLayout(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams fparams = new FrameLayout.LayoutParams(UiHelper.getScreenWidth(), -2);
        fparams.gravity = Gravity.CENTER_VERTICAL;
        linearLayout.setLayoutParams(fparams);
        linearLayout.setPadding(dw, 0, dw, 0);
        frameLayout.addView(linearLayout);

        LinearLayout picker = new LinearLayout(context);
        picker.setOrientation(LinearLayout.VERTICAL);
        picker.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        picker.setBackgroundResource(cn.ixletro.dig.R.drawable.content_rounded);
        linearLayout.addView(picker);

        TextView title = new PatchedTextView(context);
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(-2, -2);
        title.setLayoutParams(lparams);
        // dw * 1.5 is truncated by the int cast: 15 gives 22.
        title.setPadding(dw, (int) (dw * 1.5), dw, dw);
        title.setTextColor(0xff999999);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setText(cn.ixletro.dig.R.string.select_cate);
        picker.addView(title);

        // show last tag
        int lastTag = (Integer) tags.get(0);
        // This row holds the current choice; if the list is empty, the get above throws
        // IndexOutOfBoundsException before this row is built.
        LinearLayout lindex = new LinearLayout(context);
        lindex.setOrientation(LinearLayout.HORIZONTAL);
        lparams = new LinearLayout.LayoutParams(-1, -2);
        lparams.leftMargin = 2 * dw;
        lparams.rightMargin = 2 * dw;
        lindex.setLayoutParams(lparams);
        lindex.setBackgroundResource(cn.ixletro.dig.R.drawable.address_edge);
        lindex.setGravity(Gravity.CENTER_VERTICAL);
        picker.addView(lindex);

        TextView lastView = UiHelper.createNumberItem(context, lastTag, false);
        lindex.addView(lastView);
        int lastCount = tags.size();
        // The arrow only appears when there are other tags to open.
        if (lastCount > 1) {
            ImageView imgView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.rightMargin = dw;
            imgView.setLayoutParams(params);
            imgView.setImageResource(cn.ixletro.dig.R.drawable.icon_right_arrow2);
            lindex.addView(imgView);
        }

        // other tags
        LinearLayout cindex = new LinearLayout(context);
        cindex.setOrientation(LinearLayout.VERTICAL);
        lparams = new LinearLayout.LayoutParams(-1, -2);
        lparams.leftMargin = 2 * dw;
        lparams.rightMargin = 2 * dw;
        lparams.topMargin = dw / 4;
        cindex.setLayoutParams(lparams);
        cindex.setBackgroundResource(cn.ixletro.dig.R.drawable.address_edge);
        cindex.setGravity(Gravity.CENTER_VERTICAL);
        picker.addView(cindex);

        // With a single tag the area stays hidden and lastView gets no click listener, so the
        // choice cannot change.
        if (lastCount <= 1) {
            cindex.setVisibility(View.GONE);
        } else {
            cindex.setVisibility(View.VISIBLE);
            lastView.setOnClickListener(new ToggleClickListener(this, lastView, cindex, lindex));
            // Called while cindex is visible, so the dialog opens with the area shown.
            UiHelper.updateMuteChooser(context, lindex, lastView, cindex, lastTag, tags);
        }

        ImageView line = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = 2 * dw;
        line.setLayoutParams(params);
        line.setScaleType(ImageView.ScaleType.FIT_XY);
        line.setImageResource(cn.ixletro.dig.R.drawable.dialog_line);
        picker.addView(line);

        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        picker.addView(footer);

        // Cancel and OK share one LayoutParams with width 0 and weight 1, so they split the footer
        // evenly around the vertical line.
        LinearLayout.LayoutParams flParams = new LinearLayout.LayoutParams(0, -2, 1);
        TextView cancel = new PatchedTextView(context);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, dw, 0, dw);
        cancel.setLayoutParams(flParams);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        cancel.setTextColor(0xff999999);
        cancel.setText(cn.ixletro.dig.R.string.cancel);
        footer.addView(cancel);

        ImageView vline = new ImageView(context);
        vline.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
        vline.setScaleType(ImageView.ScaleType.FIT_XY);
        vline.setImageResource(cn.ixletro.dig.R.drawable.vertical_line);
        footer.addView(vline);

        TextView ok = new PatchedTextView(context);
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(0, dw, 0, dw);
        ok.setLayoutParams(flParams);
        ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        ok.setTextColor(0xff026afe);
        ok.setText(cn.ixletro.dig.R.string.ok);
        footer.addView(ok);

        cancel.setOnClickListener(new DismissClickListener(this));
        // OK reads lastView's tag only when tapped, so the reported index is the tag's value at
        // that moment.
        ok.setOnClickListener(new SelectTagClickListener(this, lastView));
        dialog.addContentView(frameLayout, new ViewGroup.LayoutParams(-1, -1));
        // A touch outside closes the dialog like cancel, with no report.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
