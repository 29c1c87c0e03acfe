/*
 * Shows a quality picker: one button that, when clicked, is replaced by a row of three images for
 * standard, high and super quality. mCurIndex maps each image slot to a quality index, with slot 0
 * holding the current one; clicking a slot hides the row, asks the listener to switch, and on a
 * return of 1 updates the button image and reorders mCurIndex. The three drawable arrays are
 * indexed by quality, not by slot.
 */
package com.youku.player.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.youku.player.VideoQuality;
import com.youku.player.ui.R;

import java.util.ArrayList;
import java.util.List;

public class DefinitionView extends LinearLayout {

	private List<ImageView> mImgs;

	private View mLayBottom;
	private ImageView mImgShow, mImage1, mImage2, mImage3;

	private OnBtnChangeQualityListener mOnBtnChangeQualityListener;

	private Context mContext;

	private static final int SIZE = 3;
	private static final int INDEX_STANDARD = 0;
	private static final int INDEX_HIGHT = 1;
	private static final int INDEX_SUPER = 2;

	// 不同清晰度下显示的图片
	private int[] mNoSelectRes = { R.drawable.noselecter1,
			R.drawable.noselecter2, R.drawable.noselecter3 };
	private int[] mSelectRes = { R.drawable.selecter1, R.drawable.selecter2,
			R.drawable.selecter3 };
	private int[] mShowRes = { R.drawable.show1, R.drawable.show2,
			R.drawable.show3 };
	/**
	 * Starts as {0,1,2}; exchangeIndex keeps it a permutation with slots 1 and 2 in ascending
	 * order.
	 */
	private int[] mCurIndex = { INDEX_STANDARD, INDEX_HIGHT, INDEX_SUPER };

	public DefinitionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DefinitionView(Context context) {
		super(context);
		init(context);
	}

	private void change(VideoQuality quality, int index) {
		try {
			// Slot 0 is the quality already in use, so clicking it only closes the row.
			if (index == 0)
				return;
			if (null != mOnBtnChangeQualityListener) {
				int rc = mOnBtnChangeQualityListener
						.onChangeVideoQuality(quality);
				// Only a return of 1 counts as success; any other value leaves mCurIndex as is and
				// shows a toast, and with no listener nothing changes at all.
				if (rc == 1) {
					if (index >= 0 && index < SIZE) {
						mImgShow.setBackgroundResource(mShowRes[mCurIndex[index]]);
					}
					exchangeIndex(index);
				} else {
					Toast.makeText(
							mContext,
							mContext.getResources().getString(
									R.string.nonsupport_definition),
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	final void doOnImgClick(int index) {
		dismiss();
		switch (mCurIndex[index]) {
		case INDEX_STANDARD:
			change(VideoQuality.STANDARD, index);
			break;
		case INDEX_HIGHT:
			change(VideoQuality.HIGHT, index);
			break;
		case INDEX_SUPER:
			change(VideoQuality.SUPER, index);
			break;
		default:
			break;
		}
	}

	/**
	 * Swaps the clicked slot into slot 0, then sorts slots 1 and 2. E.g. {0,1,2} with slot 2
	 * clicked becomes {2,1,0}, then {2,0,1}.
	 */
	private void exchangeIndex(int index) {
		if (index > INDEX_STANDARD && index < SIZE) {
			int temp = mCurIndex[INDEX_STANDARD];
			mCurIndex[INDEX_STANDARD] = mCurIndex[index];
			mCurIndex[index] = temp;
			if (mCurIndex[INDEX_HIGHT] > mCurIndex[INDEX_SUPER]) {
				temp = mCurIndex[INDEX_HIGHT];
				mCurIndex[INDEX_HIGHT] = mCurIndex[INDEX_SUPER];
				mCurIndex[INDEX_SUPER] = temp;
			}
		}
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		mContext = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.definition, this, true);
		mLayBottom = findViewById(R.id.lay_bottom);
		mImgShow = (ImageView) findViewById(R.id.img_show);
		mImage1 = (ImageView) findViewById(R.id.img_one);
		mImage2 = (ImageView) findViewById(R.id.img_two);
		mImage3 = (ImageView) findViewById(R.id.img_three);
		mImgs = new ArrayList<ImageView>();
		mImgs.add(mImage1);
		mImgs.add(mImage2);
		mImgs.add(mImage3);
		mImgShow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDefinitionList();
			}
		});

		for (int i = 0; i < SIZE; i++) {
			final int index = i;
			mImgs.get(i).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					doOnImgClick(index);
				}
			});
		}
	}

	final void showDefinitionList() {
		if (mLayBottom != null) {
			mLayBottom.setVisibility(VISIBLE);
			mImgShow.setVisibility(GONE);
			for (int i = 0; i < SIZE; i++) {
				// Slot 0 gets the selected image of the current quality, the other slots the
				// unselected images of theirs.
				if (i == 0) {
					mImgs.get(i).setBackgroundResource(mSelectRes[mCurIndex[INDEX_STANDARD]]);
				} else {
					mImgs.get(i).setBackgroundResource(mNoSelectRes[mCurIndex[i]]);
				}
			}
		}
	}

	public void dismiss() {
		// Both views change only when the layout held a lay_bottom view, matching the check in
		// showDefinitionList.
		if (mLayBottom != null) {
			mImgShow.setVisibility(VISIBLE);
			mLayBottom.setVisibility(GONE);
		}
	}

	public interface OnBtnChangeQualityListener {
		int onChangeVideoQuality(VideoQuality quality);
	}

	public void setOnBtnChangeQualityListener(
			OnBtnChangeQualityListener listener) {
		this.mOnBtnChangeQualityListener = listener;
	}
}
