/*
 * Shows a bottom-sheet style input for a short impression, at most 10 characters, tied to the
 * starId extra and submitted through StarCompositeApi. There is no title bar, and the screen exits
 * with a slide-out-bottom animation. The submit button is debounced and routed to onClick. The
 * request's result is handled by AddImpressActivityCallback.
 */
package cn.ixletro.dig.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.StarCompositeApi;
import cn.ixletro.dig.ui.view.FrameWithNight;
import cn.ixletro.dig.util.UiHelper;

public class AddImpressActivity extends BaseActivity implements View.OnClickListener {
    private EditText contentInput;
    private String starId;
    private StarCompositeApi impressService;

    /**
     * The service is created on the first submit and reused afterwards.
     */
    private void ensureService() {
        if (impressService == null)
            impressService = new StarCompositeApi();
    }

    private void submitImpress() {
        Editable text = contentInput.getText();
        // Null, empty or whitespace-only input is rejected with a message, although the untrimmed
        // text is what gets sent.
        if (text == null || text.toString().trim().length() == 0) {
            UiHelper.showMessageRes(R.string.impress_empty);
            return;
        }

        String impressContent = text.toString();
        ensureService();
        impressService.createImpress(starId, impressContent, new AddImpressActivityCallback(this));
    }

    @Override
    public int getEnterAnimId() {
        return 0;
    }

    @Override
    public int getExitAnimId() {
        return R.anim.slide_out_bottom;
    }

    @Override
    public void finish() {
        // super.finish runs first and the keyboard is hidden afterwards. The null check covers
        // finish being called from parseIntent before contentInput has been assigned.
        super.finish();
        if (contentInput != null) {
            UiHelper.hideKeyboard(this, contentInput);
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.lay_bottom_dialog;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean parseIntent() {
        starId = getIntent().getStringExtra("starId");
        // A null or empty starId shows a message, finishes the activity and returns false.
        if (TextUtils.isEmpty(starId)) {
            UiHelper.showMessageRes(R.string.intent_param_missing);
            finish();
            return false;
        }
        return true;
    }

    @Override
    public void initViews() {
        setupWindow();

        View loadingV = findViewById(R.id.pb_loading);
        loadingV.setOnTouchListener(new AddImpressDismissListener(this));

        FrameWithNight contentFrame = (FrameWithNight) findViewById(R.id.content_frame);

        contentFrame.setOnTouchListener(new AddImpressTouchConsumeListener(this));
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.bottom_add_impress, null);
        contentFrame.setContent(contentView);

        contentInput = (EditText) contentView.findViewById(R.id.impress_inputer);
        // Input is capped at 10 characters.
        UiHelper.setMaxLengthFilter(contentInput, 10);
        View submitBtn = findViewById(R.id.submit_btn);
        UiHelper.setPressFeedback(submitBtn, R.color.press_feedback_alpha);
        // Press feedback and a debounced click listener are attached to the submit button.
        UiHelper.setDebouncedClickListener(submitBtn, this);

        UiHelper.postWithDelay(this, contentInput);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onAccountChanged() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                submitImpress();
                break;

        }
    }
}
