/*
 * Share sheet shown on a dialog-style window. parseIntent requires a ParamShare under
 * "param_share". initViews sets up the window, makes a touch on btn_submit close the screen, and
 * places lo_dialog_choose inside a FrameWithNight. onClick handles btn_weibo, btn_wechat and
 * btn_moment: Weibo opens the share editor with the same parameters, and the two WeChat ids share
 * straight away through ShareResultListener.
 */
package cn.ixletro.dig.ui.activity;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ShareHelper;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.view.FrameWithNight;
import cn.ixletro.dig.util.UiHelper;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;

public class ShareActivity extends BaseActivity implements View.OnClickListener {

	ParamShare shareParam;
	private ShareHelper shareHelper;

	@Override
	public int getEnterAnimId() {
		return 0;
	}

	@Override
	public int getExitAnimId() {
		// The exit animation is share_out, and getEnterAnimId reports 0 for entry.
		return R.anim.share_out;
	}

	@Override
	public int getLayoutId() {
		return 0;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.at_wrapper_night;
	}

	@Override
	public boolean parseIntent() {

		shareParam = (ParamShare) getIntent().getSerializableExtra("param_share");

		// Without share parameters nothing can be shared, so the screen shows a toast and closes.
		if (shareParam == null) {
			UiHelper.showMessageRes(R.string.toast_data_invalid);
			finish();
			return false;
		}
		return true;
	}

	@Override
	public void initViews() {
		setupWindow();
		// The screen finishes on ACTION_DOWN, and returning false leaves the touch unconsumed so
		// the view's own handling still runs.
		findViewById(R.id.btn_submit).setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					finish();
				}
				return false;
			}
		});

		FrameWithNight dialogFrame = (FrameWithNight) findViewById(R.id.night_frame);
		dialogFrame.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// consume the touch event
				return true;
			}
		});
		// The dialog is inflated without a parent and handed to the frame through setContent.
		View dialogView = LayoutInflater.from(this).inflate(R.layout.lo_dialog_choose, null);
		dialogFrame.setContent(dialogView);
		View cancelButton = dialogView.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		UiHelper.clearClickListener(cancelButton);
	}

	@Override
	public void initData() {
		// ShareResultListener serves as the ShareHelper, built with this activity passed twice.
		shareHelper = new ShareResultListener(this, this);
	}

	@Override
	public void onRefresh() {

	}

	/**
	 * Any loading indicator from a share is dismissed whenever the screen leaves the foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (shareHelper != null) {
			shareHelper.dismissLoading();
		}
	}

	@Override
	public void onAccountChanged() {

	}

	@Override
	public boolean isImmersive() {
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_weibo:
				// Weibo does not share from here: the share editor opens only when isPlatformReady
				// returns true, and otherwise this screen does nothing.
				Platform platform = shareHelper.getPlatform(SinaWeibo.NAME);
				if (shareHelper.isPlatformReady(platform)) {
					ActivityRouter.getInstance().openShareEdit(this, shareParam);
				}
				break;
			case R.id.btn_wechat:
				// false sends to a WeChat chat; true, below, sends to Moments.
				shareHelper.shareToWechat(shareParam.paramWechat, false);
				break;
			case R.id.btn_moment:
				shareHelper.shareToWechat(shareParam.paramWechat, true);
				break;
			default:
				break;
		}
	}


}
