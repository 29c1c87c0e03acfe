/*
 * Shows a list of strings as tappable rows in a rounded box, with a separate cancel row below it.
 * onCreateDialog builds the views from context and items and binds each row to an
 * ItemClickListener holding its index, and the cancel row to a CloseClickListener. Both close the
 * dialog, but only a row tap reaches listener. Views can only be built for instances made with the
 * three-argument constructor, since the no-argument one leaves every field null.
 */
package cn.ixletro.dig.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public final class ItemListDialog extends DialogFragment {

	final Context context;
	final ValueListener listener;
	final List items;

	/** For the system, which makes the dialog again after a rotation or a process restore. */
	public ItemListDialog() {
		this(null, null, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passes the stored context, which is null for a system-made instance, to
		// UiHelper.closeIfRecreated.
		UiHelper.closeIfRecreated(this, context);
	}

	ItemListDialog(Context context, List items, ValueListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(context, cn.ixletro.dig.R.style.CustomDialog);
        FrameLayout frame = new FrameLayout(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The column spans the full screen width and wraps its height (-2), and the frame centers
        // it vertically.
        FrameLayout.LayoutParams fparams = new FrameLayout.LayoutParams(UiHelper.getScreenWidth(), -2);
        fparams.gravity = Gravity.CENTER_VERTICAL;
        linearLayout.setLayoutParams(fparams);
        int padding = context.getResources().getDimensionPixelSize(cn.ixletro.dig.R.dimen.default_padding);
        linearLayout.setPadding(padding, 0, padding, 0);
        frame.addView(linearLayout);
        
        LinearLayout linearLayout1 = new LinearLayout(context);
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(-1, -2);
        lparams.bottomMargin = context.getResources().getDimensionPixelSize(cn.ixletro.dig.R.dimen.default_padding);
        linearLayout1.setLayoutParams(lparams);
        linearLayout1.setBackgroundResource(cn.ixletro.dig.R.drawable.content_rounded);
        linearLayout.addView(linearLayout1);
        // An empty list builds no rows, leaving an empty box above the cancel row.
        int count = items.size();
        for (int i = 0; i < count; ++i) {
        	// Entries are cast to String, so any other element type throws ClassCastException
        	// here.
        	TextView textView = UiHelper.createTextItem(context, (String) items.get(i), false);
        	textView.setOnClickListener(new ItemClickListener(this, i));
        	linearLayout1.addView(textView);
        	// Dividers go between rows and not after the last one: three items get two dividers.
        	if (i != count - 1) {
        		ImageView imageView = new ImageView(context);
        		imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        		imageView.setImageResource(cn.ixletro.dig.R.drawable.dialog_line);
        		linearLayout1.addView(imageView);
        	}
        }
        TextView textView = UiHelper.createTextItem(context, context.getString(cn.ixletro.dig.R.string.cancel),
        		true);
        textView.setOnClickListener(new CloseClickListener(this));
        linearLayout.addView(textView);
        dialog.addContentView(frame, new ViewGroup.LayoutParams(-1, -1));
        // A touch outside closes the dialog like cancel, without reporting an index.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
