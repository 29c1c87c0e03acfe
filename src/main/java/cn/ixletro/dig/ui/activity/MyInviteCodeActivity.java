/*
 * Shows the signed-in user's invite code and wires a copy button to it. A logged-out user, or one
 * with no code, sees an empty field. The copy listener gets the code read from the session, which
 * can be null even though the field then shows empty text. A change of account closes the screen.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.util.UiHelper;

/**
 * 我的邀请码
 */
public class MyInviteCodeActivity extends BaseActivity {

	@Override
	public int getLayoutId() {
		return R.layout.title_top_scroll_content;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.top_my_invite_code;
	}

	@Override
	public void initViews() {
		setPageBackgroundColor(getResources().getColor(R.color.bg_color_input_item));
		((TextView) findViewById(R.id.ctitle)).setText(R.string.my_invite_code);

		// Stays empty when nobody is logged in.
		String inviteCode = "";
		if (UserSession.getInstance().isLoggedIn()) {
			inviteCode = UserSession.getInstance().getUser().inviteCode;
		}
		((TextView) findViewById(R.id.user_invite_code)).setText(inviteCode == null ? ""
				: inviteCode);

		View copyBtn = findViewById(R.id.copy_invite_code);
		UiHelper.clearClickListener(copyBtn);
		copyBtn.setOnClickListener(new MyInviteCodeCopyClickListener(this, inviteCode));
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

}
