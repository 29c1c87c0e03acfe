/*
 * Serializable program-category record whose identity is its id alone, with two int flags read
 * through boolean helpers where 0, not 1, means true.
 */
package cn.ixletro.dig.data.model;

import java.io.Serializable;

/**
 * 节目 分类 Model
 * 
 * 
 */
public class Category extends Model implements Serializable{

	/**
	 * Fixed so that serialized instances keep deserializing while the field set stays compatible.
	 */
	private static final long serialVersionUID = 190299613533254057L;
	
	public String id; 						// 分类ID
	public String name; 					// 分类名称
	public long lastUpdateTimeStamp; 		// 分类最新更新时间
	public int isBigCover; 				// 首页新闻列表样式： 0大图
	public int isHot; 						// 最热：0是

	public Category() {

	}

	public Category(String cid) {
		this.id = cid;
	}
	
	@Override
	public boolean equals(Object o) {
		// A null id never equals anything, and hashCode returns 0 for it so the two stay
		// consistent.
		return o instanceof Category && id != null && id.equals(((Category) o).id);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	public String getId() {
		return id;
	}

	public int getIsBigCover() {
		return isBigCover;
	}

	public int getIsHot() {
		return isHot;
	}

	public long getLastUpdateTimeStamp() {
		return lastUpdateTimeStamp;
	}

	public String getName() {
		return name;
	}

	public boolean isBigPic() {
		// True only for exactly 0, and since ints default to 0, a fresh instance uses the large
		// style; any other value, 1 included, does not.
		return isBigCover == 0;
	}

	public boolean isHotCategory() {
		// Inverted in the same way as isBigPic: a fresh, unset instance reports itself as hot.
		return isHot == 0;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsBigCover(int isBigCover) {
		this.isBigCover = isBigCover;
	}

	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}

	public void setLastUpdateTimeStamp(long lastUpdateTimeStamp) {
		this.lastUpdateTimeStamp = lastUpdateTimeStamp;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "Category [id=" + id + ", name=" + name + ", lastUpdateTimeStamp=" + lastUpdateTimeStamp
				+ ", isBigCover=" + isBigCover + ", isHot=" + isHot + "]";
	}

}
