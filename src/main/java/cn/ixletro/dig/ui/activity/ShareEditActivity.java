/*
 * Lets the user edit text before it is shared to Sina. The body is prefilled from the ParamSina
 * carried in the intent, and the user can add an optional title of up to 50 characters. On submit
 * the title and body are joined and handed to a ShareHelper. initData reads the shareContent that
 * parseIntent stores, and the edit fields must be bound in initViews before text is set or
 * submitted. A counter beside the title shows its width against the 50 limit.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.ParamSina;
import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ShareHelper;
import cn.ixletro.dig.ui.view.smiley.SmileyManager;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.TextViewUtils;
import cn.ixletro.dig.util.UiHelper;

public class ShareEditActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener {

	/**
	 * Created in initData through createSender and null until then, which is why onPause checks it
	 * before use.
	 */
	private ShareHelper shareSender;

	/**
	 * The share payload taken from the intent; submitShare overwrites its title and content in
	 * place before sending.
	 */
	private ParamSina shareContent;

	ParamShare shareParam;

	private EditText titleEdit;

	private TextView countText;

	private EditText bodyEdit;

	private void createSender() {
		shareSender = new ShareEditCallback(this, this);
	}

	private void submitShare() {
		String title = "";
		Editable et = titleEdit.getText();
		// A title made only of whitespace counts as no title, while a non-blank title keeps its
		// own spaces because it is not trimmed.
		if (et != null && et.toString().trim().length() > 0) {
			title = et.toString();
		}

		String content = bodyEdit.getText().toString().trim();
		// An empty or all-whitespace body stops the submit with a message, and nothing is sent.
		if (TextUtils.isEmpty(content)) {
			UiHelper.showMessageRes(R.string.share_content_empty);
			return;
		}
		// The title, if any, is prepended to the body text
		if (!TextUtils.isEmpty(title))
			content = title + "  " + content;

		// The whole text goes into title and content is cleared, so the sender receives one
		// combined string. Example: title A and body B give the title "A  B".
		shareContent.title = content;
		shareContent.content = "";
		shareSender.shareToSina(shareContent);
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s == null)
			return;

		String str = s.toString();
		// The count is half of FormatUtils.countDisplayWidth with its flag false, rounded down by
		// integer division; 50 matches the length filter set in initViews.
		int length = FormatUtils.countDisplayWidth(str, false) / 2;
		countText.setText(length + "/50");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public boolean hasTitleBar() {
		return true;
	}

	@Override
	public void finish() {
		super.finish();

		// finish is also called from parseIntent when the intent lacks its parameters, and nothing
		// on that path sets titleEdit, so the field may still be null here.
		if (titleEdit != null) {
			UiHelper.hideKeyboard(this, titleEdit);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.title_with_back;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.share_edit_lay;
	}

	@Override
	public boolean parseIntent() {
		Intent intent = getIntent();
		// Both the ParamShare extra and its paramSina must be present; otherwise the user is told,
		// the activity closes and false is returned.
		shareParam = (ParamShare) intent
				.getSerializableExtra("param_share");
		if (shareParam == null || shareParam.paramSina == null) {
			UiHelper.showMessageRes(R.string.intent_param_missing);
			finish();
			return false;
		}

		shareContent = shareParam.paramSina;
		return true;
	}

	@Override
	public void initViews() {
		TextView tv = (TextView) findViewById(R.id.title_text);
		tv.setText(R.string.share_edit_title);

		TextView submit = (TextView) findViewById(R.id.menu_submit);
		UiHelper.setTouchCallback(submit, new TextColorToggleListener(this,
				submit));
		
		bodyEdit = (EditText) findViewById(R.id.body_edit);
		titleEdit = (EditText) findViewById(R.id.title_edit);
		// Caps the title at 50 characters. countText starts at 0/50 because the watcher only fires
		// on later edits.
		UiHelper.setMaxLengthFilter(titleEdit, 50);
		countText = (TextView) findViewById(R.id.count_text);
		titleEdit.addTextChangedListener(this);
		countText.setText("0/50");

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void initData() {
		// The body is prefilled from the payload title, with smileys inserted at the body's own
		// text size and scale; a null title leaves the body empty.
		if (shareContent.title != null) {
			SpannableStringBuilder ssb = new SpannableStringBuilder(shareContent.title);
			ssb = SmileyManager.getInstance().insertSmileys(ssb,
					(int) bodyEdit.getTextSize(),
					TextViewUtils.getTextScale(bodyEdit));
			bodyEdit.setText(ssb);
		}
		createSender();
		
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.loading_text).setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_submit:
			submitShare();
			break;
		}
	}

	@Override
	public void onAccountChanged() {
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The sender is null if initData has not run, so dismissLoading is only called once it
		// exists.
		if (shareSender != null) {
			shareSender.dismissLoading();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
