/*
 * Holds one entry of a social feed about a star, where the type string decides which of the many
 * payload fields carries the data. The platform checks group type values by service. getPicUrlList
 * and getVideoUrl branch on the type; for Weibo entries both go through getCurWeiboContent, which
 * can swap a reposted item for its inner post. The nested classes are the payload shapes. The
 * Instagram, Twitter and Weibo content classes fill a picture-URL list on their first useful call
 * and keep it, so later changes to their images are not seen. Callers get that same list object
 * back, not a copy.
 */
package cn.ixletro.dig.data.model;

import android.text.TextUtils;

import c.a.a.a.a.f;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing here keeps payload fields that don't match the type unset. Every derived getter reads
 * only the field that the current type selects and ignores the rest.
 */
public class SocialTrends extends Model {
    /**
     * Each constant is matched with equals against type, so type values are case-sensitive. A
     * value that is not listed here is in no platform group, and every derived getter returns null
     * for it.
     */
    public static final String TYPE_WEIBO_TOP = "weibo_top";
    public static final String TYPE_WEIBO_SEARCH = "weibo_search";
    public static final String TYPE_WEIBO_ONLINE = "weibo_online";
    public static final String TYPE_WEIBO_ONLINE_HEAD = "type_weibo_online_head";
    public static final String TYPE_WEIBO_NEW = "weibo_new";
    public static final String TYPE_WEIBO_LIKE = "weibo_like";
    public static final String TYPE_WEIBO_HUATI = "weibo_huati";
    public static final String TYPE_WEIBO_ADDFOLLOW = "weibo_add_follow";
    public static final String TYPE_WEIBO_CANCELFOLLOW = "weibo_cancel_follow";
    public static final String TYPE_INSTAGRAM_NEW = "ins_new";
    public static final String TYPE_INSTAGRAM_ADDFOLLOW = "ins_add_follow";
    public static final String TYPE_INSTAGRAM_CANCELFOLLOW = "ins_cancel_follow";
    public static final String TYPE_TWITTER_NEW = "tw_new";
    public static final String TYPE_TWITTER_ADDFOLLOW = "tw_add_follow";
    public static final String TYPE_TWITTER_CANCELFOLLOW = "tw_cancel_follow";
    /**
     * Stored and returned as given. No method here reads it.
     */
    public long add_time;
    /**
     * May be null. The switches map null to an empty string, and the equals checks call equals on
     * the constant, so a null type never throws here.
     */
    public String type;
    public StarObj star;
    /**
     * Each payload field is named "data_" plus its type value. For example, type "weibo_top" reads
     * data_weibo_top. The two online types have no payload field in this class.
     */
    public WeiboContent data_weibo_top;
    public WeiboSearch data_weibo_search;
    public WeiboContent data_weibo_new;
    public WeiboContent data_weibo_like;
    public WeiboHuati data_weibo_huati;
    public WeiboUser data_weibo_add_follow;
    public WeiboUser data_weibo_cancel_follow;
    public InsNews data_ins_new;
    public InsUser data_ins_add_follow;
    public InsUser data_ins_cancel_follow;
    public TwitterNews data_tw_new;
    public TwitterUser data_tw_add_follow;
    public TwitterUser data_tw_cancel_follow;

    /**
     * A null or empty id adds nothing, so the result is only the fixed prefix. The id is appended
     * as it is, with no escaping.
     */
    public static String getWeiboUrlbyId(String id) {
        return "http://weibo.com/" + (TextUtils.isEmpty(id) ? "" : id);
    }

    public long getAdd_time() {
        return add_time;
    }

    /**
     * Only the new, like and top types yield content. Every other type, including search, huati,
     * online and the follow types, gives null, and so does a missing type.
     */
    public WeiboContent getCurWeiboContent(boolean onlyForNew) {
        WeiboContent content = null;
        String type = getType();
        // A Java switch on a null String throws NullPointerException. Mapping null to "" sends a
        // missing type to no case, so the method returns null.
        switch (type == null ? "" : type) {
            case TYPE_WEIBO_NEW:
                // With onlyForNew true, a repost gives back the outer post itself rather than what
                // it reposts.
                if (onlyForNew) {
                    content = getData_weibo_new();
                } else {
                    // When the new post is a repost by isRetweedted, the inner post is returned so
                    // pictures and video come from it. For example, if retweeted_status.user.id is
                    // "5", retweeted_status is returned. If that id is empty, the outer post is
                    // returned.
                    content = getData_weibo_new() == null ? null :
                            (getData_weibo_new().isRetweedted() ? getData_weibo_new().getRetweeted_status() : getData_weibo_new());
                }
                break;
            case TYPE_WEIBO_LIKE:
                content = getData_weibo_like();
                break;
            case TYPE_WEIBO_TOP:
                content = getData_weibo_top();
                break;
        }
        return content;
    }

