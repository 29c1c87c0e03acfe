/*
 * Model of an advertisement: id, image, link, position, source title and description, compared by
 * adId alone, with isValid testing its image path and url.
 */
package cn.ixletro.dig.data.model;

import android.text.TextUtils;

public class Advert extends Model {

    /**
     * Named position strings; nothing in this class compares position against them.
     */
    public static final String POSITION_HOME = "home";

    public static final String POSITION_DISCOVER = "discover";

    public static final String POSITION_DETAIL = "detail";

    public String adId;

    public String description;

    public String imagePath;

    public String position;

    public String url;

    public String sourceTitle;

    @Override
    public boolean equals(Object o) {
        if (o instanceof Advert) {
            Advert other = (Advert) o;
            // A null adId never equals anything; other fields play no part.
            return (adId != null && adId.equals(other.adId));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hash of adId alone, consistent with equals; 0 for null.
        return adId == null ? 0 : adId.hashCode();
    }

    public String getAdId() {
        return adId;
    }

    public String getDescription() {
        return description;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getPosition() {
        return position;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 图片和链接都不为空才有效
     */
    public boolean isValid() {
        // TextUtils.isEmpty rejects only null and zero-length strings, so a value made of a single
        // space passes.
        return !TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(url);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints all six fields, quoting each value.
        return "Advert{" +
                "adId='" + adId + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", position='" + position + '\'' +
                ", url='" + url + '\'' +
                ", sourceTitle='" + sourceTitle + '\'' +
                ", description='" + description + '\'' +
                '}';
    }

}
