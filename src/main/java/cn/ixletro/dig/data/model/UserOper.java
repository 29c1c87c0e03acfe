/*
 * Describes a user's profile and attention state: id, nickname, avatar, sex, level, type,
 * attention count, an auth value and an attention flag. Equality and hashing use userId only, so
 * an object built from just an id with the one- or two-argument constructor matches a full record
 * for the same id.
 */
package cn.ixletro.dig.data.model;

/**
 * 用户自身操作实体
 * 
 */
public class UserOper extends Model {

	public String isAttention;
	public String sex;
	public String nickName;
	public String level;
	public String userId;
	public String headPic;
	public String userType;
	public int attentionCount;
	public int userAuth;

	public UserOper() {
		super();
	}
	
	public UserOper(String userId) {
		super();
		this.userId = userId;
	}
	
	public UserOper(String userId, String userHead) {
		super();
		this.userId = userId;
		this.headPic = userHead;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof UserOper)) {
			return false;
		}
		UserOper t = (UserOper) o;
		// A null userId on this side makes the result false whatever o holds.
		return userId != null && userId.equals(t.userId);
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

	public int getUserAuth() {
		return userAuth;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserType() {
		return userType;
	}

	/**
	 * The flag is stored as a string; only "1" reads as true, so null, "0" or any other text reads
	 * as false.
	 */
	public boolean isHasAttentioned() {
		return "1".equals(isAttention);
	}

	public void setAttentionCount(int attentionCount) {

		this.attentionCount = attentionCount;
	}

	public void setHasAttentioned(boolean yrnAt) {
		// Writes "1" or "0", the forms isHasAttentioned reads back.
		this.isAttention = yrnAt ? "1" : "0";
	}

	public void setHeadPic(String headPic) {

		this.headPic = headPic;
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

	public void setUserAuth(int userAuth) {

		this.userAuth = userAuth;
	}

	public void setUserId(String userId) {

		this.userId = userId;
	}

	public void setUserType(String userType) {

		this.userType = userType;
	}

}
