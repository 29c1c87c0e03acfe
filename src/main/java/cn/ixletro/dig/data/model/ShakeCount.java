/*
 * Holds the lottery chances a user has left, counted separately for sign-in draws and for points
 * draws. The class only stores and prints the two counts with the userId they belong to.
 */
package cn.ixletro.dig.data.model;

public class ShakeCount extends Model {


	public String userId;
	/**
	 * 当前签到抽奖次数
	 */
	public int singinLotteryChance;
	/**
	 * 当前积分抽奖次数
	 */
	public int scoreLotteryChance;



	public int getScoreLotteryChance() {
		return scoreLotteryChance;
	}



	public int getSinginLotteryChance() {
		return singinLotteryChance;
	}


	public String getUserId() {
		return userId;
	}
	public void setScoreLotteryChance(int scoreLotteryChance) {
		this.scoreLotteryChance = scoreLotteryChance;
	}
	public void setSinginLotteryChance(int singinLotteryChance) {
		this.singinLotteryChance = singinLotteryChance;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "ShakeCount [userId=" + userId + ", singinLotteryChance=" + singinLotteryChance + ", scoreLotteryChance=" + scoreLotteryChance + "]";
	}

}
