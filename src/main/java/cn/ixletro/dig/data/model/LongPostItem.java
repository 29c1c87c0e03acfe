/*
 * Holds one block of a long post: either text in content or a picture in imageInfo, told apart by
 * type, with plain accessors and a debug string.
 */
package cn.ixletro.dig.data.model;

public class LongPostItem extends Model {

    public static final String TYPE_WORDS = "words";
    public static final String TYPE_IMAGE = "image";

    public String type;
    public String content;
    public JoyPic imageInfo;

    public String getContent() {
        return content;
    }

    public JoyPic getImageInfo() {
        return imageInfo;
    }

    public String getType() {
        return type;
    }

    /**
     * Only the exact value TYPE_IMAGE counts, so a null or any other type is treated as text by
     * callers that branch on this.
     */
    public boolean isImageContent() {
        return TYPE_IMAGE.equals(type);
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
        return "LongPostItem [content=" + content + ", imageInfo=" + imageInfo + ", type=" + type + "]";
    }

}
