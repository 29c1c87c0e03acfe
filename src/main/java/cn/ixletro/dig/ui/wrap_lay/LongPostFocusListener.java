/*
 * Forwards focus changes to the container and clears the hint while the field has focus. When
 * focus is lost, it restores the topic hint only if this field is the container's first edit text
 * and is empty.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.ixletro.dig.R;

class LongPostFocusListener implements View.OnFocusChangeListener {
	final LongPostContainerLay container;
	final EditText editText;

	LongPostFocusListener(LongPostContainerLay container, EditText editText) {
		super();
		this.container = container;
		this.editText = editText;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		container.onTitleFocusChanged(editText, hasFocus);

		if (hasFocus) {
			editText.setHint("");
		} else {
			if (!container.editTexts.isEmpty() && container.editTexts.get(0).equals(editText)
					&& TextUtils.isEmpty(editText.getText())) {
				editText.setHint(R.string.post_topic_hint);
			}
		}
	}
}
