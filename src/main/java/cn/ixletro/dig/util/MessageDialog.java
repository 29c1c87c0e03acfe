/*
 * Shows a message in a rounded box under a fixed title taken from a string resource.
 * onCreateDialog builds the whole view tree in code from the context and text given to the
 * two-argument constructor. The no-argument constructor leaves both null, and onCreate passes that
 * context to UiHelper.closeIfRecreated. The dialog has no buttons, and a touch outside it closes
 * it.
 */
package cn.ixletro.dig.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.ui.view.PatchedTextView;

public final class MessageDialog extends DialogFragment {

	final Context context;
	final String text;

	/** For the system, which makes the dialog again after a rotation or a process restore. */
	public MessageDialog() {
		this(null, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiHelper.closeIfRecreated(this, context);
	}

	MessageDialog(Context ctx, String text) {
		this.context = ctx;
		this.text = text;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(context, cn.ixletro.dig.R.style.CustomDialog);
        FrameLayout frame = new FrameLayout(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // One default_padding value sets the outer padding and every text margin, so changing that
        // dimension resizes all gaps together.
        int dw = context.getResources().getDimensionPixelSize(cn.ixletro.dig.R.dimen.default_padding);
        linearLayout.setPadding(dw, dw, dw, dw);
        // The column spans the full screen width and wraps its height.
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(UiHelper.getScreenWidth(), -2));
        frame.addView(linearLayout);
        
        LinearLayout linearLayout1 = new LinearLayout(context);
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        linearLayout1.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        linearLayout1.setBackgroundResource(cn.ixletro.dig.R.drawable.content_rounded);
        linearLayout.addView(linearLayout1);
        
        TextView titleView = new PatchedTextView(context);
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(-2, -2);
        // Only half a margin goes below the title: with dw 16, the gap to the body is 8, because
        // the body's top margin is 0.
        lparams.setMargins(dw, dw, dw, dw / 2);
        titleView.setLayoutParams(lparams);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(0xfff9b714);
        // Long titles stay on one line and end in an ellipsis.
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setText(cn.ixletro.dig.R.string.message);
        linearLayout1.addView(titleView);
        
        TextView textView = new PatchedTextView(context);
        lparams = new LinearLayout.LayoutParams(-2, -2);
        lparams.setMargins(dw, 0, dw, dw);
        textView.setLayoutParams(lparams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(0xff555555);
        // A null text shows an empty body; any other text gets two full-width spaces as a
        // first-line indent.
        if (text == null) {
        	textView.setText("");
        } else {
        	textView.setText("　　" + text);
        }
        linearLayout1.addView(textView);
		
        dialog.addContentView(frame, new ViewGroup.LayoutParams(-1, -1));
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
	}
}
