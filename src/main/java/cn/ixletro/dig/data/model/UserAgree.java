/*
 * Holds one user record as a mutable bean extending Model, keyed by userId. equals and hashCode
 * use userId only, not id, so two records with different id values but the same userId compare
 * equal. The attention flag is kept as a string and read through isAttention, while
 * getUserAuthName turns the auth code into a display label.
 */
package cn.ixletro.dig.data.model;

public class UserAgree extends Model {
    public String id;
    public String userId; // 用户ID
    public String nickName; // 用户昵称
    public String sex; // 用户性别
    public String headPic; // 头像
    public int timestamp;
    public int attentionCount; // 关注数
    public String sourceId;
    /**
     * Kept as a string: "1" means attention is on; any other value, null included, reads as off in
     * isAttention.
     */
    public String isAttention;
    public String userAuth;
    public String type;
    public String level;
    /**
     * Non-final statics whose values equal the field names type and sourceId.
     */
    public static String TYPE = "type";
    public static String SOURCE_ID = "sourceId";

    public UserAgree() {

    }

    public UserAgree(final String userId) {
        this.userId = userId;
    }

    public UserAgree(final String userId, final String headPic) {
        this.userId = userId;
        this.headPic = headPic;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null || !(o instanceof UserAgree)) {
            return false;
        }
        // A null userId never matches, so such a record is not even equal to itself.
        return userId != null && userId.equals(((UserAgree) o).userId);
    }

    @Override
    public int hashCode() {
        return userId == null ? 0 : userId.hashCode();
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getId() {
        return id;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public String getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public String getUserAuth() {
        return userAuth;
    }

    /**
     * Returns a label only for codes "2" and "3"; any other value, including null, gives null.
     */
    public String getUserAuthName() {
        if ("2".equals(userAuth)) {
            return "大圈主";
        } else if ("3".equals(userAuth)) {
            return "小圈主";
        }
        return null;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isAttention() {
        return "1".equals(isAttention);
    }

    public void setAttention(final boolean isAttention) {
        // Always writes "1" or "0", whereas setIsAttention stores any raw string; for example
        // setIsAttention("true") makes isAttention() return false.
        this.isAttention = isAttention ? "1" : "0";
    }

    public void setAttentionCount(final int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public void setHeadPic(final String headPic) {
        this.headPic = headPic;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setIsAttention(final String isAttention) {
        this.isAttention = isAttention;
    }

    public void setLevel(final String level) {
        this.level = level;
    }

    public void setNickName(final String nickName) {
        this.nickName = nickName;
    }

    public void setSex(final String sex) {
        this.sex = sex;
    }

    public void setSourceId(final String sourceId) {
        this.sourceId = sourceId;
    }

    public void setTimestamp(final int timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setUserAuth(final String userAuth) {
        this.userAuth = userAuth;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }
}