    public InsUser getData_ins_add_follow() {
        return data_ins_add_follow;
    }

    public InsUser getData_ins_cancel_follow() {
        return data_ins_cancel_follow;
    }

    public InsNews getData_ins_new() {
        return data_ins_new;
    }

    public TwitterUser getData_tw_add_follow() {
        return data_tw_add_follow;
    }

    public TwitterUser getData_tw_cancel_follow() {
        return data_tw_cancel_follow;
    }

    public TwitterNews getData_tw_new() {
        return data_tw_new;
    }

    public WeiboUser getData_weibo_add_follow() {
        return data_weibo_add_follow;
    }

    public WeiboUser getData_weibo_cancel_follow() {
        return data_weibo_cancel_follow;
    }

    public WeiboHuati getData_weibo_huati() {
        return data_weibo_huati;
    }

    public WeiboContent getData_weibo_like() {
        return data_weibo_like;
    }

    public WeiboContent getData_weibo_new() {
        return data_weibo_new;
    }

    public WeiboSearch getData_weibo_search() {
        return data_weibo_search;
    }

    public WeiboContent getData_weibo_top() {
        return data_weibo_top;
    }

    /**
     * Returns null, not an empty list, for follow types, for Weibo types that getCurWeiboContent
     * skips (search, huati, online), for unknown types, and for a new post whose payload is null.
     * Otherwise it returns the payload's own cached list.
     */
    public ArrayList<String> getPicUrlList() {
        ArrayList<String> picList = null;
        // The Weibo path calls getCurWeiboContent with false, so a reposted new post yields the
        // inner post's pictures.
        if (isForWeibo()) {
            WeiboContent content = getCurWeiboContent(false);
            if (content != null) {
                picList = content.getPicUrlList();
            }
        } else {
            String type = getType();
            // The null check is needed because isForWeibo is false for a null type, so a null type
            // reaches this switch too.
            switch (type == null ? "" : type) {
                case TYPE_INSTAGRAM_NEW:
                    if (data_ins_new != null) {
                        picList = data_ins_new.getPicUrlList();
                    }
                    break;
                case TYPE_TWITTER_NEW:
                    if (data_tw_new != null) {
                        picList = data_tw_new.getPicUrlList();
                    }
                    break;
            }
        }
        return picList;
    }


    public StarObj getStar() {
        return star;
    }

    public String getType() {
        return type;
    }

    /**
     * Only the middle quality is read for Instagram and Twitter, so a post with just low or high
     * set gives null. Any other type, including follow types, falls through to the Weibo lookup.
     */
    public String getVideoUrl() {
        String videoUrl = null;
        if (TYPE_INSTAGRAM_NEW.equals(getType())) {
            if (data_ins_new != null && data_ins_new.getVideos() != null && data_ins_new.getVideos().getMiddle() != null) {
                videoUrl = data_ins_new.getVideos().getMiddle().getUrl();
            }
        } else if (TYPE_TWITTER_NEW.equals(getType())) {
            if (data_tw_new != null && data_tw_new.getVideos() != null && data_tw_new.getVideos().getMiddle() != null) {
                videoUrl = data_tw_new.getVideos().getMiddle().getUrl();
            }
        } else {
            // A null or unknown type and every non-Weibo follow type also land here.
            // getCurWeiboContent returns null for them, so the result stays null.
            WeiboContent content = getCurWeiboContent(false);
            // An empty video URL counts as none, so callers get null and never "".
            if (content != null && !TextUtils.isEmpty(content.getVideoUrl())) {
                videoUrl = content.getVideoUrl();
            }
        }
        return videoUrl;
    }

    /**
     * Gives data_weibo_like only for the like type. If the field is set but the type differs, the
     * result is null.
     */
    public WeiboContent getWeiboLikeData() {
        return TYPE_WEIBO_LIKE.equals(getType()) ? data_weibo_like : null;
    }

