/*
 * A feedback form with a content box limited to 50 characters and a live counter, plus an optional
 * contact box. The send control (id tv_member) checks that the content is not blank, then passes
 * both texts to ServerApi.sendFeedback with a FeedbackCallback. The back button first tries to
 * hide the keyboard. The activity serves as its own TextWatcher and click listener.
 */
package cn.ixletro.dig.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.ServerApi;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.UiHelper;

public class FeedbackActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener {
    private EditText etContent;
    private EditText etContact;
    private TextView tvCount;
    private ServerApi service;

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_view;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initViews() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_page_title);
        tvTitle.setText(R.string.title_feedback);
        findViewById(R.id.btn_back).setOnClickListener(this);
        View tvSend = findViewById(R.id.tv_member);
        UiHelper.setPressFeedback(tvSend, R.color.shape_top_darker);
        tvSend.setOnClickListener(this);

        etContent = (EditText) findViewById(R.id.et_content);
        UiHelper.setMaxLengthFilter(etContent, 50);
        tvCount = (TextView) findViewById(R.id.tv_count);
        etContent.addTextChangedListener(this);
        // The counter starts at 0/50 before any text is typed.
        tvCount.setText("0/50");

        etContact = (EditText) findViewById(R.id.et_contact);
        UiHelper.postWithDelay(this, etContent);
    }

    @Override
    public void initData() {
        service = new ServerApi();
    }

    private void submitFeedback() {
        Editable advice = etContent.getText();
        // Content made only of whitespace counts as empty, but the text that is sent is not
        // trimmed.
        if (advice == null || advice.toString().trim().length() == 0) {
            UiHelper.showMessageRes(R.string.toast_content_empty);
        } else {
            String value1 = advice.toString();
            Editable contactEditable = etContact.getText();
            // A null contact text is sent as null; an empty contact box is sent as an empty
            // string.
            String value2 = contactEditable != null ? contactEditable.toString() : null;
            service.sendFeedback(value1, value2, new FeedbackCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Finishes only when hideKeyboard returns false; otherwise the press only hid the
                // keyboard.
                if (!UiHelper.hideKeyboard(this, etContent)) {
                    finish();
                }
                break;
            case R.id.tv_member:
                submitFeedback();
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The counter shows half the width returned by FormatUtils.countDisplayWidth, rounded down
        // by integer division. For example, a width of 7 shows 3/50.
        if (s != null) {
            String str = s.toString();
            int totalCount = FormatUtils.countDisplayWidth(str, false);
            tvCount.setText(totalCount / 2 + "/50");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void hideTitleProgress() {
        View footertView = findViewById(R.id.btn_back);
        footertView.setVisibility(View.GONE);
    }

    @Override
    public void onAccountChanged() {
    }

    @Override
    public void onRefresh() {
    }
}
