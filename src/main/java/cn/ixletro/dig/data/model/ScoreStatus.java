/*
 * One entry in a score history: when an operation happened, what it was and how many points it
 * gave. The class only stores and prints these three fields.
 */
package cn.ixletro.dig.data.model;

public class ScoreStatus extends Model{

	/**
	 * 操作时间
	 */
	public int createTime;

	/**
	 * 获得分数的原因
	 */
	public String operation;

	/**
	 * 获得分数数量
	 */
	public int score;

	public int getCreateTime() {
		return createTime;
	}

	public String getOperation() {
		return operation;
	}

	public int getScore() {
		return score;
	}

	public void setCreateTime(int createTime) {
		this.createTime = createTime;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public void setScore(int score) {
		this.score = score;
	}

	@Override
	public String toString() {
		return "ScoreStatus [operation=" + operation + ", createTime=" + createTime + ", score=" + score + "]";
	}

}
