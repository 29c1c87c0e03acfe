/*
 * Shows a title and message filled into format strings from resources, inside an inflated layout
 * whose OK button closes the dialog. Both strings come from the three-argument constructor;
 * onCreate passes the stored context, null for a system-made instance, to
 * UiHelper.closeIfRecreated.
 */
package cn.ixletro.dig.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class PolicyDialog extends DialogFragment {

    final Context context;
    final String title;
    final String message;

    /** For the system, which makes the dialog again after a rotation or a process restore. */
    public PolicyDialog() {
        this(null, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiHelper.closeIfRecreated(this, context);
    }

    PolicyDialog(Context ctx, String t, String m) {
        context = ctx;
        title = t;
        message = m;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(context, cn.ixletro.dig.R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(
                cn.ixletro.dig.R.layout.popup_policy_dialog, null);
        TextView titleView = (TextView) view.findViewById(cn.ixletro.dig.R.id.title);
        TextView messageView = (TextView) view.findViewById(cn.ixletro.dig.R.id.message);
        TextView buttonOK = (TextView) view.findViewById(cn.ixletro.dig.R.id.btn_ok);
        // The OK button goes through UiHelper.clearClickListener before DismissButtonClickListener
        // is set on it.
        UiHelper.clearClickListener(buttonOK);
        buttonOK.setOnClickListener(new DismissButtonClickListener(this));
        // A null title or message is replaced by the ui_null string before formatting, so each
        // format string always receives text.
        String null_text = context.getString(cn.ixletro.dig.R.string.ui_null);
        String titleText = context.getString(cn.ixletro.dig.R.string.policy_title,
                title == null ? null_text : title);
        String messageText = context.getString(cn.ixletro.dig.R.string.policy_message,
                message == null ? null_text : message);
        SpannableString titleSpanText = new SpannableString(titleText);
        SpannableString messageSpanText = new SpannableString(messageText);
        // Both texts get the same range, index 5 to the end, and the color 0xff222222; the first
        // five characters fall outside that span.
        UiHelper.setForegroundColorSpan(titleSpanText, 5, titleText.length(), 0xff222222);
        UiHelper.setForegroundColorSpan(messageSpanText, 5, messageText.length(), 0xff222222);
        titleView.setText(titleSpanText);
        messageView.setText(messageSpanText);
        // The inflated view fills the dialog in both directions.
        dialog.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
