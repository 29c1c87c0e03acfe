/*
 * Handles a click on one smiley cell by inserting that smiley's code into the picker's bound
 * EditText at the cursor, with SmileyManager turning the code into an image span.
 */
package cn.ixletro.dig.ui.view.smiley;

import android.view.View;

import cn.ixletro.dig.data.model.Smiley;
import cn.ixletro.dig.util.TextViewUtils;

class SmileyClickListener implements View.OnClickListener {
    final SmileyPickerV3 picker;
    final Smiley smiley;
    SmileyClickListener(SmileyPickerV3 picker, Smiley smiley){this.picker = picker; this.smiley = smiley;}

    @Override
    public void onClick(final View view) {
        // Cells past the end of a page carry a null smiley, so clicks on them do nothing. Clicks
        // also do nothing until bindEditText has set an EditText.
        if (picker.editText != null && smiley != null) {
            final int cursor = picker.editText.getSelectionStart();
            // Inserts only if the whole code still fits within maxLength. For example, with
            // maxLength 100, 95 characters present and a 6-character code, 101 > 100, so nothing
            // is inserted.
            if (picker.maxLength >= picker.editText.getText().length() + smiley.smileyString.length())
                picker.editText.getText().insert(cursor, SmileyManager.getInstance().insertSmileys(smiley.smileyString,  (int) picker.editText.getTextSize(), TextViewUtils.getTextScale(picker.editText)));
        }
    }
}
