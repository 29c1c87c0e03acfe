package cn.ixletro.dig.data.model;

import cn.ixletro.dig.logic.ParamShare;

import java.io.Serializable;
import java.util.List;

/**
 * 评论（含回复列表）。Equality is by id only, so a comment made from an id finds its row.
 */
public class CommentV3 extends Model {

    public String id;
    public String userId;
    public String nickName;
    public String headPic;
    public String sex;
    public String level;
    public String userType;
    public int userAuth;
    /** 评论内容 */
    public String comments;
    /** text、image、video 或 media（语音） */
    public String contentType;
    public List<JoyPic> imageList;
    public YoukuVideo.JoyYouKuVideo videoInfo;
    public Voice voiceInfo;
    /** 回复列表 */
    public List<CommentV3> followList;
    public int followCount;
    public int agreeCount;
    public int combatCount;
    /**
     * isAgree and isCombat use "0" for yes, as posts and articles do; read them through isAgree()
     * and isCombat().
     */
    public String isAgree;
    public String isCombat;
    /** "0" marks a comment of an official account, as the isOfficial request parameter does. */
    public String isOfficial;
    public List<UserOper> agreeUserList;
    public String replyUserId;
    public String replyUserName;
    /** 评论时间（秒） */
    public long createTimeStamp;
    public int score;
    /** Local only: whether every reply is shown. */
    public boolean isExpanded;

    public CommentV3() {
    }

    public CommentV3(String id) {
        this.id = id;
    }

    public boolean isAgree() {
        return "0".equals(isAgree);
    }

    public void setAgree(boolean agree) {
        isAgree = agree ? "0" : "1";
    }

    public boolean isCombat() {
        return "0".equals(isCombat);
    }

    public void setCombat(boolean combat) {
        isCombat = combat ? "0" : "1";
    }

    public boolean isOfficialUser() {
        return "0".equals(isOfficial);
    }

    @Override
    public boolean equals(Object o) {
        // A null id is never equal, not even to the same instance.
        if (o instanceof CommentV3) {
            CommentV3 other = (CommentV3) o;
            return id != null && id.equals(other.id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    /**
     * What the comment editor needs: the commented object, and for a reply the comment replied to.
     */
    public static class ExtraData implements Serializable {

        private static final long serialVersionUID = 1L;

        public ParamShare paramShare;
        /** 被回复评论的id，null 表示直接评论 */
        public String replyId;
        public String replyUserName;
        /** The top comment of the thread replied in; sent back with the added-comment broadcast. */
        public String outerCommentId;
        /** 评论后进入评论列表 */
        public boolean needGoList;
        public boolean needShowShare;
        public boolean needShowAnonym;

        /**
         * A comment on the object itself, offering share and the anonymous option.
         */
        public ExtraData(ParamShare share) {
            this(share, false);
        }

        public ExtraData(ParamShare share, boolean needGoList) {
            this.paramShare = share;
            this.needGoList = needGoList;
            this.needShowShare = true;
            this.needShowAnonym = true;
        }

        /**
         * A reply, which offers no share.
         */
        public ExtraData(ParamShare share, String replyId, String replyUserName, boolean needShowAnonym,
                         String outerCommentId) {
            this.paramShare = share;
            this.replyId = replyId;
            this.replyUserName = replyUserName;
            this.needShowAnonym = needShowAnonym;
            this.outerCommentId = outerCommentId;
        }
    }
}
