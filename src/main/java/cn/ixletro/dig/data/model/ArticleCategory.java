/*
 * Holds one star or column entry, told apart by the type string, with its display fields, follow
 * flag, counts, entry flags and a local isChoosed mark. The string flags isAttention, isEnter and
 * signV count as set only when they equal "1", so null or any other value reads as false. Equality
 * and hashing rest on id and type together, so the same id under the two types gives two distinct
 * entries in hash-based collections.
 */
package cn.ixletro.dig.data.model;

/**
 * 滚动品牌：包括明星、栏目
 */

public class ArticleCategory extends Model {

	/**
	 *  如果type为明星，是明星的id
	 *  如果type为栏目，是类别的id
	 */
	public String id;
	/**
	 * 类别名字。
	 * 如果type为明星，是明星的名字
	 * 如果type为栏目，是类别的名字
	 */
	public String name;
	public String describe;
	public String cover;
	public String isAttention;
	public int attentionCount;
	public String areaId;
	public String type;
	public String signV;
	public String isEnter;
	public String rowno;
	public int totalCount;
	public String programaParentName;
	public String programaParentId;
	
	/**
	 * Not read by equals, hashCode or toString, so toggling it changes neither identity nor log
	 * output.
	 */
	public boolean isChoosed = false;
	
	public static final String TYPE_ARTICLE_STAR="star";
	public static final String TYPE_ARTICLE_PROGRAMA = "programa";//栏目
	
	public ArticleCategory(){}
	/**
	 * Leaves every other field at its default, which is enough for equality checks because only id
	 * and type take part.
	 */
	public ArticleCategory(String id, String type){
		this.id = id;
		this.type = type;
	}
	
	public boolean isHasAttentioned() {
		// Comparing on the literal keeps this null-safe: a null isAttention returns false instead
		// of throwing.
		return "1".equals(isAttention);
	}

	public String getIsEnter() {
		return isEnter;
	}

	public boolean isHasIsEnter() {
		return "1".equals(isEnter);
	}

	public void setIsEnter(String isEnter) {
		this.isEnter = isEnter;
	}

	public boolean isHasSignedV() {
		return "1".equals(signV);
	}

	public String getSignV() {
		return signV;
	}

	public void setSignV(String signV) {
		this.signV = signV;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getRowno() {
		return rowno;
	}

	public void setRowno(String rowno) {
		this.rowno = rowno;
	}

	public String getProgramaParentName() {
		return programaParentName;
	}

	public void setProgramaParentName(String programaParentName) {
		this.programaParentName = programaParentName;
	}

	public String getProgramaParentId() {
		return programaParentId;
	}

	public void setProgramaParentId(String programaParentId) {
		this.programaParentId = programaParentId;
	}

	public String getType() {
		return type;
	}

	public void setType(String aType) {
		this.type = aType;
	}
	
	/**
	 * Only the exact lowercase "star" matches; a null type or the programa value gives false.
	 */
	public boolean isStarType(){
		return TYPE_ARTICLE_STAR.equals(type);
	}

	public String getId() {
		return id;
	}	

	public String getName() {
		return name;
	}

	public String getCover() {
		return cover;
	}

	public String getIsAttention() {
		return isAttention;
	}

	public int getAttentionCount() {
		return attentionCount;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}
	
	public void setIsAttention(String isAttention) {
		this.isAttention = isAttention;
	}

	public void setAttentionCount(int attentionCount) {
		this.attentionCount = attentionCount;
	}
	
	/**
	 * Writes the same "1"/"0" encoding that isHasAttentioned reads, so setHasAttentioned(true)
	 * followed by isHasAttentioned() returns true.
	 */
	public void setHasAttentioned(boolean flag) {
		this.isAttention = flag ? "1" : "0";
	}

	@Override
	public boolean equals(Object o) {
		// Both id and type must be non-null on this side, so an instance with a null id or type
		// equals no object, itself included. Two entries with id "7" match only when their types
		// are also equal.
		return (o instanceof ArticleCategory) && id != null && id.equals(((ArticleCategory)o).id) && type!=null
				&&type.equals(((ArticleCategory)o).type);
	}

	@Override
	public int hashCode() {
		// A null id or type contributes 0; for example, id null with type "star" gives 31*0 +
		// "star".hashCode(). Equal objects always have non-null id and type, so they hash alike.
		int result = id == null ? 0 : id.hashCode();
		result = 31 * result + (type == null ? 0 : type.hashCode());
		return result;
	}
	
	@Override
	public String toString() {
		// Leaves out programaParentName, programaParentId and isChoosed.
		return "ArticleCategory [id=" + id + ", name=" + name + ", describe="
				+ describe + ", cover=" + cover + ", attentionCount="
				+ attentionCount + ", isAttention=" + isAttention + ", areaId="
				+ areaId + ", type=" + type + ", signV="
				+ signV + ", isEnter=" + isEnter + ", rowno=" + rowno
				+ ", totalCount=" + totalCount + "]";
	}
}
