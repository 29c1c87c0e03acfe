/*
 * Wraps one piece of a post, either an edit text with a helper built around it or an image layout,
 * and turns it into a ContentItem. The isImage flag picks which view is returned and which content
 * type is produced.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;
import android.widget.EditText;

import cn.ixletro.dig.data.model.ContentItem;
import cn.ixletro.dig.ui.view.ImgWithCloseLay;
import cn.ixletro.dig.util.UiHelper;

class PostItemHolder {
	private com.a.a.e editorHelper;
	private EditText editText;
	private ImgWithCloseLay imageLay;
	private boolean isImage;

	public PostItemHolder(EditText et) {
		editText = et;
		editorHelper = com.a.a.e.a(et, null);
		editorHelper.a(UiHelper.createHashtagRules(et.getContext(), false));
		isImage = false;
	}

	public PostItemHolder(ImgWithCloseLay img) {
		imageLay = img;
		isImage = true;
	}

	public ContentItem toContentItem() {
		ContentItem ci = new ContentItem();
		ci.type = ContentItem.getContentType(isImage, 1);
		// Image items get only a type, while text items also carry the text that was typed.
		if (isText()) {
			ci.content = editText == null ? "" : editText.getText().toString();
		}
		return ci;
	}

	public boolean isText() {
		return !isImage;
	}

	public com.a.a.e getEditorHelper() {
		return editorHelper;
	}

	public View getView() {
		return isImage ? imageLay : editText;
	}

	/**
	 * Two holders are equal only when they hold the same kind and their views are equal; a holder
	 * whose view is null equals nothing, not even itself.
	 */
	@Override
	public boolean equals(Object o) {
		boolean rtn = false;
		if (o instanceof PostItemHolder) {
			PostItemHolder item = (PostItemHolder) o;
			rtn = this.isImage == item.isImage && getView() != null && getView().equals(item.getView());
		}
		return rtn;
	}
}
