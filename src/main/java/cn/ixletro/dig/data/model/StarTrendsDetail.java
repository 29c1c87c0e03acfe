/*
 * Holds the full detail of one trend, including its videos and articles, and builds the sharing
 * parameters for it. Identity is by id alone, as in equals and hashCode. getParamForShare reads
 * the id, title, cover and description fields and fills one ShareParam with an image part and a
 * web part, both pointing at the same share page for this id.
 */
package cn.ixletro.dig.data.model;

import android.text.TextUtils;

import cn.ixletro.dig.data.AppPaths;
import cn.ixletro.dig.logic.ShareImageParam;
import cn.ixletro.dig.logic.ShareParam;
import cn.ixletro.dig.logic.ShareWebParam;
import cn.ixletro.dig.util.FormatUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class StarTrendsDetail extends Model {
    public String id;
    public String cover;
    public String description;
    public String location;
    public int star;
    public int timeStamp;
    public int currentTime;
    public String ticketInfo;
    public String title;
    /**
     * List references are stored as given by the setters; nothing here copies or null-checks them.
     */
    public List<StarVideo> videos;
    public List<Article> articles;

    @Override
    public boolean equals(Object o) {
        // A null id makes the detail unequal to everything, itself included; other fields such as
        // videos are ignored.
        if (o instanceof StarTrendsDetail && id != null && id.equals(((StarTrendsDetail) o).id)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, consistent with equals.
        return id == null ? 0 : id.hashCode();
    }

    public List<Article> getArticles() {
        return articles;
    }

    public String getCover() {
        return cover;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Each call builds new param objects and reads the fields at call time, so id, title, cover
     * and description must be set first.
     */
    public ShareParam getParamForShare() {
        ShareParam p = new ShareParam();
        p.type = "trend";
        p.id = id;

        // 图片
        p.imageParam = new ShareImageParam();
        p.imageParam.title = title;
        p.imageParam.imageUrl = FormatUtils.withBaseUrl(cover);// 封面
        // The cache file name comes from the resolved image URL, so shares of the same cover map
        // to the same local path.
        String fileName = FormatUtils.getFileName(p.imageParam.imageUrl);
        // Only makes sure the cache directory exists; no image is written here, the path below is
        // just built.
        File dir = new File(AppPaths.imageCacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The local file takes the file name from the image URL. When that name is empty or null,
        // it falls back to a random UUID plus ".jpg", so each share gets its own file.
        p.imageParam.localPath = AppPaths.imageCacheDir + File.separator
                + (TextUtils.isEmpty(fileName) ? UUID.randomUUID().toString() + ".jpg" : fileName);
        // With a null id, String.format puts the text null into the query, giving a URL ending in
        // ?id=null.
        p.imageParam.linkUrl = String.format("http://web.app.example/web/lb/starTrend_share?id=%s", id);

        // 网页
        p.webParam = new ShareWebParam();
        // The web card uses the same resolved cover as the image part, and its url matches linkUrl
        // above.
        p.webParam.imageUrl = FormatUtils.withBaseUrl(cover);// 封面
        p.webParam.title = title;// 标题
        p.webParam.description = description;// 描述
        p.webParam.url = String.format("http://web.app.example/web/lb/starTrend_share?id=%s", id);
        return p;
    }

    public int getStar() {
        return star;
    }

    public String getTicketInfo() {
        return ticketInfo;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public String getTitle() {
        return title;
    }

    public List<StarVideo> getVideos() {
        return videos;
    }

    public void setArticles(final List<Article> articles) {
        this.articles = articles;
    }

    public void setCover(final String cover) {
        this.cover = cover;
    }

    public void setCurrentTime(final int currentTime) {
        this.currentTime = currentTime;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setLocation(final String location) {
        this.location = location;
    }

    public void setStar(final int star) {
        this.star = star;
    }

    public void setTicketInfo(final String ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    public void setTimeStamp(final int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setVideos(final List<StarVideo> videos) {
        this.videos = videos;
    }

    @Override
    public String toString() {
        return "StarTrendsDetail [id=" + id + ", cover=" + cover + ", description=" + description + ", location="
                + location + ", star=" + star + ", timeStamp=" + timeStamp + ", currentTime=" + currentTime
                + ", ticketInfo=" + ticketInfo + ", title=" + title + ", videos=" + videos + ", articles=" + articles
                + "]";
    }

}
