/*
 * Holds a followed theme's id, name and cover. Instances compare and hash by themeId alone, so a
 * set treats two entries with the same themeId as one, whatever their name or cover.
 */
package cn.ixletro.dig.data.model;

import java.io.Serializable;

public class SocialThemeAttention extends Model implements Serializable {

	private static final long serialVersionUID = 2131057678306288707L;

	public String themeId;
	public String themeName;
	/** 封面 */
	public String cover;

	/**
	 * A null themeId makes equals false against everything; hashCode returns 0 in that case.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof SocialThemeAttention && themeId != null
				&& themeId.equals(((SocialThemeAttention) o).themeId);
	}

	@Override
	public int hashCode() {
		return themeId == null ? 0 : themeId.hashCode();
	}

	public String getCover() {
		return cover;
	}

	public String getThemeId() {
		return themeId;
	}

	public String getThemeName() {
		return themeName;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setThemeId(String themeId) {
		this.themeId = themeId;
	}

	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}

	@Override
	public String toString() {
		return "SocialThemeAttention [themeId=" + themeId + ", themeName=" + themeName + ", cover=" + cover + "]";
	}
}
