/*
 * Builds a word-entry dialog in code: a centred rounded card that holds a header, a title field, a
 * content field and an OK text button, with the fields filled in from the constructor's values. OK
 * trims both fields and shows a toast for the first empty one, leaving the dialog open. When both
 * have text, it hides the keyboard, dismisses the dialog and passes the trimmed pair and the edit
 * flag to the callback. The fields are made in onCreateDialog and read in onClick, so a click can
 * only come after the dialog is built.
 */
package cn.ixletro.dig.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.PatchedTextView;

/**
 * Asks for a word entry: a title and its content, filled in with the given ones when editing.
 * Both must be filled before the callback hears them.
 */
public final class InputDialog extends DialogFragment implements View.OnClickListener {

    /**
     * The context builds every view and resolves resources. Title and content only seed the
     * fields, and isEdit goes to the callback unchanged.
     */
    final Context context;
    final String title;
    final String content;
    final boolean isEdit;
    final SubmitCallback callback;
    /**
     * Set in onCreateDialog and read in onClick; null until the dialog is built.
     */
    private EditText titleInput;
    private EditText contentInput;

    /** For the system, which makes the dialog again after a rotation or a process restore. */
    public InputDialog() {
        this(null, null, null, false, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiHelper.closeIfRecreated(this, context);
    }

    InputDialog(Context context, String title, String content, boolean isEdit, SubmitCallback callback) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.isEdit = isEdit;
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(context, R.style.CustomDialog);
        int dw = context.getResources().getDimensionPixelSize(R.dimen.default_padding);
        FrameLayout frame = new FrameLayout(context);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        // The card is the screen width less one padding on each side: a 720 px screen with a 30 px
        // padding gives 660 px. The -2 is WRAP_CONTENT for its height.
        FrameLayout.LayoutParams fparams = new FrameLayout.LayoutParams(UiHelper.getScreenWidth() - 2 * dw, -2);
        fparams.gravity = Gravity.CENTER;
        card.setLayoutParams(fparams);
        card.setBackgroundResource(R.drawable.content_rounded);
        card.setPadding(dw, dw, dw, dw / 2);
        frame.addView(card);

        TextView header = new PatchedTextView(context);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        header.setTextColor(0xfff9b714);
        header.setText(R.string.add_other_word);
        card.addView(header);

        titleInput = UiHelper.createEditText(context, Gravity.CENTER_VERTICAL, false, R.string.toast_no_title);
        titleInput.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // A null title or content shows as an empty field rather than failing in setText.
        titleInput.setText(title == null ? "" : title);
        card.addView(titleInput);
        contentInput = UiHelper.createEditText(context, Gravity.TOP, true, R.string.input_tip3);
        contentInput.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        contentInput.setText(content == null ? "" : content);
        card.addView(contentInput);

        TextView okButton = new PatchedTextView(context);
        LinearLayout.LayoutParams okParams = new LinearLayout.LayoutParams(-2, -2);
        okParams.gravity = Gravity.RIGHT;
        okButton.setLayoutParams(okParams);
        okButton.setPadding(dw, dw, dw, dw / 2);
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        okButton.setTextColor(context.getResources().getColor(R.color.text_link));
        okButton.setText(R.string.ok);
        okButton.setOnClickListener(this);
        card.addView(okButton);

        // -1 is MATCH_PARENT, so the frame fills the dialog window and Gravity.CENTER puts the
        // card in its middle.
        dialog.addContentView(frame, new ViewGroup.LayoutParams(-1, -1));
        // A touch outside closes the dialog without calling the callback, and what was typed is
        // dropped.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Trimming makes input of only spaces count as empty, and the callback never gets leading
        // or trailing spaces.
        String newTitle = titleInput.getText().toString().trim();
        String newContent = contentInput.getText().toString().trim();
        // The title is checked first, so with both fields empty only the no-title toast shows.
        if (TextUtils.isEmpty(newTitle)) {
            UiHelper.showMessageRes(R.string.toast_no_title);
        } else if (TextUtils.isEmpty(newContent)) {
            UiHelper.showMessageRes(R.string.toast_content_empty);
        } else {
            // The keyboard is hidden and dismiss() is called before the callback runs, so the
            // callback always follows the dialog's closing.
            UiHelper.hideKeyboard(context, contentInput);
            dismiss();
            if (callback != null) {
                callback.onSubmit(newTitle, newContent, isEdit);
            }
        }
    }
}
