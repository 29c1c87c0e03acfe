/*
 * Inflates the email registration form into this vertical LinearLayout and turns its email,
 * password and sex inputs into a User. buildUser returns null unless the email passes
 * checkRequired and the password passes isValidPassword; on success the User carries the
 * FormatUtils.hashMd5 result instead of the plain password, together with email and sex.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.ui.view.SexChooseLay;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.InputValidator;

/**
 * 邮箱注册框.
 */
public class RegisterEmailLay extends LinearLayout {

    private EditText emailInput;
    private EditText passwordInput;
    private SexChooseLay sexChooser;

    public RegisterEmailLay(Context context) {
        super(context);
        init(context);
    }

    public RegisterEmailLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RegisterEmailLay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 从XML初始化.
     * 
     * @param context 上下文
     */
    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // attachToRoot is true, so the inflated views become children of this layout and
        // findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.register_tab_email, this, true);
        emailInput = (EditText) findViewById(R.id.register_email_input);
        passwordInput = (EditText) findViewById(R.id.register_password_input);
        sexChooser = (SexChooseLay) findViewById(R.id.register_sex_chooser);
    }

    public User buildUser() {
        User user = null;
        String email = emailInput.getText().toString();
        String password = passwordInput.getText().toString();
        // The sex value is read but not validated; it goes into the User as returned.
        String sex = sexChooser.getChoosedSex();
        // The email is used untrimmed, unlike the phone number in the phone form.
        if (InputValidator.checkRequired(email) && InputValidator.isValidPassword(password)) {
            user = new User();
            user.pwd = FormatUtils.hashMd5(password);
            user.email = email;
            user.sex = sex;
        }
        return user;
    }
}
