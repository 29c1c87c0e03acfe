/*
 * Carries the counts of followed themes and followed stars; zero or negative counts read as none.
 */
package cn.ixletro.dig.data.model;

/**
 * 
 * 类描述：包含主题和明星的关注数量<br>
 */
public class AttentionCount extends Model {

	public static AttentionCount EMPTY = new AttentionCount();

	/**
	 * 全部关注的主题的总数
	 */
	public int attThemeCount;

	/**
	 * 全部关注的明星总数
	 */
	public int attStarProCount;

	/**
	 * True only when both counts are 0 or less; a single followed theme makes it false.
	 */
	public boolean isEmpty() {
		return attStarProCount <= 0 && attThemeCount <= 0;
	}

	public boolean isThemeEmpty() {
		return attThemeCount <= 0;
	}

	public int getAttThemeCount() {
		return attThemeCount;
	}

	public void setAttThemeCount(int attThemeCount) {
		this.attThemeCount = attThemeCount;
	}

	public int getAttStarProCount() {
		return attStarProCount;
	}

	public void setAttStarProCount(int attStarProCount) {
		this.attStarProCount = attStarProCount;
	}

	@Override
	public String toString() {
		return "AttentionCount [attStarProCount=" + attStarProCount
				+ ", attThemeCount=" + attThemeCount + "]";
	}

}
