/*
 * Holds one social post and exposes it through SocialPostTemplateInterface, so callers can read it
 * through the getPost... accessors instead of the raw fields. Flags such as top, hot, essence,
 * silenced and collected are kept as "1"/"0" strings and read through boolean helpers. The agree
 * and combat flags use the opposite encoding, with "0" meaning set. The doOn... callbacks change
 * counters and flags in place after a user action, and getParamForShare turns the post's type,
 * text and media into the parameters for the two share targets. Equality and hashing depend only
 * on id.
 */
package cn.ixletro.dig.data.model;

import android.text.TextUtils;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.ParamSina;
import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ParamWechat;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.FormatUtils;

import java.util.List;

public class SocialPost extends Model implements SocialPostTemplateInterface {

    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_AUDIO = "voice";
    public static final String TYPE_MEDIA = "media";
    public static final String TYPE_MULTITEXT = "multiText";

    /**
     * Maps a post type to its type icon: voice, image, video (media) or long picture (multiText).
     * Any other value, including null, returns -1, which callers can test for before using the
     * result as a drawable.
     */
    public static int getTypeImgRes(String type) {
        if (TYPE_AUDIO.equals(type)) {
            return R.drawable.ic_type_voice;
        }
        if (TYPE_IMAGE.equals(type)) {
            return R.drawable.ic_type_pic;
        }
        if (TYPE_MEDIA.equals(type)) {
            return R.drawable.ic_type_video;
        }
        if (TYPE_MULTITEXT.equals(type)) {
            return R.drawable.ic_type_long_pic;
        }

        return -1;
    }

    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String themeId; // 主题id

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public String managerId;

