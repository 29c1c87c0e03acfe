/*
 * Lets the user pick an image, sends it to a crop screen, and uploads the cropped result as the
 * avatar, all from a bottom-dialog layout. onImageChosen passes the picked path to the clip
 * screen. When that screen returns RESULT_OK for request code 3, uploadAvatar reads the bitmap the
 * clip screen left in JoyApp and hands it to a UserManager that is created on first use. Upload
 * success ends in onAvatarUploaded, and failures are shown through showUploadMessage; both are
 * reached through a callback object bound to this activity.
 */
package cn.ixletro.dig.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.StatManager;
import cn.ixletro.dig.logic.api.ResultListener;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.view.FrameWithNight;
import cn.ixletro.dig.util.NetworkUtils;
import cn.ixletro.dig.util.UiHelper;

public class ChooseAvatarActivity extends BaseImagePickActivity {

	UserManager avatarUploader;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, including a cancel, is ignored once the base class has handled
		// it.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 3:
				uploadAvatar();
				break;
			default:
				break;
			}
		}
	}
	
	private void uploadAvatar() {
		JoyApp mApp = JoyApp.getInstance();
		// ClipImgActivity writes its handle type into pendingCount, so only a crop done as type 1
		// is uploaded here; any other value leaves the cached bitmap unused.
		if (mApp.pendingCount == 1) {
			if (!NetworkUtils.isNetworkAvailable(this)) {
				showUploadMessage(-1);
			} else {
				ensureUploader();
				avatarUploader.uploadAvatar(this, mApp.cachedBitmap, createUploadCallback());
			}
		}
	}

	private ResultListener createUploadCallback() {
		return new ChooseAvatarModifyCallback(this);
	}

	final void onAvatarUploaded() {
		UiHelper.showToastRes(R.string.avatar_uploaded, true);
		JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.MODIFY_AVATAR", null);
		StatManager.getInstance().recordChangeHeadPic();
		// Closes only after the broadcast and the `StatManager` record have been sent.
		finish();
	}
	
	void showUploadMessage(int resultCode) {
		// The code -1 selects the retry message; every other code selects the generic avatar
		// failure text.
		if (resultCode == -1) {
			UiHelper.showMessageRes(R.string.upload_failed_retry);
		} else {
			UiHelper.showMessageRes(R.string.avatar_upload_failed);
		}
	}

	// Lets the upload callback report a result
	static void callShowUploadMessage(ChooseAvatarActivity activity, int resultCode) {
		activity.showUploadMessage(resultCode);
	}
	
	/**
	 * The uploader is created on first use, so repeated uploads reuse one UserManager.
	 */
	final void ensureUploader() {
		if (avatarUploader == null) {
			avatarUploader = new UserManager();
		}
	}

	@Override
	protected void onImageChosen(String path) {
		super.onImageChosen(path);
		ActivityRouter.getInstance().openClipImageType1(this, path);
	}

	@Override
	protected void onBackPressedCustom() {
		finish();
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
	public int getLayoutId() {
		return 0;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.lay_bottom_dialog;
	}

	@Override
	public void initViews() {
		
		setupWindow();
		
		View emptyView = findViewById(R.id.share_to);
		emptyView.setOnTouchListener(new ChooseAvatarTouchFinishListener(this));
		
		FrameWithNight fwn = (FrameWithNight) findViewById(R.id.frame);
		fwn.setOnTouchListener(new ChooseAvatarTouchConsumer(this));
		
		LayoutInflater inflater = LayoutInflater.from(this);
		// The layout is inflated without a parent and then placed inside the frame through
		// setContent rather than attached directly.
		View view = inflater.inflate(R.layout.bottom_choose_avatar, null);
		fwn.setContent(view);
		
		View confirmText = view.findViewById(R.id.choose_text);
		View cutText = view.findViewById(R.id.cut_text);
		View cancelText = view.findViewById(R.id.cancel_text);
		UiHelper.clearClickListener(cancelText);
		confirmText.setOnClickListener(new ChooseAvatarConfirmClickListener(this));
		cutText.setOnClickListener(new ChooseAvatarCropClickListener(this));
		cancelText.setOnClickListener(new ChooseAvatarCloseClickListener(this));
	}

	@Override
	public void initData() {
	}

	@Override
	public boolean hasTitleBar() {
		return false;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onAccountChanged() {
	}

}
