/*
 * Edits a long post as a vertical column of text fields and images, starting with one empty field.
 * items holds one PostItemHolder per child view in the same order, so an index into items is also
 * the child index; every insert or removal updates the child views and items together, with
 * editTexts, imgLays and localImgPaths kept alongside. insertImages splits the focused field at
 * the cursor to place images, and an image's close button removes it and merges the text fields on
 * either side. Focus listeners hold the container weakly and, when a smiley picker is set, rebind
 * it to the field gaining focus and re-render its smileys.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.graphics.Color;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.a.a.b_2;
import com.a.a.e;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.ui.view.ImgWithCloseLay;
import cn.ixletro.dig.ui.view.JoyEditText;
import cn.ixletro.dig.ui.view.smiley.SmileyManager;
import cn.ixletro.dig.ui.view.smiley.SmileyPickerV3;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.TextViewUtils;
import cn.ixletro.dig.util.UiHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LongPostContainerLay extends LinearLayout {

	private Context context;

	// 每项长贴文包括文字，图片
	private ArrayList<PostItemHolder> items = new ArrayList<PostItemHolder>();
	/**
	 * Fields are appended as they are created, and refreshFirstHint treats the head of this list
	 * as the first field; it is package visible because LongPostFocusListener reads its size.
	 */
	ArrayList<JoyEditText> editTexts = new ArrayList<JoyEditText>();
	private ArrayList<ImgWithCloseLay> imgLays = new ArrayList<ImgWithCloseLay>();
	// 长贴文的的所有图片的本地地址
	private List<String> localImgPaths = new ArrayList<String>();
	// 表情贴文
	private SmileyPickerV3 smileyPicker;

	public LongPostContainerLay(Context context) {
		this(context, null);
	}

	public LongPostContainerLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LongPostContainerLay(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private JoyEditText createEditText(String text, boolean paddingNoTop) {
		JoyEditText editText = new JoyEditText(context);
		LayoutParams editParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		editText.setLayoutParams(editParams);
		editText.setBackgroundColor(Color.TRANSPARENT);
		int padding = getResources().getDimensionPixelSize(R.dimen.h_common_gap);
		// paddingNoTop drops only the top padding; insertImages uses it for the field that follows
		// inserted images.
		editText.setPadding(padding, paddingNoTop ? 0 : padding, padding, padding);
		editText.setTextColor(getResources().getColor(R.color.text_color_main));
		editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		editText.setHintTextColor(getResources().getColor(R.color.text_color_minor));
		editText.setLineSpacing(0f, 1.2f);
		editText.setGravity(Gravity.TOP);
		editText.setText(text == null ? "" : text);
		// refreshFirstHint later replaces this listener on the head field with a
		// LongPostFocusListener.
		editText.setOnFocusChangeListener(new JoyEditFocusListener(this, editText));
		return editText;
	}

	/**
	 * Holds the container weakly so the listener kept by the field does not keep it alive; once
	 * the container is collected the event is dropped.
	 */
	static class JoyEditFocusListener implements OnFocusChangeListener {
		private WeakReference<LongPostContainerLay> weakActivity;
		private JoyEditText editText;

		public JoyEditFocusListener(LongPostContainerLay activity, JoyEditText editText) {
			weakActivity = new WeakReference<LongPostContainerLay>(activity);
			this.editText = editText;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			LongPostContainerLay activity = weakActivity.get();
			if (activity != null) {
				activity.onTitleFocusChanged(editText, hasFocus);
			}
		}
	}

	/**
	 * Finds the holder through a probe holder wrapping the same view, so the lookup depends on
	 * PostItemHolder equality matching on the view; null input or a field not in items gives null.
	 */
	private e getLinkInfo(EditText editText) {
		e helper = null;
		if (editText != null) {
			PostItemHolder holder = new PostItemHolder(editText);
			int index = items.indexOf(holder);
			if (index != -1) {
				holder = items.get(index);
				helper = holder.getEditorHelper();
			}
		}
		return helper;
	}

	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		this.context = context;
		// The initial field goes to index 0 with top padding and without requesting focus.
		addEditText("", 0, false, false);
	}

	/**
	 * index is the field's position in items, which is also its child index. The first field may
	 * change, so the hint is refreshed.
	 */
	private void removeEditText(EditText editText, int index) {
		removeView(editText);
		editTexts.remove(editText);
		items.remove(index);
		refreshFirstHint();
	}

	/**
	 * Apart from the trace, nothing happens on losing focus or when no smiley picker is set.
	 */
	private void onTitleFocusChanged(EditText editText, boolean hasFocus) {
		DebugLog.traceFormat("edit title focus changed = %s", hasFocus);
		if (smileyPicker != null) {
			if (hasFocus) {
				smileyPicker.bindEditText(editText, Integer.MAX_VALUE);
				// The field's current text is rebuilt with smiley spans sized from its text size
				// and scale, then either handed to the editor helper along with hashtag rules or
				// set back on the field directly.
				SpannableStringBuilder spannable = new SpannableStringBuilder(editText.getText());
				spannable = SmileyManager.getInstance().insertSmileys(spannable, (int) editText.getTextSize(), TextViewUtils.getTextScale(editText));
				e helper = getLinkInfo(editText);
				if (helper != null) {
					helper.a(spannable).a(UiHelper.createHashtagRules(context, false)).c();
				} else {
					editText.setText(spannable);
				}
			}
		}
	}

	/**
	 * localImgPaths is not touched here; insertImages adds the paths before calling this.
	 */
	private void addImage(String imgPath, int index) {
		ImgWithCloseLay imgLay = createImgLay(imgPath);
		// The view and its holder go in at the same index to keep children and items aligned;
		// imgLays is only appended.
		addView(imgLay, index);
		imgLays.add(imgLay);
		items.add(index, new PostItemHolder(imgLay));
	}

	private void addEditText(String text, int index, boolean paddingNoTop, boolean hasFocus) {
		JoyEditText editText = createEditText(text, paddingNoTop);
		if (hasFocus) {
			editText.requestFocus();
		}
		// The cursor starts at the beginning of the new field's text.
		editText.setSelection(0);
		addView(editText, index);
		editTexts.add(editText);
		items.add(index, new PostItemHolder(editText));
		refreshFirstHint();
	}

	private void removeImage(String imgPath, ImgWithCloseLay imgLay) {
		// List.remove drops only the first equal path, so a path inserted twice leaves one copy.
		localImgPaths.remove(imgPath);
		PostItemHolder lay = new PostItemHolder(imgLay);
		int index = items.indexOf(lay);
		// The merge needs an item both before and after the image, so an image at either end is
		// removed without merging.
		if (index - 1 >= 0 && index + 1 < items.size()) {
			// 左右两边都是文本时，合并左右当前的文本到左边文本上
			PostItemHolder lastItem = items.get(index - 1);
			PostItemHolder nextItem = items.get(index + 1);
			if (lastItem.isText() && nextItem.isText()) {
				EditText left = (EditText) lastItem.getView();
				EditText right = (EditText) nextItem.getView();
				// Example: [text "ab", image, text "cd"] becomes [text "abcd"], with the cursor
				// after "d" in the left field.
				left.append(right.getText());
				left.requestFocus();
				left.setSelection(left.length());
				// The right field sits at index + 1, after the image, so removing it first leaves
				// index still pointing at the image.
				removeEditText(right, index + 1);
			}
		}
		imgLays.remove(imgLay);
		items.remove(lay);
		removeView(imgLay);
	}

	private ImgWithCloseLay createImgLay(final String imgPath) {
		ImgWithCloseLay imgLayout = new ImgWithCloseLay(context);
		LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.rightMargin = params.leftMargin = getResources().getDimensionPixelSize(R.dimen.h_common_gap);
		params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.v_little_gap);
		imgLayout.setLayoutParams(params);
		// The listener captures the path given here, which removeImage later takes out of
		// localImgPaths.
		imgLayout.setOnCloseClickListener(new ImgCloseClickListener(this, imgPath, imgLayout));

		ImageUtils.buildFileBitmapRequest(context, imgPath, -1, null).thumbnail(0.3f).into(imgLayout.getImageView());

		return imgLayout;
	}

	static class ImgCloseClickListener implements View.OnClickListener {
		private WeakReference<LongPostContainerLay> weakActivity;
		private String localPath;
		private ImgWithCloseLay imgLay;

		public ImgCloseClickListener(LongPostContainerLay activity, String localPath, ImgWithCloseLay lay) {
			weakActivity = new WeakReference<LongPostContainerLay>(activity);
			this.localPath = localPath;
			imgLay = lay;
		}

		@Override
		public void onClick(View v) {
			LongPostContainerLay activity = weakActivity.get();
			if (activity != null) {
				activity.removeImage(localPath, imgLay);
			}
		}
	}

	/**
	 * The hint is set only while the field is empty, but the focus listener is replaced on every
	 * call, and this runs after each add and remove.
	 */
	private void refreshFirstHint() {
		if (!editTexts.isEmpty()) {
			JoyEditText firstEdit = editTexts.get(0);
			if (TextUtils.isEmpty(firstEdit.getText())) {
				firstEdit.setHint(R.string.img_text_lay_hint1);
			}
			firstEdit.setOnFocusChangeListener(new LongPostFocusListener(this, firstEdit));
		}
	}

	static class LongPostFocusListener implements OnFocusChangeListener {
		private WeakReference<LongPostContainerLay> weakActivity;
		private JoyEditText editText;

		public LongPostFocusListener(LongPostContainerLay activity, JoyEditText editText) {
			weakActivity = new WeakReference<LongPostContainerLay>(activity);
			this.editText = editText;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			LongPostContainerLay activity = weakActivity.get();
			if (activity != null) {
				activity.onTitleFocusChanged(editText, hasFocus);
				// The hint is cleared on gaining focus and restored on losing it only when a
				// single field remains and it is still empty.
				if (hasFocus) {
					if (TextUtils.isEmpty(editText.getText())) {
						editText.setHint("");
					}
				} else if (activity.editTexts.size() == 1) {
					if (TextUtils.isEmpty(editText.getText())) {
						editText.setHint(R.string.img_text_lay_hint1);
					}
				}
			}
		}
	}

	public void insertText(String content) {
		if (content != null) {
			insertImages(Arrays.asList(new String[] { content }));
		}
	}

	public void insertImages(List<String> localPath) {
		if (localPath != null && !localPath.isEmpty()) {
			// Acts only when the focused direct child is a text field; otherwise the paths are
			// ignored and not recorded.
			View child = getFocusedChild();
			if (child != null) {
				if (child instanceof EditText) {
					EditText edit = (EditText) child;
					// Paths are appended, so this list follows insertion order, which can differ
					// from on-screen order when images are inserted above older ones.
					localImgPaths.addAll(localPath);
					int divideIndex = edit.getSelectionStart();
					CharSequence beforeStr = edit.getText().subSequence(0, divideIndex);
					CharSequence afterStr = edit.getText().subSequence(divideIndex, edit.length());
					DebugLog.traceFormat("edit selection divideIndex = %s, beforeStr = %s, afterStr = %s", divideIndex, beforeStr, afterStr);
					PostItemHolder holder = new PostItemHolder(edit);
					int index = items.indexOf(holder);
					// With the cursor at the start, the field is removed and the images take its
					// index; otherwise the field keeps the text before the cursor and the images
					// start one past it.
					if (TextUtils.isEmpty(beforeStr)) { // 移除空EditText
						removeEditText(edit, index);
					} else {
						// 分割对应的文本，不用重新创建布局
						edit.setText(beforeStr);
						index++;
					}

					int size = localPath.size();
					// Example: a field at index 2 holding "helloworld" with the cursor after
					// "hello" and two paths: "hello" stays at 2, the images go to 3 and 4, and a
					// focused field with "world" is added at 5.
					for (int i = 0; i < size; i++) {
						addImage(localPath.get(i), index + i);
					}
					addEditText(afterStr.toString(), index + size, true, true);
				}
			}
		}
	}

	/**
	 * Returns true at once when any image path exists; otherwise it needs at least one item and
	 * the trimmed text of all fields, joined, must exceed 80 by FormatUtils.countDisplayWidth,
	 * with the longpost_cannot_empty message shown when it does not.
	 */
	public boolean hasContent() {
		boolean success = true;
		if (getImgSize() > 0) {// 有图片
			success = true;
		} else {
			if (items.isEmpty()) {
				success = false;
			} else {
				int size = editTexts.size();
				StringBuilder builder = new StringBuilder();
				for (int i = 0; i < size; i++) {
					String text = editTexts.get(i).getText().toString().trim();
					builder.append(text);
				}
				if (FormatUtils.countDisplayWidth(builder.toString(), true) <= 80) {
					success = false;
				}
			}
			if (!success) {
				UiHelper.showMessageRes(R.string.longpost_cannot_empty);
			}
		}
		return success;
	}

	public PostContent getAllItemData() {
		PostContent content = new PostContent();
		int size = items.size();
		for (int i = 0; i < size; i++) {
			PostItemHolder holder = items.get(i);
			content.contentItems.add(holder.toContentItem());
			if (!holder.isText()) {
				// positions records the items index of every non-text entry; for [text, image,
				// text, image] it holds 1 and 3.
				content.positions.add(i);
			}
		}
		return content;
	}

	/**
	 * Concatenates, in item order, the lists from each holder that has an editor helper; holders
	 * without one add nothing.
	 */
	public List<b_2> getAllTagLinkList() {
		List<b_2> rs = new ArrayList<b_2>();
		int size = items.size();
		for (int i = 0; i < size; i++) {
			PostItemHolder holder = items.get(i);
			e helper = holder.getEditorHelper();
			if (helper != null) {
				List<b_2> temp = helper.a();
				rs.addAll(temp);
			}
		}
		return rs;
	}

	public int getImgSize() {
		return localImgPaths.size();
	}

	public List<String> getLocalImgPathList() {
		// Returns the live list, so changes made by the caller affect getImgSize and removeImage.
		return localImgPaths;
	}

	public void setSmileyPickerLay(SmileyPickerV3 smileyPicker) {
		this.smileyPicker = smileyPicker;
	}

}
