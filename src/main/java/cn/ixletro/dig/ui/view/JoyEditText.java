package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.widget.EditText;

/**
 * The app's text input for inputs built in code.
 */
public class JoyEditText extends EditText {

    public JoyEditText(Context context) {
        super(context);
    }
}
