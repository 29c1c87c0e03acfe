/*
 * Holds one user in a flower listing: profile strings plus the number of flowers. toString leaves
 * out userType even though it has a getter and setter.
 */
package cn.ixletro.dig.data.model;

public class FlowerUser extends Model {

	public String nickName; // 用户昵称
	public String userId; // 用户ID
	public String headPic;	// 用户头像
	public String sex;		// 性别
	/**
	 * The getter and setter use this same floverCount spelling, so a rename has to change all
	 * three together.
	 */
	public int floverCount; // 鲜花数量
	public String userType; // 用户类型
	
	public int getFloverCount() {
		return floverCount;
	}
	public String getHeadPic() {
		return headPic;
	}
	public String getNickName() {
		return nickName;
	}
	public String getSex() {
		return sex;
	}
	public String getUserId() {
		return userId;
	}	
	
	public String getUserType() {
		return userType;
	}
	public void setFloverCount(int floverCount) {
		this.floverCount = floverCount;
	}
	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}
	@Override
	public String toString() {
		return "FlowerUser [floverCount=" + floverCount + ", headPic="
				+ headPic + ", nickName=" + nickName + ", userId=" + userId
				+ ", sex=" + sex + "]";
	}
	
}
