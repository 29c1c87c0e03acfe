/*
 * Wraps a single count of newly added items for followed topics; it reads 0 when never set.
 */
package cn.ixletro.dig.data.model;

/**
 * 我的关注，话题更新外加数量
 * 
 * 
 */
public class CountUpdated extends Model {

	public int newAddCount; // 新增数量

	public int getNewAddCount() {
		return newAddCount;
	}

	public void setNewAddCount(int newAddCount) {
		this.newAddCount = newAddCount;
	}

	@Override
	public String toString() {
		return "CountUpdated [newAddCount=" + newAddCount + "]";
	}
}
