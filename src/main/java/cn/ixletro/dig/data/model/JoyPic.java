/*
 * Describes one image by path and size with GIF support: for a GIF, getStaticPicPath gives the
 * cover image instead of the animated file. getJoyPicByUploadPic builds an instance from upload
 * info, copying only path, width and height. Identity rests on path alone.
 */
package cn.ixletro.dig.data.model;

/**
 * 图片Model
 * 
 */
public class JoyPic extends Model {

	public static final String TYPE_IMAGE_GIF = "gif";

	public String id; 				// 图片ID
	public String path;			// 图片路径
	public int height; 			// 图片高度
	public int width; 				// 图片宽度
	public String imageType; 		// 图片类型
	public String gifCover; 		// GIF封面

	/**
	 * 根据上传的图片信息建立图片实例
	 */
	public static JoyPic getJoyPicByUploadPic(UploadFileInfo uploadPic) {
		// Returns null for null input; id, imageType and gifCover stay unset, so isGifPic is false
		// for the built instance.
		JoyPic joyPic = null;
		if (uploadPic != null) {
			joyPic = new JoyPic();
			joyPic.setPath(uploadPic.path);
			joyPic.setWidth(uploadPic.width);
			joyPic.setHeight(uploadPic.height);
		}
		return joyPic;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof JoyPic) {
			JoyPic other = (JoyPic)o;
			// A null path never matches, and hashCode returns 0 for it to keep the pair
			// consistent.
			if (path != null && path.equals(other.getPath())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return path == null ? 0 : path.hashCode();
	}
	
	public String getGifCover() {
		return gifCover;
	}

	public int getHeight() {
		return height;
	}

	public String getId() {
		return id;
	}

	public String getImageType() {
		return imageType;
	}

	public String getPath() {
		return path;
	}

	/**
	 * 是否是GIF动态图
	 */
	public boolean isGifPic() {
		// Calling equalsIgnoreCase on the constant handles a null imageType and also accepts "GIF"
		// or "Gif".
		return TYPE_IMAGE_GIF.equalsIgnoreCase(imageType);
	}

	/**
	 * 获取用于显示的图片路径 如果是GIF图片，则返回静态图路径
	 */
	public String getStaticPicPath() {
		// For a GIF whose gifCover is unset this returns null rather than falling back to path.
		return isGifPic() ? gifCover : path;
	}

	
	public int getWidth() {
		return width;
	}

	public void setGifCover(String gifCover) {
		this.gifCover = gifCover;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setId(String id) {
		this.id = id;
	}
 
	public void setImageType(String imageType) {
		this.imageType = imageType;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public String toString() {
		return "JoyPic [id=" + id + ", path=" + path + ", height=" + height + ", width=" + width + ", imageType="
				+ imageType + ", gifCover=" + gifCover + "]";
	}

}
