/*
 * Describes one content unit, text plus an optional image, and maps between an is-image flag and a
 * type string whose values depend on the owner kind: posts use "words"/"image", the other kind
 * uses "1"/"2".
 */
package cn.ixletro.dig.data.model;

/**
 * 内容单元
 * 
 */
public class ContentItem extends Model {

	public static final int OBJ_TYPE_POST = 1; // 圈子
	public static final int OBJ_TYPE_PERFOM = 2; // 说说

	/**
	 * Private, so callers go through the two static helpers instead of comparing these literals
	 * themselves.
	 */
	private static final String TYPE_IMAGE = "image"; // 圈子
	private static final String TYPE_WORDS = "words"; // 圈子
	private static final String TYPE_PERFORM_IMAGE = "2"; // 说说
	private static final String TYPE_PERFORM_WORDS = "1"; // 说说

	public String type; // 类型
	public String content; // 内容文字
	public JoyPic imageInfo; // 图片内容

	/**
	 * 获取帖子的类型
	 */
	public static String getContentType(boolean isImage, int objType) {
		// An unknown objType falls to the default branch and returns the empty string, not null.
		String type = "";
		switch (objType) {
		case OBJ_TYPE_POST:
			type = isImage ? TYPE_IMAGE : TYPE_WORDS;
			break;
		case OBJ_TYPE_PERFOM:
			type = isImage ? TYPE_PERFORM_IMAGE : TYPE_PERFORM_WORDS;
			break;
		default:
			break;
		}

		return type;
	}

	/**
	 * 内容类型是否为图片类型
	 */
	public static boolean isImageContentType(String type, int objType) {
		// Inverse of getContentType for the two known kinds, e.g. ("2", OBJ_TYPE_PERFOM) gives
		// true while ("2", OBJ_TYPE_POST) gives false; an unknown objType or a null type yields
		// false.
		boolean isImage = false;

		switch (objType) {
		case OBJ_TYPE_POST:
			isImage = TYPE_IMAGE.equals(type);
			break;
		case OBJ_TYPE_PERFOM:
			isImage = TYPE_PERFORM_IMAGE.equals(type);
			break;
		default:
			break;
		}
		return isImage;
	}

	public String getContent() {
		return content;
	}

	public JoyPic getImageInfo() {
		return imageInfo;
	}

	public String getType() {
		return type;
	}
	
    public void setContent(String content) {
		this.content = content;
	}

	public void setImageInfo(JoyPic imageInfo) {
		this.imageInfo = imageInfo;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "ContentItem [content=" + content + ", imageInfo=" + imageInfo + ", type=" + type + "]";
	}

}
