/*
 * Holds one comment record as public fields, each with a plain getter and setter, arranged as two
 * mirrored sets: the unprefixed fields and a second set whose names start with "my". Each set
 * carries its own text, content type, time, avatar, nickname, sex, user id, image list, video
 * object and voice object. The class computes and validates nothing, so every value is exactly
 * what the last setter or direct field write left there. The three static type constants give the
 * values that articleType may be checked against. toString joins almost every field into one
 * bracketed line.
 */
package cn.ixletro.dig.data.model;

import java.util.List;

/**
 * The fields are public and there are also setters, so state can change either way; a direct field
 * write skips the setter entirely.
 */
public class NewsComment extends Model {
    /**
     * 文章id
     */
    public String articleId;

    /**
     * 文章类型
     */
    public String articleType;

    /**
     * 评论内容
     */
    public String content;

    /**
     * 内容类型
     */
    public String contentType;

    /**
     * 创建时间
     */
    public int createTime;

    /**
     * 评论人头像
     */
    public String headPic;
    /**
     * 评论中的图片
     */
    public List<JoyPic> imageList;
    /**
     * 动态中的图片集合
     */
    public List<JoyPic> imagesList;
    /**
     * 我的评论或回复内容
     */
    public String myContent;
    /**
     * 我回复内容的类型
     */
    public String myContentType;

    /**
     * 我的评论或回复的创建时间
     */
    public int myCreateTime;

    /**
     * 我的头像
     */
    public String myHeadPic;

    /**
     * 我的回复中的图片列表
     */
    public List<JoyPic> myImageList;

    /**
     * 我的昵称
     */
    public String myNickName;

    /**
     * 我的性别
     */
    public String mySex;

    /**
     * 我的用户id
     */
    public String myUserId;

    /**
     * 我的回复中的视频内容
     */
    public YoukuVideo.JoyYouKuVideo myVideoInfo;

    /**
     * 我的回复中的语音聊天
     */
    public Voice myVoiceInfo;
    /**
     * 评论人昵称
     */
    public String nickName;
    /**
     * 上级id
     */
    public int parentId;
    /**
     * 评论人性别
     */
    public String sex;
    /**
     * 来源类型
     */
    public String sourceType;
    /**
     * 标题
     */
    public String title;
    /**
     * 用户id
     */
    public String userId;
    /**
     * 用户类型
     */
    public String userType;
    /**
     * 评论中的视频内容
     */
    public YoukuVideo.JoyYouKuVideo videoInfo;
    /**
     * 评论中的语音聊天
     */
    public Voice voiceInfo;

    /**
     * 文章类型 特殊用于区分动态：post
     */
    public static final String TYPE_POST = "post";

    /**
     * 文章类型 直播：live
     */
    public static final String TYPE_ARTICLE_LIVE = "live";

    /**
     * 文章类型 文章：article
     */
    public static final String TYPE_ARTICLE = "article";

    public String getArticleId() {
        return articleId;
    }

