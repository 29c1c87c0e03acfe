/*
 * Describes a user shown in a follow list, with profile fields, counts and a follow-state flag.
 * Identity is the userId alone, so lists and sets treat two objects with the same id as one user
 * whatever their other fields hold. The follow state is stored as the string isAttention, "1" for
 * yes and anything else for no, and is read and written through isBeFollowed and setBeFollowed.
 */
package cn.ixletro.dig.data.model;

public class AttentionUser extends Model {

    public String userId;
    public int userAuth;
    public String sex;
    public String userType;
    public String nickName;
    public String isAttention;//用户关注的状态，0：否  1：是
    public String headPic;
    public int attentionCount;
    public int score;
    public String level;

    /**
     * Plain boolean that starts false and takes no part in equals, hashCode or toString, so
     * changing it never changes identity.
     */
    public boolean isBatchChoosed = false ;

    public AttentionUser() {
    }

    /**
     * Sets only the id, which is all equals and hashCode use, so the object can match a fully
     * filled user in a collection.
     */
    public AttentionUser(String userId) {
        this.userId = userId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getScore() {
        return score;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof AttentionUser) {
            AttentionUser user = (AttentionUser) o;
            // Only a non-null userId can match; an object with a null id equals nothing.
            return userId != null && userId.equals(user.userId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return userId != null ? userId.hashCode() : 0;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserAuth() {
        return userAuth;
    }

    public void setUserAuth(int userAuth) {
        this.userAuth = userAuth;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public boolean isBeFollowed() {
        // Only "1" counts as followed; null, "0" or any other value reads as not followed, and
        // setBeFollowed writes "1" or "0".
        return "1".equals(isAttention);
    }

    public void setBeFollowed(boolean beFollowed) {
        isAttention = beFollowed ? "1" : "0";
    }

    @Override
    public String toString() {
        return "AttentionUser [userId=" + userId + ", userAuth=" + userAuth
                + ", sex=" + sex + ", nickName=" + nickName + ", isAttention="
                + isAttention + ", headPic=" + headPic + ", attentionCount="
                + attentionCount + "]";
    }

}
