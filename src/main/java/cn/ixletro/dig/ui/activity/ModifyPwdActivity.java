/*
 * Lets the signed-in user change their password. A click on submit runs submit, which first checks
 * the length of the old and new passwords and then checks the confirmation against the new one.
 * Only when all checks pass are both passwords hashed with MD5 and sent through a lazily created
 * UserManager, with a ModifyPwdCallback. Each failed check shows one message and stops the chain,
 * so the user sees only the first problem.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.UiHelper;

public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {
	private UserManager modifyPwdLogic;// 逻辑

	EditText oldPwdEdit;// 原始密码编辑框
	private EditText newPwdEdit;// 新的密码编辑框
	private EditText confirmPwdEdit;// 确认密码编辑框

	@Override
	public int getLayoutId() {
		return R.layout.title_top_scroll_content;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.top_modify_pwd;
	}

	@Override
	public boolean hasTitleBar() {
		return true;
	}

	@Override
	public void initViews() {
		setPageBackgroundColor(getResources().getColor(R.color.bg_color_input_item));
		((TextView) findViewById(R.id.ctitle)).setText(R.string.modify_pwd);
		findViewById(R.id.back).setOnClickListener(this);
		oldPwdEdit = (EditText) findViewById(R.id.old_pwd);
		newPwdEdit = (EditText) findViewById(R.id.new_pwd);
		confirmPwdEdit = (EditText) findViewById(R.id.pwd_confirm);

		View submitButton = findViewById(R.id.modify_pwd_submit);
		UiHelper.clearClickListener(submitButton);
		submitButton.setOnClickListener(this);
		UiHelper.postWithDelay(this, oldPwdEdit);
	}

	@Override
	public void initData() {

	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.back).setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onAccountChanged() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// The screen closes only when hideKeyboard returns false; a true result leaves it
			// open.
			if (!UiHelper.hideKeyboard(this, oldPwdEdit)) {
				finish();
			}
			break;

		case R.id.modify_pwd_submit:
			submit();
			break;
		}
	}

	/**
	 * 提交数据
	 */
	private void submit() {
		String oldPwd = oldPwdEdit.getText().toString();
		String newPwd = newPwdEdit.getText().toString();
		String confirmPwd = confirmPwdEdit.getText().toString();

		// The && short-circuits, so when the old password fails, the new one is never checked and
		// only one message appears.
		if (checkPwdLength(oldPwd, true) && checkPwdLength(newPwd, false)) {
			if (checkConfirm(confirmPwd, newPwd)) {
				ensureLogic();
				// The hashes are taken from the strings as typed, spaces included, even though the
				// length checks ignored spaces.
				modifyPwdLogic.updatePassword(FormatUtils.hashMd5(oldPwd),
						FormatUtils.hashMd5(newPwd), new ModifyPwdCallback(this));
			}
		}
	}

	/**
	 * 校验密码长度
	 * 
	 * @param pwd
	 * @param oldPwd
	 *            是否为原密码
	 * @return
	 */
	private boolean checkPwdLength(String pwd, boolean oldPwd) {
		// Empty text picks the prompt by role: the old password gets input_old_pwd and the new one
		// input_pwd.
		if (TextUtils.isEmpty(pwd)) {
			UiHelper.showMessageRes(oldPwd ? R.string.input_old_pwd
					: R.string.input_pwd);
			return false;
		}
		// Spaces are removed only for counting, so "ab c 12" counts as 5 characters and is
		// rejected as too short; 6 to 16 characters pass.
		pwd = pwd.replaceAll(" ", "");
		if (pwd.length() < 6) {
			UiHelper.showMessageRes(R.string.hint_pwd_min_length);
			return false;
		} else if (pwd.length() > 16) {
			UiHelper.showMessageRes(R.string.hint_pwd_max_length);
			return false;
		}
		return true;
	}

	/**
	 * 校验重复密码
	 * 
	 * @param confirmPwd
	 * @param pwd
	 * @return
	 */
	private boolean checkConfirm(String confirmPwd, String pwd) {
		if (TextUtils.isEmpty(confirmPwd)) {
			UiHelper.showMessageRes(R.string.input_pwd_confirm);
			return false;
		} else if (!confirmPwd.equals(pwd)) {
			UiHelper.showMessageRes(R.string.hint_pwd_match_error);
			return false;
		}
		return true;
	}

	private void ensureLogic() {
		// Created once on the first submit and reused after that.
		if (modifyPwdLogic == null) {
			modifyPwdLogic = new UserManager();
		}
	}

}