    /**
     * Unlike getCurWeiboContent, this skips the isRetweedted check. It returns retweeted_status
     * even when that post's user or user id is missing, and null when it is absent.
     */
    public WeiboContent getWeiboRetweetData() {
        return (TYPE_WEIBO_NEW.equals(getType()) && data_weibo_new != null) ? data_weibo_new.getRetweeted_status() : null;
    }

    /**
     * All three platform checks are false for a null type, because equals is called on the
     * constant. The type values are distinct strings, so at most one check is true.
     */
    public boolean isForInstagram() {
        return TYPE_INSTAGRAM_NEW.equals(getType()) || TYPE_INSTAGRAM_ADDFOLLOW.equals(getType()) || TYPE_INSTAGRAM_CANCELFOLLOW.equals(getType());
    }

    public boolean isForTwitter() {
        return TYPE_TWITTER_NEW.equals(getType()) || TYPE_TWITTER_ADDFOLLOW.equals(getType()) || TYPE_TWITTER_CANCELFOLLOW.equals(getType());
    }

    public boolean isForWeibo() {
        // The online, online_head, search and huati types count as Weibo here. Picture lookup then
        // takes the Weibo path, where they yield null.
        return TYPE_WEIBO_TOP.equals(getType()) || TYPE_WEIBO_SEARCH.equals(getType()) || TYPE_WEIBO_ONLINE.equals(getType()) || TYPE_WEIBO_ONLINE_HEAD.equals(getType()) ||
                TYPE_WEIBO_NEW.equals(getType()) || TYPE_WEIBO_LIKE.equals(getType()) || TYPE_WEIBO_HUATI.equals(getType()) ||
                TYPE_WEIBO_ADDFOLLOW.equals(getType()) || TYPE_WEIBO_CANCELFOLLOW.equals(getType());
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public void setData_ins_add_follow(InsUser data_ins_add_follow) {
        this.data_ins_add_follow = data_ins_add_follow;
    }

    public void setData_ins_cancel_follow(InsUser data_ins_cancel_follow) {
        this.data_ins_cancel_follow = data_ins_cancel_follow;
    }

    public void setData_ins_new(InsNews data_ins_new) {
        this.data_ins_new = data_ins_new;
    }

    public void setData_tw_add_follow(TwitterUser data_tw_add_follow) {
        this.data_tw_add_follow = data_tw_add_follow;
    }

    public void setData_tw_cancel_follow(TwitterUser data_tw_cancel_follow) {
        this.data_tw_cancel_follow = data_tw_cancel_follow;
    }

    public void setData_tw_new(TwitterNews data_tw_new) {
        this.data_tw_new = data_tw_new;
    }

    public void setData_weibo_add_follow(WeiboUser data_weibo_add_follow) {
        this.data_weibo_add_follow = data_weibo_add_follow;
    }

    public void setData_weibo_cancel_follow(WeiboUser data_weibo_cancel_follow) {
        this.data_weibo_cancel_follow = data_weibo_cancel_follow;
    }

    public void setData_weibo_huati(WeiboHuati data_weibo_huati) {
        this.data_weibo_huati = data_weibo_huati;
    }

    public void setData_weibo_like(WeiboContent data_weibo_like) {
        this.data_weibo_like = data_weibo_like;
    }

    public void setData_weibo_new(WeiboContent data_weibo_new) {
        this.data_weibo_new = data_weibo_new;
    }

    public void setData_weibo_search(WeiboSearch data_weibo_search) {
        this.data_weibo_search = data_weibo_search;
    }

    public void setData_weibo_top(WeiboContent data_weibo_top) {
        this.data_weibo_top = data_weibo_top;
    }

    public void setStar(StarObj star) {
        this.star = star;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Prints the nested payloads through their own toString. The cached picture lists are not
     * printed, and a repost prints its inner post nested inside.
     */
    @Override
    public String toString() {
        return "SocialTrends{" +
                "add_time=" + add_time +
                ", type='" + type + '\'' +
                ", star=" + star +
                ", data_weibo_top=" + data_weibo_top +
                ", data_weibo_search=" + data_weibo_search +
                ", data_weibo_new=" + data_weibo_new +
                ", data_weibo_like=" + data_weibo_like +
                ", data_weibo_huati=" + data_weibo_huati +
                ", data_weibo_add_follow=" + data_weibo_add_follow +
                ", data_weibo_cancel_follow=" + data_weibo_cancel_follow +
                ", data_ins_new=" + data_ins_new +
                ", data_ins_add_follow=" + data_ins_add_follow +
                ", data_ins_cancel_follow=" + data_ins_cancel_follow +
                ", data_tw_new=" + data_tw_new +
                ", data_tw_add_follow=" + data_tw_add_follow +
                ", data_tw_cancel_follow=" + data_tw_cancel_follow +
                '}';
    }

    /**
     * Wraps one origin address. An Instagram post holds a single Image; a Twitter post holds a
     * list of them.
     */
    public static class Image extends Model {
        public UrlInfo origin;

        public UrlInfo getOrigin() {
            return origin;
        }

        public void setOrigin(UrlInfo origin) {
            this.origin = origin;
        }

        @Override
        public String toString() {
            return "Image{" +
                    "origin=" + origin +
                    '}';
        }
    }

    public static class InsNews extends Model {
        public String text;
        public Image images;
        public Video videos;
        /**
         * Filled on the first call to getPicUrlList that finds an image. It starts empty, so it is
         * never null unless it is set again from outside.
         */
        @f
        public ArrayList<String> picUrlList = new ArrayList<>();

        public Image getImages() {
            return images;
        }


        /**
         * A non-empty list is returned at once, so setting new images later has no effect. For
         * example, a first call with origin url "a" gives ["a"], and after setImages with "b" the
         * call still gives ["a"]. With no usable image the list stays empty and is checked again
         * on the next call. The caller gets the live list, so editing it changes later results.
         */
        public ArrayList<String> getPicUrlList() {
            if (!picUrlList.isEmpty()) {
                return picUrlList;
            }
            if (images != null && images.getOrigin() != null && !TextUtils.isEmpty(images.getOrigin().getUrl())) {
                picUrlList.add(images.getOrigin().getUrl());
            }
            return picUrlList;
        }

        public String getText() {
            return text;
        }


        public Video getVideos() {
            return videos;
        }

        public void setImages(Image images) {
            this.images = images;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setVideos(Video videos) {
            this.videos = videos;
        }

        @Override
        public String toString() {
            return "InsNews{" +
                    "text='" + text + '\'' +
                    ", images=" + images +
                    ", videos=" + videos +
                    '}';
        }
    }

    /**
     * The fan count is a string, so it can hold any text the source sends.
     */
    public static class InsUser extends Model {
        public String fans_num;
        public String ins_username;
        public String profile_picture;


        public String getFans_num() {
            return fans_num;
        }

        public String getIns_username() {
            return ins_username;
        }

        public String getProfile_picture() {
            return profile_picture;
        }

        public void setFans_num(String fans_num) {
            this.fans_num = fans_num;
        }

        public void setIns_username(String ins_username) {
            this.ins_username = ins_username;
        }

        public void setProfile_picture(String profile_picture) {
            this.profile_picture = profile_picture;
        }

        @Override
        public String toString() {
            return "InsUser{" +
                    "fans_num='" + fans_num + '\'' +
                    ", ins_username='" + ins_username + '\'' +
                    ", profile_picture='" + profile_picture + '\'' +
                    '}';
        }
    }

    /**
     * WeiboContent reads page_pic as its picture only when it has no pics list. media_info is
     * where its video address comes from.
     */
    public static class PageInfo extends Model {
        /**
         * 视频信息
         */
        public WeiboVideo media_info;
        public String page_pic;

        public WeiboVideo getMedia_info() {
            return media_info;
        }

        public String getPage_pic() {
            return page_pic;
        }

        public void setMedia_info(WeiboVideo media_info) {
            this.media_info = media_info;
        }

        public void setPage_pic(String page_pic) {
            this.page_pic = page_pic;
        }

        @Override
        public String toString() {
            return "PageInfo{" +
                    "page_pic='" + page_pic + '\'' +
                    ", media_info=" + media_info +
                    '}';
        }
    }

    /**
     * Plain holder for the star an entry is about. No method here combines its fields.
     */
    public static class StarObj extends Model {
        public String sid;
        public String name;
        public String logo_img;
        public String weibo_id;

        public String getLogo_img() {
            return logo_img;
        }

        public String getName() {
            return name;
        }

        public String getSid() {
            return sid;
        }

        public String getWeibo_id() {
            return weibo_id;
        }

        public void setLogo_img(String logo_img) {
            this.logo_img = logo_img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setWeibo_id(String weibo_id) {
            this.weibo_id = weibo_id;
        }

        @Override
        public String toString() {
            return "StarObj{" +
                    "sid='" + sid + '\'' +
                    ", name='" + name + '\'' +
                    ", logo_img='" + logo_img + '\'' +
                    ", weibo_id='" + weibo_id + '\'' +
                    '}';
        }
    }

    public static class TwitterNews extends Model {
        public String text;
        public List<Image> images;
        public Video videos;
        /**
         * Caches the picture addresses in the same way as the Instagram list: filled once, then
         * returned as is.
         */
        @f
        public ArrayList<String> picUrlList = new ArrayList<>();

        public List<Image> getImages() {
            return images;
        }

        /**
         * Collects the origin URLs of all images in list order. Null images, null origins and
         * empty URLs are skipped. For example, images [x, null, one with no origin, y] give ["x",
         * "y"]. If nothing qualifies, the empty list is returned and rebuilt on the next call.
         */
        public ArrayList<String> getPicUrlList() {
            if (!picUrlList.isEmpty()) {
                return picUrlList;
            }
            if (images != null && !images.isEmpty()) {
                int len = images.size();
                for (int i = 0; i < len; i++) {
                    Image image = images.get(i);
                    if (image != null && image.getOrigin() != null && !TextUtils.isEmpty(image.getOrigin().getUrl())) {
                        picUrlList.add(image.getOrigin().getUrl());
                    }
                }
            }
            return picUrlList;
        }

        public String getText() {
            return text;
        }

        public Video getVideos() {
            return videos;
        }

        public void setImages(List<Image> images) {
            this.images = images;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setVideos(Video videos) {
            this.videos = videos;
        }

        @Override
        public String toString() {
            return "TwitterNews{" +
                    "text='" + text + '\'' +
                    ", images=" + images +
                    ", videos=" + videos +
                    '}';
        }
    }

    /**
     * Follower count is kept as a string, like the other user classes here.
     */
    public static class TwitterUser extends Model {
        public String profile_image_url;
        public String name;
        public String followers_count;

        public String getFollowers_count() {
            return followers_count;
        }

        public String getName() {
            return name;
        }

        public String getProfile_image_url() {
            return profile_image_url;
        }

        public void setFollowers_count(String followers_count) {
            this.followers_count = followers_count;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProfile_image_url(String profile_image_url) {
            this.profile_image_url = profile_image_url;
        }

        @Override
        public String toString() {
            return "TwitterUser{" +
                    "profile_image_url='" + profile_image_url + '\'' +
                    ", name='" + name + '\'' +
                    ", followers_count='" + followers_count + '\'' +
                    '}';
        }
    }

    /**
     * pid is an optional image key. When it is present, getWeiboBigPicUrl prefers it over url.
     */
    public static class UrlInfo extends Model {
        public String url;
        public String pid;

        public String getPid() {
            return pid;
        }

        public String getUrl() {
            return url;
        }

        /**
         * An empty or null pid returns url unchanged, which may itself be null. Otherwise url is
         * ignored and the address is built from the fixed prefix, then "large/" followed by pid
         * and ".jpg". For example, pid "abc" ends in "large/abc.jpg".
         */
        public String getWeiboBigPicUrl() {
            return TextUtils.isEmpty(pid) ? url : "http://ww1.sinaimg.cn/large/" + pid + ".jpg";
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "UrlInfo{" +
                    "url='" + url + '\'' +
                    ", pid='" + pid + '\'' +
                    '}';
        }
    }

    /**
     * Three quality slots for one video. SocialTrends.getVideoUrl reads only middle, so low and
     * high are only set and printed.
     */
    public static class Video extends Model {
        public UrlInfo low;
        public UrlInfo high;
        public UrlInfo middle;

        public UrlInfo getHigh() {
            return high;
        }

        public UrlInfo getLow() {
            return low;
        }

        public UrlInfo getMiddle() {
            return middle;
        }

        public void setHigh(UrlInfo high) {
            this.high = high;
        }

        public void setLow(UrlInfo low) {
            this.low = low;
        }

        public void setMiddle(UrlInfo middle) {
            this.middle = middle;
        }

        @Override
        public String toString() {
            return "Video{" +
                    "high=" + high +
                    ", low=" + low +
                    ", middle=" + middle +
                    '}';
        }
    }

    public static class WeiboContent extends Model {
        public List<UrlInfo> pics;
        public String text;     //微博内容
        public String weibo_url;//微博链接
        public WeiboContent retweeted_status;//转发内容
        public PageInfo page_info;
        public WeiboUser user;

        /**
         * Holds this post's own picture addresses once built. It stays empty for a repost, whose
         * list lives in the inner post.
         */
        @f
        public ArrayList<String> picUrlList = new ArrayList<>();

        public PageInfo getPage_info() {
            return page_info;
        }

        /**
         * The order is: the cached list, then the inner post for a repost, then pics, then
         * page_pic. A repost returns the inner post's list object, so this post's cache stays
         * empty and the check runs again on each call. page_pic is used only when pics is null or
         * empty; if pics has entries but none gives a URL, the result is empty. For example, pics
         * [pid "p1", url "u2" with empty pid] give the large address for p1, then "u2".
         */
        public ArrayList<String> getPicUrlList() {
            if (!picUrlList.isEmpty()) {
                return picUrlList;
            }
            // A repost by isRetweedted returns its inner post's pictures and never its own pics.
            if (isRetweedted()) {
                return retweeted_status.getPicUrlList();
            }
            if (pics != null && !pics.isEmpty()) {
                int len = pics.size();
                for (int i = 0; i < len; i++) {
                    UrlInfo pic = pics.get(i);
                    if (pic != null) {
                        // Each picture goes through getWeiboBigPicUrl, so a pid replaces the plain
                        // url.
                        String picUrl = pic.getWeiboBigPicUrl();
                        if (!TextUtils.isEmpty(picUrl)) {
                            picUrlList.add(picUrl);
                        }
                    }
                }
            } else if (page_info != null && !TextUtils.isEmpty(page_info.getPage_pic())) {
                picUrlList.add(page_info.getPage_pic());
            }
            return picUrlList;
        }

        public List<UrlInfo> getPics() {
            return pics;
        }

        public WeiboContent getRetweeted_status() {
            return retweeted_status;
        }

        public String getText() {
            return text;
        }

        public WeiboUser getUser() {
            return user;
        }

        /**
         * Null when page_info or its media_info is missing. Otherwise WeiboVideo.getVideoUrl picks
         * the address by its fixed priority.
         */
        public String getVideoUrl() {
            return (page_info == null || page_info.getMedia_info() == null) ? null : page_info.getMedia_info().getVideoUrl();
        }

        public String getWeibo_url() {
            return weibo_url;
        }

        /**
         * A repost is recognised only when the inner post has a user with a non-empty id. An inner
         * post with no user or an empty id counts as an original. Then getCurWeiboContent returns
         * the outer post, and getPicUrlList uses its own pics.
         */
        public boolean isRetweedted() {
            return retweeted_status != null && retweeted_status.user != null && !TextUtils.isEmpty(retweeted_status.user.getId());
        }

        public void setPage_info(PageInfo page_info) {
            this.page_info = page_info;
        }

        public void setPics(List<UrlInfo> pics) {
            this.pics = pics;
        }

        public void setRetweeted_status(WeiboContent retweeted_status) {
            this.retweeted_status = retweeted_status;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUser(WeiboUser user) {
            this.user = user;
        }

        public void setWeibo_url(String weibo_url) {
            this.weibo_url = weibo_url;
        }

        @Override
        public String toString() {
            return "WeiboContent{" +
                    "text='" + text + '\'' +
                    ", pics=" + pics +
                    ", weibo_url='" + weibo_url + '\'' +
                    ", retweeted_status=" + retweeted_status +
                    ", page_info=" + page_info +
                    ", user=" + user +
                    '}';
        }
    }

    /**
     * Rank is a string. SocialTrends reaches this data only through getData_weibo_huati; the
     * picture and video getters never read it.
     */
    public static class WeiboHuati extends Model {
        public String title_sub;
        public String rank;
        public String weibo_url;

        public String getRank() {
            return rank;
        }

        public String getTitle_sub() {
            return title_sub;
        }

        public String getWeibo_url() {
            return weibo_url;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setTitle_sub(String title_sub) {
            this.title_sub = title_sub;
        }

        public void setWeibo_url(String weibo_url) {
            this.weibo_url = weibo_url;
        }

        @Override
        public String toString() {
            return "WeiboHuati{" +
                    "rank='" + rank + '\'' +
                    ", title_sub='" + title_sub + '\'' +
                    ", weibo_url='" + weibo_url + '\'' +
                    '}';
        }
    }

    /**
     * Same shape as WeiboHuati, with desc instead of title_sub. The picture and video getters
     * never read it.
     */
    public static class WeiboSearch extends Model {
        public String desc;
        public String rank;
        public String weibo_url;

        public String getDesc() {
            return desc;
        }

        public String getRank() {
            return rank;
        }

        public String getWeibo_url() {
            return weibo_url;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setWeibo_url(String weibo_url) {
            this.weibo_url = weibo_url;
        }

        @Override
        public String toString() {
            return "WeiboSearch{" +
                    "rank='" + rank + '\'' +
                    ", desc='" + desc + '\'' +
                    ", weibo_url='" + weibo_url + '\'' +
                    '}';
        }
    }

    /**
     * isRetweedted reads id to decide whether a post is a repost. The other fields are only set
     * and read.
     */
    public static class WeiboUser extends Model {
        public String profile_image_url;
        public String screen_name;
        public String fansNum;
        public String id;

        public String getFansNum() {
            return fansNum;
        }

        public String getId() {
            return id;
        }

        public String getProfile_image_url() {
            return profile_image_url;
        }

        public String getScreen_name() {
            return screen_name;
        }

        public void setFansNum(String fansNum) {
            this.fansNum = fansNum;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProfile_image_url(String profile_image_url) {
            this.profile_image_url = profile_image_url;
        }

        public void setScreen_name(String screen_name) {
            this.screen_name = screen_name;
        }

        @Override
        public String toString() {
            return "WeiboUser{" +
                    "profile_image_url='" + profile_image_url + '\'' +
                    ", screen_name='" + screen_name + '\'' +
                    ", fansNum='" + fansNum + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }

    public static class WeiboVideo extends Model {
        public String h5_url;
        public String mp4_hd_url;
        public String mp4_sd_url;
        public String name;
        public String stream_url;
        public String stream_url_hd;

        public String getH5_url() {
            return h5_url;
        }

        public String getMp4_hd_url() {
            return mp4_hd_url;
        }

        public String getMp4_sd_url() {
            return mp4_sd_url;
        }

        public String getName() {
            return name;
        }

        public String getStream_url() {
            return stream_url;
        }

        public String getStream_url_hd() {
            return stream_url_hd;
        }

        /**
         * Picks the first non-empty address in the order mp4 HD, mp4 SD, stream HD, stream. h5_url
         * is never chosen. For example, an empty mp4_hd_url and an mp4_sd_url of "s" give "s". If
         * all four are empty, the result is null.
         */
        public String getVideoUrl() {
            String url = null;
            if (!TextUtils.isEmpty(mp4_hd_url)) {
                url = mp4_hd_url;
            } else if (!TextUtils.isEmpty(mp4_sd_url)) {
                url = mp4_sd_url;
            } else if (!TextUtils.isEmpty(stream_url_hd)) {
                url = stream_url_hd;
            } else if (!TextUtils.isEmpty(stream_url)) {
                url = stream_url;
            }
            return url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public void setMp4_hd_url(String mp4_hd_url) {
            this.mp4_hd_url = mp4_hd_url;
        }

        public void setMp4_sd_url(String mp4_sd_url) {
            this.mp4_sd_url = mp4_sd_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStream_url(String stream_url) {
            this.stream_url = stream_url;
        }

        public void setStream_url_hd(String stream_url_hd) {
            this.stream_url_hd = stream_url_hd;
        }

        @Override
        public String toString() {
            return "WeiboVideo{" +
                    "h5_url='" + h5_url + '\'' +
                    ", mp4_hd_url='" + mp4_hd_url + '\'' +
                    ", mp4_sd_url='" + mp4_sd_url + '\'' +
                    ", name='" + name + '\'' +
                    ", stream_url='" + stream_url + '\'' +
                    ", stream_url_hd='" + stream_url_hd + '\'' +
                    '}';
        }
    }
}
