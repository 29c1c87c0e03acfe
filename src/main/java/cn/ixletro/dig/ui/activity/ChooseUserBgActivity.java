/*
 * Lets the user choose a profile background from a fixed first row of three options plus a list
 * loaded from the server, or crop and upload a new image. initData loads the list through
 * ServerApi, and onLoadStart, onFail and onSuccess update the screen and rebuild the grid with
 * buildBgGrid. A picked image goes to the clip screen. When that screen returns RESULT_OK for
 * request code 4, the cropped bitmap is uploaded, while uploadFromPath uploads by path instead.
 * Both upload routes share one UserManager and the same callback type, and onBgUploaded closes the
 * screen.
 */
package cn.ixletro.dig.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.UserBg;
import cn.ixletro.dig.logic.api.StatManager;
import cn.ixletro.dig.logic.api.ResultListener;
import cn.ixletro.dig.logic.api.ServerApi;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.NetworkUtils;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class ChooseUserBgActivity extends BaseImagePickActivity {
	
	/**
	 * The list starts empty, so a failed load still builds a grid with only the fixed row.
	 */
	private List<UserBg> userBgs = new ArrayList<UserBg>();
	/**
	 * One listener instance is shared by every cell in the grid.
	 */
	private ChoiceListener itemListener = new UserBgSelectListener(this);
	private LinearLayout bgContainer;
	private ServerApi bgLoader;
	UserManager uploader;
	/**
	 * The bitmap is kept so onDestroy can recycle it; at upload time it is the same object as
	 * JoyApp.cachedBitmap.
	 */
	private Bitmap pendingBitmap;
	private int spacing;
	private int cellWidth;
	String currentBgUrl;
	
	private void loadUserBgs() {
		ensureLoaders();
		bgLoader.loadBackgroundImages(new UserBgLoadCallback(this));
	}
	
	@Override
	protected void onImageChosen(String bgUrl) {
		super.onImageChosen(bgUrl);
		ActivityRouter.getInstance().openClipImageType2(this, bgUrl);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 4:
				uploadBackground();
				break;
			default:
				break;
			}
		}
	}
	
	private void uploadBackground() {
		final JoyApp mApp = JoyApp.getInstance();
		// ClipImgActivity writes its handle type into pendingCount, so only a type 2 crop is
		// uploaded here.
		if (mApp.pendingCount == 2) {
			if (!NetworkUtils.isNetworkAvailable(this)) {
				showUploadMessage(-1);
			} else {
				pendingBitmap = mApp.cachedBitmap;
				ensureLoaders();
				uploader.uploadBgImage(this, pendingBitmap, createUploadCallback());
			}
		}
	}
	
	private ResultListener createUploadCallback() {
		return new UserBgUploadCallback(this);
	}

	final void onBgUploaded() {
		UiHelper.showToastRes(R.string.user_bg_uploaded, true);
		StatManager.getInstance().recordChangeWallpaper();
		finish();
	}
	
	void onLoadStart() {
		// These handlers return early once the activity is finishing, so late load results do not
		// touch views that are being torn down.
		if (isFinishing()) {
			return;
		}
		showLoadingView();
	}
	
	void onFail(DataFail failData) {
		if (isFinishing()) {
			return;
		}
		hideLoading();
		buildBgGrid();
	}
	
	void onSuccess(DataSuccess successData) {
		if (isFinishing()) {
			return;
		}
		hideLoading();
		// A null payload keeps the previous list. Otherwise the payload must be an ArrayList of
		// UserBg, or the cast throws ClassCastException.
		if (successData.data != null) {
			userBgs = (ArrayList<UserBg>) successData.data;
		}
		buildBgGrid();
	}
	
	private void buildBgGrid() {
		// The grid is rebuilt from scratch on each call, so repeated loads do not stack rows.
		bgContainer.removeAllViews();
		
		LinearLayout r1 = new LinearLayout(this);
		r1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		r1.setOrientation(LinearLayout.HORIZONTAL);
		
		// The fixed row uses item types 1, 2 and 3 with no image url; each item also receives
		// currentBgUrl.
		ChoiceItemView defaultBgView = new ChoiceItemView(this, new ChoiceItem(1, null, currentBgUrl, cellWidth));
		setItemMargins(defaultBgView, true);
		ChoiceItemView coverView = new ChoiceItemView(this, new ChoiceItem(2, null, currentBgUrl, cellWidth));
		setItemMargins(coverView, false);
		ChoiceItemView addBgView = new ChoiceItemView(this, new ChoiceItem(3, null, currentBgUrl, cellWidth));
		setItemMargins(addBgView, false);
		
		defaultBgView.setListener(itemListener);
		coverView.setListener(itemListener);
		addBgView.setListener(itemListener);
		
		r1.addView(defaultBgView);
		r1.addView(coverView);
		r1.addView(addBgView);
		bgContainer.addView(r1);
		
		int length = userBgs.size();
		// Example: 5 backgrounds give ceil(5/3.0) = 2 rows. The second row gets indices 3 and 4
		// and skips 5, so a short row simply has fewer cells and no placeholders.
		int rowNum = (int) Math.ceil(length / 3.0);
		
		LinearLayout inner;
		ChoiceItemView cell;
		String url;
		for (int counter1 = 0; counter1 < rowNum; counter1++) {
			inner = new LinearLayout(this);
			inner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			inner.setOrientation(LinearLayout.HORIZONTAL);
			for (int counter2 = 0; counter2 < 3; counter2++) {
				int index = counter1 * 3 + counter2;
				if (index > length - 1) {
					continue;
				}
				url = userBgs.get(index).path;
				cell = new ChoiceItemView(this, new ChoiceItem(4, url, currentBgUrl, cellWidth));
				// Only the first column gets a left margin, which keeps a single gap between
				// neighbouring cells.
				setItemMargins(cell, counter2 == 0);
				cell.setListener(itemListener);
				inner.addView(cell);
			}
			bgContainer.addView(inner);
		}
	}
	
	void showUploadMessage(int status) {
		if (status == -1) {
			UiHelper.showMessageRes(R.string.upload_failed_retry);
		} else {
			UiHelper.showMessageRes(R.string.user_bg_upload_failed);
		}
	}

	// Lets the upload callback report a result
	static void callShowUploadMessage(ChooseUserBgActivity activity, int status) {
		activity.showUploadMessage(status);
	}
	
	private void setItemMargins(View view, boolean leftOne) {
		// The view must already carry LinearLayout.LayoutParams; with none or another type, the
		// next lines throw.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		// With these margins a row spans spacing + 3 × (cellWidth + spacing), which is exactly the
		// width the cellWidth formula assumes.
		layoutParams.leftMargin = leftOne ? spacing : 0;
		layoutParams.topMargin = spacing;
		layoutParams.rightMargin = spacing;
		view.setLayoutParams(layoutParams);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the cropped bitmap's pixels when the screen is destroyed and clears the field.
		if (pendingBitmap != null) {
			pendingBitmap.recycle();
			pendingBitmap = null;
		}
	}
	
	final void uploadFromPath(String path) {
		// The network is checked before any upload is started; -1 selects the retry message.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showUploadMessage(-1);
		} else {
			ensureLoaders();
			uploader.uploadBgImageByUrl(this, path, createUploadCallback());
		}
	}

	/**
	 * Both helpers are created on first use; the load path and both upload paths call this method
	 * before touching either helper.
	 */
	final void ensureLoaders() {
		if (bgLoader == null) {
			bgLoader = new ServerApi();
		}
		if (uploader == null) {
			uploader = new UserManager();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.title_with_back;
	}
	
	@Override
	public int getContentLayoutId() {
		return 0;
	}

	@Override
	public View createContentView() {
		spacing = getResources().getDimensionPixelSize(R.dimen.default_gap);
		// Example: a 1080px screen with spacing 30 gives (1080 − 120) / 3 = 320px cells, and four
		// 30px gaps plus 3×320 fill the width.
		cellWidth = (UiHelper.getScreenWidth() - spacing * 4) / 3;
		ScrollView scrollView = new ScrollView(this);
		scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		bgContainer = new LinearLayout(this);
		bgContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		bgContainer.setOrientation(LinearLayout.VERTICAL);
		// The top padding keeps the grid below the title bar, and the bottom padding leaves 40dp
		// of space after the last row.
		bgContainer.setPadding(0, getResources().getDimensionPixelSize(R.dimen.title_height), 0, UiHelper.dpToPx(this, 40));
		scrollView.addView(bgContainer);
		return scrollView;
	}

	@Override
	public boolean parseIntent() {
		// The url may be null when the extra is absent; the screen still opens.
		currentBgUrl = getIntent().getStringExtra("user_bg_url");
		return true;
	}

	@Override
	public void initViews() {
		((TextView) findViewById(R.id.back_title)).setText(R.string.choose_user_bg_title);
	}

	@Override
	public void initData() {
		loadUserBgs();
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.share_to).setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onAccountChanged() {
		finish();
	}

}
