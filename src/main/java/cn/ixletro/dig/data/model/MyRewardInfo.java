/*
 * Describes one reward item shown in the personal center: the award id and name, image, claim
 * time, description and two codes, type and isScore. isAwardForActivity compares type with
 * TYPE_ACTIVITY, and isAwardForScore reads isScore. equals and hashCode are not overridden, so
 * instances compare by reference.
 */
package cn.ixletro.dig.data.model;

/**
 * 个人中心奖励物品
 * 
 */

public class MyRewardInfo extends Model {

	/** 活动奖励 */
	public static final int TYPE_ACTIVITY = 1;
	/** 积分兑换 */
	public static final int TYPE_SHAKE = 2;

	/** 活动id */
	public String awardId;
	/** 物品介绍 */
	public String awardName;
	/** 物品图片 */
	public String cover;
	/** 领奖时间戳 */
	public int createTime;
	/** 物品描述 */
	public String description;
	/** 物品类型：昵称 */
	public String name;
	/** 是否获得积分（String） */
	public String isScore;
	/** 物品类型：1.活动奖励 2.积分兑换（int） */
	public int type;

	public String getAwardId() {
		return awardId;
	}

	public String getAwardName() {
		return awardName;
	}

	public String getCover() {
		return cover;
	}

	public int getCreateTime() {
		return createTime;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * 兑换奖品是否获得积分
	 */
	public String getIsScore() {
		// Returns the raw code; isAwardForScore gives the boolean reading of it.
		return isScore;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	/**
	 * 领取的是否是活动奖励
	 * 
	 * @return true or false
	 */
	public boolean isAwardForActivity() {
		// Only type 1 counts; TYPE_SHAKE (2), the default 0 and any other value give false.
		return TYPE_ACTIVITY == type;
	}

	/**
	 * 兑换奖品是否获得积分
	 * 
	 * @return true or false
	 */
	public boolean isAwardForScore() {
		// True only when isScore is exactly "0"; null, "1" or any other string gives false.
		return "0".equals(isScore);
	}

	public void setAwardId(String awardId) {
		this.awardId = awardId;
	}

	public void setAwardName(String awardName) {
		this.awardName = awardName;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setCreateTime(int createTime) {
		this.createTime = createTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIsScore(String isScore) {
		this.isScore = isScore;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "MyRewardInfo [awardId=" + awardId + ", cover=" + cover + ", awardName=" + awardName + ", isScore=" + isScore + ", type=" + type
				+ ", createTime=" + createTime + ", description=" + description + ", name=" + name + "]";
	}

}
