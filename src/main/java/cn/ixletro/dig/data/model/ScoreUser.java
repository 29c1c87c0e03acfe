/*
 * A user with a score, nickname, avatar and user type, whose identity is the userId alone. Two
 * instances with the same userId are equal whatever their other fields hold, so hash-based
 * collections keep only one of them.
 */
package cn.ixletro.dig.data.model;

import java.io.Serializable;

public class ScoreUser extends Model implements Serializable{
	private static final long serialVersionUID = -1720307881348359649L;
	
	public String userId;
	public int score;
	public String nickName;
	public String headPic;
    public String userType;

	@Override
	public boolean equals(Object o) {
		// With a null userId this is false for every argument, the same instance included, while
		// hashCode returns 0.
		boolean equaled = o instanceof ScoreUser && userId != null && userId.equals(((ScoreUser)o).userId);
		return equaled;
	}

	@Override
	public int hashCode() {
		return userId != null ? userId.hashCode() : 0;
	}

	public String getHeadPic() {
		return headPic;
	}
	
	public String getNickName() {
		return nickName;
	}
	
	public int getScore() {
		return score;
	}
	
	public String getUserId() {
		return userId;
	}

	public String getUserType() {
		return userType;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}
	
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	@Override
	public String toString() {
		return "ScoreUser [userId=" + userId + ", score=" + score + ", nickName=" + nickName + ", headPic=" + headPic + "]";
	}
	
	

}
