/*
 * Shows a horizontally scrolling strip of picture thumbnails built from file paths. While fewer
 * than the maximum count are present, an add button follows them. setImages stores the paths and
 * the limit and calls refresh, which discards every item view and inflates them again, so each
 * call rebuilds the whole strip. Each item gets a click listener holding the strip and its
 * position, and the position equal to the picture count is the add button.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class SendPicLay extends HorizontalScrollView {

	private Context context;

	private LinearLayout container;

	private int imageSize;

	private ArrayList<String> paths = new ArrayList<String>();

	private int maxCount;

	public SendPicLay(Context context) {
		super(context);
		init(context);
	}

	public SendPicLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SendPicLay(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void refresh() {

		container.removeAllViews();
		int size = paths.size();
		// With maxCount 9 and 3 paths, there are 4 items and the last one is the add button. With
		// 9 paths there are 9 items and no button. With maxCount 0 and no paths, nothing is shown.
		int vCount = (size < maxCount) ? size + 1 : size;// 右边的添加图片按钮
		View v;
		ImageView pic;
		ImageView close;
		for (int i = 0; i < vCount; i++) {
			v = LayoutInflater.from(context).inflate(
					R.layout.widge_send_pic_item, null);
			pic = (ImageView) v.findViewById(R.id.pic);
			close = (ImageView) v.findViewById(R.id.close);
			// Here i > size - 1 can only mean i == size, the extra add-button slot.
			if (i > size - 1) {
				// 滚动条的最后一个item，要显示的是添加图片按钮
				// 添加图片按钮不要x号关闭按钮
				close.setVisibility(View.GONE);
				pic.setImageResource(R.drawable.add);
			} else {
				String path = paths.get(i);
				close.setVisibility(View.VISIBLE);

				// Each thumbnail is loaded from its file path and sized to imageSize on both
				// sides.
				ImageUtils.buildFileBitmapRequest(context, path, -1, null).thumbnail(0.1f).override(imageSize, imageSize).into(pic);
			}

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			// Every item except the last gets the right margin, so the spacing falls only between
			// items.
			if (i < vCount - 1) {
				params.rightMargin = getResources().getDimensionPixelSize(
						R.dimen.layout_simple_margin);
			}
			v.setLayoutParams(params);
			container.addView(v);
			v.setOnClickListener(new PicClickListener2(this, i));
		}
	}

	private void init(Context context) {
		this.context = context;
		imageSize = getResources().getDimensionPixelSize(
				R.dimen.picture_grid_size);
		setHorizontalScrollBarEnabled(false);
		container = new LinearLayout(context);
		container.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		container.setOrientation(LinearLayout.HORIZONTAL);
		addView(container);
	}


	/**
	 * 设置图片数据集
	 */
	public void setImages(List<String> paths, int maxCount) {
		this.maxCount = maxCount;
		this.paths.clear();
		// A null list is treated as empty, which still shows the add button when maxCount is above
		// zero.
		if (paths != null) {
			this.paths.addAll(paths);
		}
		refresh();
	}

	PicSelectListener itemClickListener;

	public void setOnItemClickListener(PicSelectListener listener) {
		itemClickListener = listener;
	}

	/**
	 * Taps on the add button go to onClickAdd; taps on a picture go to onClickDel with its index.
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		// This replaces any listener set through the other overload, since both store into
		// itemClickListener.
		itemClickListener = new PicAddDelListener(this, listener);
	}

	/**
	 * Positions below this count are pictures, and the position equal to it is the add button.
	 */
	final int getPicCount() {
		return paths.size();
	}

	/**
	 * Add and delete taps of the picture strip.
	 */
	public interface OnItemClickListener {
		void onClickAdd();

		void onClickDel(int index);
	}
}
