/*
 * Holds the display strings for the discover page's menu entries, one field per entry. The
 * upper-case names are ordinary mutable instance fields, not constants, and stay null when the
 * source leaves an entry out.
 */
package cn.ixletro.dig.data.model;

/**
 * 发现页面字段解析
 */
public class DiscoverDesc extends Model {
	public String DISCOVER_MENU_FOUND_FIREND; 		// 找朋友
	public String DISCOVER_MENU_ACTIVITY; 			// 活动
	public String DISCOVER_MENU_TAG; 				// 标签
	public String DISCOVER_MENU_THEME_RANK; 		// 话题排行榜
	public String DISCOVER_MENU_MALL; 				// 商城

	
	public String getDISCOVER_MENU_ACTIVITY() {
		return DISCOVER_MENU_ACTIVITY;
	}

	public String getDISCOVER_MENU_FOUND_FIREND() {
		return DISCOVER_MENU_FOUND_FIREND;
	}

	public String getDISCOVER_MENU_MALL() {
		return DISCOVER_MENU_MALL;
	}

	public String getDISCOVER_MENU_TAG() {
		return DISCOVER_MENU_TAG;
	}

	public String getDISCOVER_MENU_THEME_RANK() {
		return DISCOVER_MENU_THEME_RANK;
	}

	public void setDISCOVER_MENU_ACTIVITY(String dISCOVER_MENU_ACTIVITY) {
		// The parameter differs from the field only in its lower-case first letter, which is what
		// makes this plain assignment write the field rather than the parameter.
		DISCOVER_MENU_ACTIVITY = dISCOVER_MENU_ACTIVITY;
	}

	public void setDISCOVER_MENU_FOUND_FIREND(String dISCOVER_MENU_FOUND_FIREND) {
		DISCOVER_MENU_FOUND_FIREND = dISCOVER_MENU_FOUND_FIREND;
	}

	public void setDISCOVER_MENU_MALL(String dISCOVER_MENU_MALL) {
		DISCOVER_MENU_MALL = dISCOVER_MENU_MALL;
	}

	public void setDISCOVER_MENU_TAG(String dISCOVER_MENU_TAG) {
		DISCOVER_MENU_TAG = dISCOVER_MENU_TAG;
	}

	public void setDISCOVER_MENU_THEME_RANK(String dISCOVER_MENU_THEME_RANK) {
		DISCOVER_MENU_THEME_RANK = dISCOVER_MENU_THEME_RANK;
	}

	

}
