/*
 * Shows a picked image under a crop frame whose shape depends on handle_type, and hands the
 * cropped, rescaled bitmap back through JoyApp. parseIntent decodes the file down to about screen
 * size, and it finishes the screen if the path, the type or the decode is missing. initViews ties
 * the image view to the frame using getAspectRatio, and initData shows the decoded bitmap.
 * cropAndFinish writes the handle type into pendingCount and the bitmap into cachedBitmap before
 * returning RESULT_OK; ChooseAvatarActivity and ChooseUserBgActivity check exactly these values.
 */
package cn.ixletro.dig.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.view.ClipFrameView;
import cn.ixletro.dig.ui.view.ClipImageView;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.UiHelper;

public class ClipImgActivity extends BaseActivity{

	private String imagePath;
	private int handleType;
	private Bitmap bitmap;
	private int topOffset;
	private ClipImageView clipImageView;
	private ClipFrameView clipFrameView;
	
	private double getAspectRatio() {
		// Any type other than 2, 4 and 5 gets a square frame.
		switch (handleType) {
		case 2:
			return 2.1176470588235294D;
		case 4:
			return 2.0D;
		case 5:
			return 1.567398119122257D;
		default:
			return 1.0D;
		}
	}
	
	final void cropAndFinish() {
		float newWidth;
		float newHeight;
		Bitmap croppedBitmap = clipImageView.clipBitmap();
		// Types 2, 4 and 5 scale to the full screen width, with the height taken from the same
		// constant getAspectRatio uses, so the output keeps the frame's shape. For example, type 4
		// on a 1080px screen gives 1080×540. All other types give 100×100.
		switch (handleType) {
		case 5: {
			newWidth = UiHelper.getScreenWidth();
			newHeight = (float) (newWidth / 1.567398119122257D);
			break;
		}
		case 4: {
			newWidth = UiHelper.getScreenWidth();
			newHeight = (float) (newWidth / 2.0D);
			break;
		}
		case 2: {
			newWidth = UiHelper.getScreenWidth();
			newHeight = (float) (newWidth / 2.1176470588235294D);
			break;
		}
		default:
			newWidth = 100;
			newHeight = 100;
			break;
		}
		// The field now holds the scaled result in place of the decoded source.
		bitmap = ImageLoader.scaleBitmap(croppedBitmap, newWidth, newHeight);
		JoyApp app = JoyApp.getInstance();
		app.pendingCount = handleType;
		app.cachedBitmap = bitmap;
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public int getLayoutId() {
		return 0;
	}
	
	@Override
	public int getContentLayoutId() {
		return R.layout.clip_img_lay;
	}

	@Override
	public boolean parseIntent() {
		imagePath = getIntent().getStringExtra("img_path");
		handleType = getIntent().getIntExtra("handle_type", -1);
		// A missing path or type shows a message with the path, finishes the screen and returns
		// false.
		if (TextUtils.isEmpty(imagePath) || handleType == -1) {
			UiHelper.showMessage("pic path is " + imagePath);
			finish();
			return false;
		}
		try {
			// topOffset stays 0 until the window first gains focus, so until then the decode
			// bounds use the full screen height.
			bitmap = ImageLoader.decodeSampledFile(imagePath, UiHelper.getScreenWidth(), UiHelper.getScreenHeight() - topOffset);
		} catch (Exception e) {
			DebugLog.traceMessage("bitmap decode error = " + e);
			e.printStackTrace();
			UiHelper.showMessageRes(R.string.clip_img_decode_failed);
			finish();
			return false;
		}
		if (bitmap == null) {
			UiHelper.showMessageRes(R.string.clip_img_decode_failed);
			finish();
			return false;
		}
		return true;
	}

	@Override
	public void initViews() {
		setTitleBarColor(getResources().getColor(android.R.color.black));
		clipImageView = (ClipImageView) findViewById(R.id.clip_image);
		clipFrameView = (ClipFrameView) findViewById(R.id.frame_view);
		clipImageView.setFrame(clipFrameView, getAspectRatio());
		TextView confirmText = (TextView) findViewById(R.id.finish_textview);
       	UiHelper.clearClickListener((View) confirmText);
        confirmText.setOnClickListener(new ClipImgBackListener(this));
        
        TextView cancelText = (TextView) findViewById(R.id.cancel_textview);
       	UiHelper.clearClickListener((View) cancelText);
       	cancelText.setOnClickListener(new ClipImgCloseListener(this));
	}

	@Override
	public void initData() {
		if (bitmap != null) {
			clipImageView.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onAccountChanged() {
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Records how far down the content view starts, below any window decor.
			topOffset = getWindow().findViewById(android.R.id.content).getTop();
		}
	}

}