    /**
     * Returns the raw string with no mapping. Compare it with TYPE_POST, TYPE_ARTICLE_LIVE or
     * TYPE_ARTICLE using equals: a value matching none of them passes through unchanged, and null
     * comes back as null.
     */
    public String getArticleType() {
        return articleType;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * Times are int fields, so a record whose time was never set reads as 0, and an unset time
     * cannot be told from an explicit zero.
     */
    public int getCreateTime() {
        return createTime;
    }

    public String getHeadPic() {
        return headPic;
    }

    /**
     * The unprefixed side has two separate lists, imageList here and imagesList below. The class
     * never merges them, so one says nothing about the other, and either may be null.
     */
    public List<JoyPic> getImageList() {
        return imageList;
    }

    public List<JoyPic> getImagesList() {
        return imagesList;
    }

    public String getMyContent() {
        return myContent;
    }

    public String getMyContentType() {
        return myContentType;
    }

    public int getMyCreateTime() {
        return myCreateTime;
    }

    public String getMyHeadPic() {
        return myHeadPic;
    }

    public List<JoyPic> getMyImageList() {
        return myImageList;
    }

    public String getMyNickName() {
        return myNickName;
    }

    public String getMySex() {
        return mySex;
    }

    public String getMyUserId() {
        return myUserId;
    }

    /**
     * Video on both sides uses the nested JoyYouKuVideo type; the getter returns the stored
     * reference or null.
     */
    public YoukuVideo.JoyYouKuVideo getMyVideoInfo() {
        return myVideoInfo;
    }

    public Voice getMyVoiceInfo() {
        return myVoiceInfo;
    }

    public String getNickName() {
        return nickName;
    }

    public int getParentId() {
        return parentId;
    }

    public String getSex() {
        return sex;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public YoukuVideo.JoyYouKuVideo getVideoInfo() {
        return videoInfo;
    }

    public Voice getVoiceInfo() {
        return voiceInfo;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    /**
     * Keeps the caller's list reference with no copy, so later changes the caller makes to that
     * list show through getImageList and toString.
     */
    public void setImageList(List<JoyPic> imageList) {
        this.imageList = imageList;
    }

    public void setImagesList(List<JoyPic> imagesList) {
        this.imagesList = imagesList;
    }

    public void setMyContent(String myContent) {
        this.myContent = myContent;
    }

    public void setMyContentType(String myContentType) {
        this.myContentType = myContentType;
    }

    public void setMyCreateTime(int myCreateTime) {
        this.myCreateTime = myCreateTime;
    }

    public void setMyHeadPic(String myHeadPic) {
        this.myHeadPic = myHeadPic;
    }

    /**
     * Like the other list setters, this keeps the reference and accepts null.
     */
    public void setMyImageList(List<JoyPic> myImageList) {
        this.myImageList = myImageList;
    }

    public void setMyNickName(String myNickName) {
        this.myNickName = myNickName;
    }

    public void setMySex(String mySex) {
        this.mySex = mySex;
    }

    public void setMyUserId(String myUserId) {
        this.myUserId = myUserId;
    }

    public void setMyVideoInfo(YoukuVideo.JoyYouKuVideo myVideoInfo) {
        this.myVideoInfo = myVideoInfo;
    }

    public void setMyVoiceInfo(Voice myVoiceInfo) {
        this.myVoiceInfo = myVoiceInfo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Any int is accepted, including negatives and 0. Nothing checks the value against another
     * comment.
     */
    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVideoInfo(YoukuVideo.JoyYouKuVideo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setVoiceInfo(Voice voiceInfo) {
        this.voiceInfo = voiceInfo;
    }

    /**
     * Builds the text in an order different from the field declarations. Lists and media objects
     * appear through their own toString, and nulls print as "null". userType is the one instance
     * field not included.
     */
    @Override
    public String toString() {
        return "NewsComment [sourceType=" + sourceType + ", articleType=" + articleType
                + ", parentId=" + parentId + ", title=" + title + ", articleId=" + articleId
                + ", myHeadPic=" + myHeadPic + ", myNickName=" + myNickName + ", mySex=" + mySex
                + ", myUserId=" + myUserId + ", myContent=" + myContent + ", myCreateTime="
                + myCreateTime + ", headPic=" + headPic + ", nickName=" + nickName + ", sex=" + sex
                + ", userId=" + userId + ", content=" + content + ", createTime=" + createTime
                + ", imagesList=" + imagesList + ", imageList=" + imageList + ", videoInfo="
                + videoInfo + ", voiceInfo=" + voiceInfo + ", myImageList=" + myImageList
                + ", myVideoInfo=" + myVideoInfo + ", myVoiceInfo=" + myVoiceInfo
                + ", contentType=" + contentType + ", myContentType=" + myContentType + "]";
    }
}
