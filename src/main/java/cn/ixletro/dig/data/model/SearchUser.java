/*
 * One user in search results, with profile fields kept as strings and identity given by id. equals
 * and hashCode look at id only, so an instance built with just an id matches a full result that
 * has the same id. The follow state lives in isAttention as the string "1" or "0" and is read and
 * written through isBeFollowed and setBeFollowed.
 */
package cn.ixletro.dig.data.model;

/**
 * Model of search user result
 * 
 */
public class SearchUser extends Model {

    public String id;
    public String nickName;
    public String headPic;
    public String sex;
    public String level;
    public String fansCount;
    public String isAttention;
    public String userType;
    public int userAuth;//0-未认证，1-已认证
    
    public SearchUser() {
    }
    
    /**
     * Only id is set; under equals this is enough to match a fully filled result with the same id.
     */
    public SearchUser(String id) {
        this.id = id;
    }
    
    @Override
    public boolean equals(Object o) {
        // Other fields are ignored; an instance with a null id equals nothing.
        return o instanceof SearchUser && id != null && id.equals(((SearchUser)o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public String getFansCount() {
        return fansCount;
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

    public boolean isBeFollowed(){
     // Only exactly "1" counts as followed; null, "0" or any other text reads as not followed.
     return "1".equals(isAttention);
    }

    /**
     * 设置关注状态
     * @param beFollowed true:已关注， false:未关注
     */
    public void setBeFollowed(boolean beFollowed){
        // Writes the same "1"/"0" encoding that isBeFollowed reads, replacing whatever string was
        // there.
        this.isAttention = beFollowed ? "1":"0";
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

    public String getUserType() {
        return userType;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }
    
    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
    
    public void setId(String id) {
        this.id = id;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public void setLevel(String level) {
        this.level = level;
    }
    
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    
    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @Override
    public String toString() {
        return "SearchUser [id=" + id + ", headPic=" + headPic + ", nickName=" + nickName + ", sex=" + sex + ", level=" + level + ", fansCount=" + fansCount + ", isAttention="
                + isAttention + "]";
    }
    public void setUserAuth(int auth){
        userAuth = auth;
    }
    public int getUserAuth(){
        return userAuth;
    }
}
