/*
 * Declares the read view of a post, together with the callbacks that update it after a user action
 * and the builder of its share parameters. SocialPost implements every method, mostly by returning
 * its own fields, and getPostData gives back the concrete post. The doOn... methods change the
 * post's counters and flags in place, so values read before such a call can be stale afterwards.
 */
package cn.ixletro.dig.data.model;

import cn.ixletro.dig.logic.ParamShare;

import java.util.List;

public interface SocialPostTemplateInterface {
    
    SocialPost getPostData();

    String getPostUniqueId();

    String getPostUserHeadPic();

    String getPostUserNickName();

    String getPostUserSex();

    String getPostUserId();

    String getPostUserLevel();

    String getPostUserType();

    int getPostCommentUserCount();

    List<CommentUserInfo.CommentUser> getPostCommentUserList();

    int getPostCommentCount();

    int getPostReadCount();

    String getPostThemeId();

    String getPostThemeName();

    String getPostContent();

    String getPostTitle();

    String getPostContentType();

    int getPostAgreeCount();

    List<JoyTag> getPostTags();

    boolean isPostHasCollected();

    String getPostLongPicCover();

    String getPostAudioUrl();

    String getPostMediaCover();

    long getPostAudioLength();

    List<JoyPic> getPostImageList();

    int getPostCreateTime();

    boolean isPostMediaValid();

    boolean isAgree();

    boolean isCombat();

    boolean isBeTop();

    boolean isBeThemeTop();

    boolean isBeEssence();

    boolean isHotPost();

    boolean isLongPicTxtType();

    /**
     * In SocialPost, isAdd picks agree (true) or combat (false), and each case raises its own
     * count.
     */
    void doOnAgreed(boolean isAdd);

    void doOnCommentCountAdded();

    void doOnShootScore(int score);

    void doOnCollected(boolean isCollected);

    void doOnCommentUserChanged(CommentUserInfo newCommentUserInfo);

    ParamShare getParamForShare();

}
