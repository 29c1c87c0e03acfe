/*
 * Holds an area's id, icon and name with plain accessors; toString prints them under the label
 * StarCategory rather than the class name.
 */
package cn.ixletro.dig.data.model;

/**
 * 
 * <p>
 * 明星库的顶级分类
 * </p>
 * 
 */
public class StarArea extends Model {

	public String areaId;
	public String icon;
	public String name;
	
	
	public String getAreaId() {
		return areaId;
	}

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "StarCategory [areaId=" + areaId + ", name=" + name + ", icon=" + icon + "]";
	}
}
