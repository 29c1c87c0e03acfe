/*
 * Builds its whole dialog in code from the values given to the package constructor, with no
 * arguments bundle, and routes the two buttons, the checkbox and system cancels to one
 * StateCallback, which may be null. onCreateDialog lays out a card in a screen-wide frame and
 * keeps the OK button so onClick can tell it from cancel. The no-argument constructor used on
 * recreation leaves the context, callback and texts null, and onCreate hands that null context to
 * UiHelper.closeIfRecreated.
 */
package cn.ixletro.dig.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.PatchedTextView;

/**
 * A confirm dialog. A null title shows none, null button labels show 确定 and 取消, and
 * showCheckBox adds a no-remind checkbox whose changes reach onToggle. OK dismisses only when
 * okDismiss is set; cancel, back and a touch outside always dismiss and call onCancel.
 */
public final class ConfirmDialogFragment extends DialogFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    final Context context;
    /**
     * When false, OK leaves the dialog open and only calls onConfirm, so the caller decides when
     * to close it.
     */
    final boolean okDismiss;
    final StateCallback callback;
    final boolean showCheckBox;
    final String title;
    final String message;
    final String positive;
    final String negative;
    /**
     * Set in onCreateDialog; onClick compares views against it by identity.
     */
    private TextView okButton;

    /** For the system, which makes the dialog again after a rotation or a process restore. */
    public ConfirmDialogFragment() {
        this(null, false, null, false, null, null, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiHelper.closeIfRecreated(this, context);
    }

    /**
     * onCreateDialog builds every view with context, so it must be non-null here.
     */
    ConfirmDialogFragment(Context context, boolean okDismiss, StateCallback callback, boolean showCheckBox,
                          String title, String message, String positive, String negative) {
        this.context = context;
        this.okDismiss = okDismiss;
        this.callback = callback;
        this.showCheckBox = showCheckBox;
        this.title = title;
        this.message = message;
        this.positive = positive;
        this.negative = negative;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(context, R.style.CustomDialog);
        int dw = context.getResources().getDimensionPixelSize(R.dimen.default_padding);
        FrameLayout frame = new FrameLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The content spans the screen width (-2 is wrap content in height) and is centred
        // vertically in a frame that fills the dialog, so dw of padding is left on each side.
        FrameLayout.LayoutParams fparams = new FrameLayout.LayoutParams(UiHelper.getScreenWidth(), -2);
        fparams.gravity = Gravity.CENTER_VERTICAL;
        content.setLayoutParams(fparams);
        content.setPadding(dw, 0, dw, 0);
        frame.addView(content);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        card.setBackgroundResource(R.drawable.content_rounded);
        // The bottom gets half of dw since each button adds another dw / 2 below its text.
        card.setPadding(dw, dw, dw, dw / 2);
        content.addView(card);

        // isEmpty hides the title for an empty string as well as for null.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new PatchedTextView(context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setTextColor(0xfff9b714);
            titleView.setText(title);
            titleView.setPadding(0, 0, 0, dw / 2);
            card.addView(titleView);
        }

        TextView messageView = new PatchedTextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setTextColor(0xff555555);
        messageView.setText(message == null ? "" : message);
        card.addView(messageView);

        if (showCheckBox) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(R.string.no_more_remind);
            checkBox.setTextColor(0xff999999);
            // This fragment gets every check and uncheck and passes it to onToggle.
            checkBox.setOnCheckedChangeListener(this);
            card.addView(checkBox);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.RIGHT);
        buttons.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        card.addView(buttons);
        // Cancel is added before OK, so in the right-aligned row OK ends up rightmost.
        TextView cancelButton = createButton(negative == null ? context.getString(R.string.cancel) : negative, dw);
        buttons.addView(cancelButton);
        okButton = createButton(positive == null ? context.getString(R.string.ok) : positive, dw);
        buttons.addView(okButton);

        dialog.addContentView(frame, new ViewGroup.LayoutParams(-1, -1));
        // A touch outside cancels the dialog, which reaches onCancel below.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private TextView createButton(String text, int padding) {
        TextView button = new PatchedTextView(context);
        button.setPadding(padding, padding, padding, padding / 2);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(context.getResources().getColor(R.color.text_link));
        button.setText(text);
        button.setOnClickListener(this);
        return button;
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            if (okDismiss) {
                // Dismissing comes before onConfirm, so the callback runs with the dialog already
                // closing.
                dismiss();
            }
            if (callback != null) {
                callback.onConfirm();
            }
        } else {
            // dismiss does not go through onCancel, so the callback hears onCancel once for this
            // button.
            dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back press and touch outside arrive here; the cancel button does not.
        super.onCancel(dialog);
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (callback != null) {
            callback.onToggle(isChecked);
        }
    }
}
