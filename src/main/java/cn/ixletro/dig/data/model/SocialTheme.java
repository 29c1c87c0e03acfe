/*
 * Holds one theme: its ids, covers, type, review status, follow state and counts, plus static
 * helpers that map type strings to a background and to star checks. Most flags are "1"/"0" strings
 * read by boolean helpers. Following is stored twice, in attentionStatus (read by isBeFollowed)
 * and in isAttention (read by isBeFollowedForV3). Each setter writes only its own field, so the
 * two can differ. Equality and hashing use themeId alone.
 */
package cn.ixletro.dig.data.model;

import cn.ixletro.dig.R;

public class SocialTheme extends Model {
    /**
     * Theme type values. Star and star_group share the star background, and both count as star
     * types.
     */
    public static final String TYPE_STAR = "star";
    public static final String TYPE_STAR_GROUP = "star_group";
    public static final String TYPE_FILM_TV = "film_tv";
    public static final String TYPE_OTHER = "other";
    public static final String TYPE_ALL = "all";

    /**
     * Review status values. Only STATUS_VERIFY has a helper, isStatusVerifying, which compares
     * against the same "0".
     */
    public static final String STATUS_VERIFY = "0";
    public static final String STATUS_PASS = "1";
    public static final String STATUS_OFFLINE = "2";
    public static final String STATUS_NOT_PASS = "3";

    public int getFloverCount() {
        return floverCount;
    }

    public void setFloverCount(int floverCount) {
        this.floverCount = floverCount;
    }

    public String getManagerId() {

        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String managerId;

    public String createUserId;

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public int floverCount;
    public int attentionCount;

    public String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String bigCover;

    public String getBigCover() {
        return bigCover;
    }

    public void setBigCover(String bigCover) {
        this.bigCover = bigCover;
    }

    public String type;

    public String getType() {
        return type;
    }

    /**
     * Star and star group give the star background, film_tv the film one and other the other one.
     * Any other value, including null or TYPE_ALL, falls back to the star background.
     */
    public static int getTypeBgResId(String type) {
        return TYPE_STAR.equals(type) || TYPE_STAR_GROUP.equals(type) ? R.drawable.ft_type_star_bg
                : (TYPE_FILM_TV.equals(type) ? R.drawable.ft_type_film_bg
                : (TYPE_OTHER.equals(type) ? R.drawable.ft_type_other_bg : R.drawable.ft_type_star_bg));
    }

    /**
     * True for both star and star group, whereas isStarGroupType below accepts only star group.
     */
    public static boolean isStarType(String type) {
        return TYPE_STAR.equals(type) || TYPE_STAR_GROUP.equals(type);
    }

    public static boolean isStarGroupType(String type) {
        return TYPE_STAR_GROUP.equals(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String signV;

    public String getSignV() {
        return signV;
    }

    public void setSignV(String signV) {
        this.signV = signV;
    }

    public String introduce;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String themeId;

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public String remind;

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public int timestamp;

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String attentionStatus;

    public String getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(String attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    public int userAuth;

    public int getUserAuth() {
        return userAuth;
    }

    public void setUserAuth(int userAuth) {
        this.userAuth = userAuth;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    /**
     * Selection flag that starts false. It is not part of equals, hashCode or toString.
     */
    public boolean isChoosed = false;

    public String isAttention;       // 1是关注0是未关注

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    /**
     * Reads isAttention, not attentionStatus, so it is independent of isBeFollowed; only the exact
     * string "1" counts.
     */
    public boolean isBeFollowedForV3() {
         return "1".equals(isAttention);
    }

    public void setBeFollowedForV3(boolean isBeFollowed) {
        isAttention = isBeFollowed ? "1" : "0";
    }

    public SocialTheme() {

    }

    /**
     * Creates a theme carrying only its id, which is enough for equals to match it against a fully
     * filled theme with the same id.
     */
    public SocialTheme(String themeId) {
        this.themeId = themeId;
    }

    @Override
    public boolean equals(Object o) {
        // Themes compare by themeId alone, and a null themeId never matches.
        return (o instanceof SocialTheme) && (themeId != null) && (themeId.equals(((SocialTheme) o).themeId));
    }

    @Override
    public int hashCode() {
        return themeId != null ? themeId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SocialTheme [attentionCount=" + attentionCount + ", floverCount=" + floverCount + ", cover=" + cover
                + ", bigCover=" + bigCover + ", createUserId=" + createUserId + ", managerId=" + managerId + ", type="
                + type
                + ", name=" + name + ", themeId=" + themeId + ", timestamp=" + timestamp + ", attentionStatus="
                + attentionStatus + "]";
    }

    public boolean isBeFollowed() {
        // Reads attentionStatus, where only "1" means followed; setBeFollowed writes "1" or "0".
        return "1".equals(attentionStatus);
    }

    public void setBeFollowed(boolean isBeFollowed) {
        this.attentionStatus = isBeFollowed ? "1" : "0";
    }

    public boolean isStatusVerifying() {
        // Compares status with "0", the value of STATUS_VERIFY; any other status, including null,
        // gives false.
        return "0".equals(status);
    }

    public boolean isNotReaded() {
        // "0" in remind means not yet read; null or any other value reads as read.
        return "0".equals(remind);
    }


    /**
     * True only when signV is exactly "1"; null reads as false.
     */
    public boolean isHasSignedV() {
        //有签名
        return "1".equals(signV);
    }

    /**
     * Hears the remove button of a followed theme.
     */
    public interface OnRemoveClickListener {

        void onRemove(SocialTheme theme);
    }
}
