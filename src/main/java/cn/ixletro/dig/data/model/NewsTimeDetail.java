/*
 * Holds the latest arrival time for each message category plus two status strings. For each
 * category it answers whether something is new by comparing that time with the matching read time
 * from AppSettings. Nothing is cached here: every has*News call asks AppSettings again.
 * hasUnreadNews combines four of the category checks.
 */
package cn.ixletro.dig.data.model;

import cn.ixletro.dig.data.AppSettings;

public class NewsTimeDetail extends Model {
    /**
     * 获取活动最后接收时间
     */
    public int activityLastTime;
    /**
     * 获取私信的最新时间
     */
    public int privateLyLastTime;

    /**
     * 获取互动的最后接收时间
     */
    public int awardLastTime;

    /**
     * 获取评论的最后接收时间
     */
    public int commentLastTime;

    /**
     * 获取关注消息的最后接收时间
     */
    public int userAttentionLastTime;

    /**
     * 获取分数消息的最后接收时间
     */
    public int scoreLastTime;

    /**
     * 私信阅读状态，"0" 表示有未读私信
     */
    public String privateLyReadStatus;

    /***************** getter & setter *********************/

    public int getActivityLastTime() {
        return activityLastTime;
    }

    public int getAwardLastTime() {
        return awardLastTime;
    }

    public int getCommentLastTime() {
        return commentLastTime;
    }

    /**
     * 是否有话题公告最新消息
     */
    public String isThemeRemind;

    /**
     * The theme flag field is declared among the getters. Its getter returns the raw string, which
     * hasThemeMsgNews tests against "0".
     */
    public String getIsThemeRemind() {
        return isThemeRemind;
    }

    public int getPrivateLyLastTime() {
        return privateLyLastTime;
    }

    public String getPrivateLyReadStatus() {
        return privateLyReadStatus;
    }

    public int getScoreLastTime() {
        return scoreLastTime;
    }

    public int getUserAttentionLastTime() {
        return userAttentionLastTime;
    }

    /**
     * Uses strict greater-than. With activityLastTime 1000 and a read time of 1000 the result is
     * false; with 1001 it is true. The same rule holds for each time-based check below.
     */
    public boolean hasActivityMsgNews() {
        return this.activityLastTime > AppSettings.getActivityReadTime();
    }

    public boolean hasAttentionMsgNews() {
        return this.userAttentionLastTime > AppSettings.getAttentionReadTime();
    }

    public boolean hasAwardMsgNews() {
        return this.awardLastTime > AppSettings.getAwardReadTime();
    }

    public boolean hasCommentsMsgNews() {
        return this.commentLastTime > AppSettings.getCommentReadTime();
    }

    public boolean hasPrivateMsgNews() {
        // Reports news either for a newer time or for a privateLyReadStatus of "0", so "0" reports
        // news even when the times are equal. A null status leaves only the time test.
        return this.privateLyLastTime > AppSettings.getPrivateMsgReadTime() || "0".equals(this.privateLyReadStatus);
    }

    public boolean hasScoreMsgNews() {
        return this.scoreLastTime > AppSettings.getScoreReadTime();
    }

    public boolean hasThemeMsgNews() {
        // Depends on the flag alone, with no time comparison. Null or any value other than "0"
        // gives false.
        return "0".equals(this.isThemeRemind);
    }

    public boolean hasUnreadNews() {
        // The activity, score and theme checks are not part of this result, so news in only those
        // categories leaves it false.
        return hasAttentionMsgNews() || hasPrivateMsgNews() || hasAwardMsgNews()
                || hasCommentsMsgNews();
    }

    public void setActivityLastTime(int activityLastTime) {
        this.activityLastTime = activityLastTime;
    }

    public void setAwardLastTime(int awardLastTime) {
        this.awardLastTime = awardLastTime;
    }

    public void setCommentLastTime(int commentLastTime) {
        this.commentLastTime = commentLastTime;
    }

    public void setIsThemeRemind(String isThemeRemind) {
        this.isThemeRemind = isThemeRemind;
    }

    public void setPrivateLyLastTime(int privateLyLastTime) {
        this.privateLyLastTime = privateLyLastTime;
    }

    public void setPrivateLyReadStatus(String privateLyReadStatus) {
        this.privateLyReadStatus = privateLyReadStatus;
    }

    public void setScoreLastTime(int scoreLastTime) {
        this.scoreLastTime = scoreLastTime;
    }

    public void setUserAttentionLastTime(int userAttentionLastTime) {
        this.userAttentionLastTime = userAttentionLastTime;
    }

    @Override
    public String toString() {
        // Prints five fields only; commentLastTime, userAttentionLastTime and isThemeRemind are
        // left out.
        return "NewsTimeDetail [activityLastTime=" + activityLastTime + ", privateLyLastTime="
                + privateLyLastTime + ", awardLastTime=" + awardLastTime + ", scoreLastTime="
                + scoreLastTime + ", privateLyReadStatus=" + privateLyReadStatus + "]";
    }

}