    public String getManagerId() {

        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String themeName; // 主题名称

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public int agreeCount;

    public int getAgreeCount() {
        return agreeCount;
    }

    public void setAgreeCount(int agreeCount) {
        this.agreeCount = agreeCount;
    }

    public int combatCount;

    public int getCombatCount() {
        return combatCount;
    }

    public void setCombatCount(int combatCount) {
        this.combatCount = combatCount;
    }

    /**
     * Agree flag kept as a string with an inverted encoding: isAgree() reads "0" as agreed, and
     * setAgree writes "0" for true and "1" for false.
     */
    public String isAgree;

    public String getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(String isAgree) {
        this.isAgree = isAgree;
    }

    /**
     * Combat flag with the same inverted encoding as isAgree: "0" means set, and any other value,
     * including null, means not set.
     */
    public String isCombat;

    public String getIsCombat() {
        return isCombat;
    }

    public void setIsCombat(String isCombat) {
        this.isCombat = isCombat;
    }

    public int commentsCount;

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public int readCount;

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int createTime;

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    /**
     * Running total that doOnShootScore adds each new shot to.
     */
    public int score;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Like top, themeTop, essence and silenced below, this is a "1"/"0" flag string. Only the
     * exact string "1" reads as true, so null or any other value reads as false.
     */
    public String hot;

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String top;

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String themeTop;

    public String getThemeTop() {
        return themeTop;
    }

    public void setThemeTop(String themeTop) {
        this.themeTop = themeTop;
    }

    public String essence;

    public String getEssence() {
        return essence;
    }

    public void setEssence(String essence) {
        this.essence = essence;
    }

    public String silenced;

    public String getSilenced() {
        return silenced;
    }

    public void setSilenced(String silenced) {
        this.silenced = silenced;
    }

    public String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String headPic;

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String sex;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String level;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int userAuth;

    public int getUserAuth() {
        return userAuth;
    }

    public void setUserAuth(int userAuth) {
        this.userAuth = userAuth;
    }

    public String userType;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public int commentUserCount;

    public int getCommentUserCount() {
        return commentUserCount;
    }

    public void setCommentUserCount(int commentUserCount) {
        this.commentUserCount = commentUserCount;
    }

    /**
     * Replaced as a whole, together with commentUserCount, by doOnCommentUserChanged.
     */
    public List<CommentUserInfo.CommentUser> commentUserList;

    public List<CommentUserInfo.CommentUser> getCommentUserList() {
        return commentUserList;
    }

    public void setCommentUserList(List<CommentUserInfo.CommentUser> commentUserList) {
        this.commentUserList = commentUserList;
    }

    /**
     * The first entry's path is the share image for posts that are neither video nor long picture.
     * isPicType also requires this list to be non-empty.
     */
    public List<JoyPic> postImages;

    public List<JoyPic> getPostImages() {
        return postImages;
    }

    public void setPostImages(List<JoyPic> postImages) {
        this.postImages = postImages;
    }

    public List<JoyTag> tags;

    public List<JoyTag> getTags() {
        return tags;
    }

    public void setTags(List<JoyTag> tags) {
        this.tags = tags;
    }

    /**
     * Compared against the TYPE_ constants. It decides whether media, cover or postImages supplies
     * the share image, and how the share title is chosen.
     */
    public String type;

    /**
     * Video data, which isPostMediaValid counts as usable only when both mediaId and
     * mediaImagePath are non-null.
     */
    public YoukuVideo.JoyYouKuVideo media;

    public YoukuVideo.JoyYouKuVideo getMedia() {
        return media;
    }

    public void setMedia(YoukuVideo.JoyYouKuVideo media) {
        this.media = media;
    }

    public String getType() {        //multiText 是长图文 media 是视频
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * "1" means collected; setPostHasCollected writes "1" or "0".
     */
    public String isCollect;

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * May be null; getVoiceLength and getVoicePlayUrl then fall back to 0 and an empty string.
     */
    public Voice voiceInfo;

    public Voice getVoiceInfo() {
        return voiceInfo;
    }

    public void setVoiceInfo(Voice voiceInfo) {
        this.voiceInfo = voiceInfo;
    }

    public String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Long picture cover. getParamForShare uses it as the share image for multiText posts, taken
     * as is.
     */
    public String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }





    public List<ContentItem> contentList;


    public List<ContentItem> getContentList() {
        return contentList;
    }

    public void setContentList(List<ContentItem> contentList) {
        this.contentList = contentList;
    }

    public SocialPost() {
    }

    /**
     * Creates a post carrying only its id, which is enough for equals and hashCode to match it
     * against a fully filled post with the same id.
     */
    public SocialPost(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        // Posts compare by id alone, and a null id never matches, so the other fields play no part
        // in list lookups or removal.
        return (o instanceof SocialPost) && (id != null) && (id.equals(((SocialPost) o).id));
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal ids give equal hashes, and a null id hashes to 0.
        return (id == null) ? 0 : id.hashCode();
    }

    @Override
    public SocialPost getPostData() {
        // Returns the post itself, so code holding only the interface can reach the concrete
        // fields.
        return this;
    }

    @Override
    public void doOnAgreed(boolean isAdd) {
        if (isAdd) {
            setAgree(true);
            ++agreeCount;
        } else {
            setCombat(true);
            ++combatCount;
        }


    }

    @Override
    public void doOnCommentCountAdded() {
        // Adds exactly one per call; the server total is not re-read.
        ++commentsCount;
    }

    @Override
    public void doOnShootScore(int shootScore) {
        // Adds the shot to the running score, e.g. score 10 with shootScore 3 gives 13. A negative
        // shot lowers it.
        score += shootScore;
    }

    @Override
    public void doOnCollected(boolean isCollected) {
        // Stored as "1" or "0" in isCollect through setPostHasCollected.
        setPostHasCollected(isCollected);
    }


    @Override
    public void doOnCommentUserChanged(CommentUserInfo newCommentUserInfo) {
        // A null info leaves both count and list unchanged. Otherwise both are replaced, and the
        // list field then refers to the info's own list object.
        if (newCommentUserInfo != null) {
            commentUserCount = newCommentUserInfo.commentUserCount;
            commentUserList = newCommentUserInfo.commentUserList;
        }
    }


    //=============被动点赞===============
    @Override
    public boolean isAgree() {
        // Only the exact string "0" counts as agreed; null, "1" or anything else reads as not
        // agreed.
        return "0".equals(isAgree);
    }

    @Override
    public boolean isCombat() {
        return "0".equals(isCombat);
    }

    public void setAgree(boolean isAgree) {
        // Writes the inverted encoding that isAgree() reads back: true becomes "0" and false
        // becomes "1".
        this.isAgree = isAgree ? "0" : "1";
    }

    public void setCombat(boolean isCombat) {
        this.isCombat = isCombat ? "0" : "1";
    }


    //===============收藏================
    @Override
    public boolean isPostHasCollected() {
        return "1".equals(isCollect);
    }

    //==============置顶==============
    @Override
    public boolean isBeTop() {
        return "1".equals(top);
    }

    //==============主题置顶==============
    @Override
    public boolean isBeThemeTop() {
        return "1".equals(themeTop);
    }

    //=============精华===============
    @Override
    public boolean isBeEssence() {
        return "1".equals(essence);
    }

    /**
     * Writes "1" or "0", the values that isBeEssence reads back.
     */
    public void setBeEssence(boolean isBeEssence) {
        if (isBeEssence) {
            essence = "1";
        } else {
            essence = "0";
        }
    }

    /**
     * Writes "1" or "0"; isBeSilenced below treats only "1" as silenced.
     */
    public void setBeSilenced(boolean isBeSilenced) {
        if (isBeSilenced) {
            silenced = "1";
        } else {
            silenced = "0";
        }
    }

    public boolean isBeSilenced() {
        return "1".equals(silenced);
    }


    public void setPostHasCollected(boolean isCollected) {
        isCollect = isCollected ? "1" : "0";
    }

    /**
     * Writes "1" or "0", the values that isBeThemeTop reads back.
     */
    public void setBeThemeTop(boolean isBeThemeTop) {
        if (isBeThemeTop) {
            themeTop = "1";
        } else {
            themeTop = "0";
        }
    }

    //=============热门===============
    @Override
    public boolean isHotPost() {
        return "1".equals(hot);
    }

    /**
     * Checks the type only. media may still be null or incomplete, which isPostMediaValid covers.
     */
    public boolean isVideoType() {
        return TYPE_MEDIA.equals(type);
    }

    @Override
    public boolean isLongPicTxtType() {
        return TYPE_MULTITEXT.equals(type);
    }

    /**
     * True only for image posts that have at least one image. An image post whose list is null or
     * empty does not count as a picture type.
     */
    public boolean isPicType() {
        return TYPE_IMAGE.equals(type) && postImages != null && !postImages.isEmpty();
    }

    public long getVoiceLength() {
        // Returns 0 when there is no voice info.
        return (voiceInfo == null) ? 0 : voiceInfo.length;
    }

    public String getVoicePlayUrl() {
        // Never returns null: missing voice info or a missing path gives an empty string.
        return (voiceInfo != null && voiceInfo.path != null) ? voiceInfo.path : "";
    }

    @Override
    public boolean isPostMediaValid() {
        return media != null && media.mediaId != null && media.mediaImagePath != null;
    }

    @Override
    public String toString() {
        return "SocialPost [id=" + id + ", themeId=" + themeId + ", managerId=" + managerId + ", themeName=" + themeName
                + ", agreeCount=" + agreeCount + ", combatCount=" + combatCount + ", isAgree=" + isAgree + ", isCombat="
                + isCombat + ", commentsCount=" + commentsCount
                + ", readCount=" + readCount + ", content=" + content + ", createTime=" + createTime + ", score=" + score
                + ", hot=" + hot + ", top=" + top + ", themeTop=" + themeTop + ", essence=" + essence + ", silenced="
                + silenced + ", userId=" + userId + ", headPic=" + headPic + ", nickName=" + nickName + ", sex=" + sex
                + ", level=" + level + ", userAuth=" + userAuth + ", userType=" + userType + ", commentUserCount="
                + commentUserCount + ", commentUserList=" + commentUserList + ", postImages=" + postImages + ", tags="
                + tags + ", type=" + type + ", media=" + media + ", isCollect=" + isCollect + ", voiceInfo="
                + voiceInfo + ", title=" + title + ", cover=" + cover + ", contentList=" + contentList + "]";
    }

    @Override
    public String getPostUniqueId() {
        return getId();
    }

    @Override
    public String getPostUserHeadPic() {
        return getHeadPic();
    }

    @Override
    public String getPostUserNickName() {
        // Returns an empty string rather than null, unlike the other user getters here, which
        // return the raw field.
        return (nickName == null) ? "" : nickName;
    }

    @Override
    public String getPostUserSex() {
        return getSex();
    }

    @Override
    public String getPostUserId() {
        return getUserId();
    }

    @Override
    public String getPostUserLevel() {
        return level;
    }

    @Override
    public String getPostUserType() {
        return getUserType();
    }

    @Override
    public int getPostCommentUserCount() {
        return commentUserCount;
    }

    @Override
    public List<CommentUserInfo.CommentUser> getPostCommentUserList() {
        return commentUserList;
    }

    @Override
    public int getPostCommentCount() {
        return commentsCount;
    }

    @Override
    public int getPostReadCount() {
        return readCount;
    }

    @Override
    public String getPostThemeId() {
        return themeId;
    }

    @Override
    public String getPostThemeName() {
        return themeName;
    }

    @Override
    public String getPostContent() {
        return content;
    }

    @Override
    public String getPostTitle() {
        return title;
    }

    @Override
    public String getPostContentType() {
        return type;
    }

    @Override
    public int getPostAgreeCount() {
        return agreeCount;
    }

    @Override
    public List<JoyTag> getPostTags() {
        return tags;
    }

    @Override
    public String getPostLongPicCover() {
        return cover;
    }

    @Override
    public String getPostAudioUrl() {
        return getVoicePlayUrl();
    }

    @Override
    public String getPostMediaCover() {
        // Returns null when there is no media, whereas getPostAudioUrl returns an empty string
        // when there is no voice.
        return media == null ? null : media.mediaImagePath;
    }

    @Override
    public long getPostAudioLength() {
        return getVoiceLength();
    }

    @Override
    public List<JoyPic> getPostImageList() {
        return getPostImages();
    }

    @Override
    public int getPostCreateTime() {
        return createTime;
    }

    @Override
    public ParamShare getParamForShare() {
        ParamShare share = new ParamShare();
        share.source = "post";
        share.id = id;
        String url = String.format("http://web.social.example/web/lb/share_post?id=%s", id);
        String imgUrl = null;

        // Picks the share image by type: the video still for media, the cover for multiText, or
        // otherwise the first post image. A missing or empty video still or first image path gives
        // null, but the cover is used even when it is empty.
        if (isVideoType()) {
            imgUrl = media != null && !TextUtils.isEmpty(media.mediaImagePath) ? media.mediaImagePath : null;
        } else if (isLongPicTxtType()) {
            imgUrl = cover;
        } else {
            imgUrl = postImages != null && !postImages.isEmpty() && !TextUtils.isEmpty(postImages.get(0).path)
                    ? postImages.get(0).path : null;
        }

        // Only non-null images go through FormatUtils.withBaseUrl, so a null image stays null for
        // both share targets.
        if (imgUrl != null) {
            imgUrl = FormatUtils.withBaseUrl(imgUrl);
        }

        String title;
        // Long picture posts share their title, or "" when it is null. Other posts use the content
        // as title when it is non-empty, when there is no image, or when they are video. Only a
        // non-video post with an image and empty content gets the fixed title string. For example,
        // an image post with content "" and one image gets the fixed title, while a video with
        // empty content keeps that empty content.
        if (isLongPicTxtType()) {
            title = this.title == null ? "" : this.title;
        } else {
            if (!TextUtils.isEmpty(content) || TextUtils.isEmpty(imgUrl) || isVideoType()) {
                title = content;
            } else {
                title = JoyApp.getInstance().getString(R.string.title_post_share);
            }
        }
        // The description is never null, unlike the title, which may be null for a
        // non-long-picture post with null content.
        String desc = TextUtils.isEmpty(content) ? "" : content;

        share.paramSina = new ParamSina();
        share.paramSina.title = title;
        share.paramSina.link = url;
        // The Sina parameters get an image only when it is non-empty, whereas the WeChat
        // parameters below receive imgUrl even when it is null.
        if (!TextUtils.isEmpty(imgUrl)) {
            share.paramSina.imgUrl = imgUrl;
        }

        share.paramWechat = new ParamWechat();
        share.paramWechat.imgUrl = imgUrl;
        share.paramWechat.title = title;
        share.paramWechat.desc = desc;
        share.paramWechat.shareUrl = url;

        return share;
    }
}
