/*
 * Holds one focus entry as a mutable bean on top of Model: public fields that the getters and
 * setters read and write directly, plus a fixed set of type string constants. Nothing in the class
 * checks any field against those constants or validates values, so whatever a caller or parser
 * puts in is kept as is.
 */
package cn.ixletro.dig.data.model;

public class SocialFocus extends Model {
    /**
     * Type strings kept as constants; the class itself never compares articleType or pathType with
     * them.
     */
    public static final String TYPE_ARTICLE = "article";
    public static final String TYPE_HREF = "href";
    public static final String TYPE_ACTIVITY = "activity";
    public static final String TYPE_POST = "post";
    public static final String TYPE_THEME = "theme";
    public static final String TYPE_STARTREND = "startrend";
    public String id;
    public String articleType;
    public String cover;
    public String imagePath;
    public String name;
    public String pathType;
    public int createDate;

    public String getArticleType() {
        return articleType;
    }

    public String getCover() {
        return cover;
    }

    public int getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getName() {
        return name;
    }

    public String getPathType() {
        return pathType;
    }

    public void setArticleType(final String articleType) {
        this.articleType = articleType;
    }

    public void setCover(final String cover) {
        this.cover = cover;
    }

    public void setCreateDate(final int createDate) {
        this.createDate = createDate;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setImagePath(final String imagePath) {
        this.imagePath = imagePath;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPathType(final String pathType) {
        this.pathType = pathType;
    }

    @Override
    public String toString() {
        // The printed label is SocialFocusImg, not the class name, so log searches must use that
        // prefix.
        return "SocialFocusImg [id=" + id + ", articleType=" + articleType + ", cover=" + cover + ", imagePath="
                + imagePath + ", name=" + name + ", pathType=" + pathType + ", createDate=" + createDate + "]";
    }

}
