/*
 * Holds one impression label attached to a star, with its agree count and review status; equals
 * and hashCode use id alone, so sets and maps treat impressions with the same id as one.
 */
package cn.ixletro.dig.data.model;

/**
 * 标签实体
 */
public class StarImpress extends Model {

	public String impress;/* 印象名称 */
	public String id;/* 印象id */
	public String starId;/* 所属明星id */
	public int agreeCount;/* 同意人数 */
	public String status;/* 审核状态，"1" 为审核通过 */

	@Override
	public boolean equals(Object o) {
		// True only when o is a StarImpress with an equal id; an object whose id is null compares
		// unequal to everything.
		if (o instanceof StarImpress && id != null && id.equals(((StarImpress) o).id)) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	public int getAgreeCount() {
		return agreeCount;
	}

	public String getId() {
		return id;
	}

	public String getImpress() {
		return impress;
	}

	public String getStarId() {
		return starId;
	}

	public String getStatus() {
		return status;
	}

	public boolean isVerifyPass() {
		// Any status other than exactly "1", including null, counts as not approved.
		return "1".equals(status);
	}

	public void setAgreeCount(int agreeCount) {
		this.agreeCount = agreeCount;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImpress(String impress) {
		this.impress = impress;
	}

	public void setStarId(String starId) {
		this.starId = starId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "StarImpress [impress=" + impress + ", id=" + id + ", agreeCount=" + agreeCount + ", status=" + status + "]";
	}

}
