/*
 * Holds one star's reservation entry: the star's identity, name and cover, whether the current
 * user has reserved, the total number of reservations, a related theme id and a list index.
 * Identity is starId alone. The one-argument constructor therefore yields an instance that matches
 * a full entry under equals and hashCode. Reservation state lives in a "1"/"0" string, which
 * setHasReserved writes and isHasReserved reads.
 */
package cn.ixletro.dig.data.model;

import android.text.TextUtils;

public class MeetingReservation extends Model {

	/**
	 * The only field that equals and hashCode read.
	 */
	public String starId;
	/** 明星名 */
	public String name;
	/** 明星头像 */
	public String cover;
	/** 是否已预约：0.否 1.是(String) */
	public String isReservation;
	/** 预约总人数 */
	public int reservationCount;
	/** 饭团id */
	public String themeId;
	/** 索引 */
	public int index;

	public MeetingReservation() {
	}

	public MeetingReservation(String starId) {
		this.starId = starId;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof MeetingReservation && starId != null && starId.equals(((MeetingReservation) o).starId);
	}

	@Override
	public int hashCode() {
		return starId == null ? 0 : starId.hashCode();
	}

	public String getCover() {
		return cover;
	}

	public int getIndex() {
		return index;
	}

	public String getIsReservation() {
		return isReservation;
	}

	public String getName() {
		return name;
	}

	public int getReservationCount() {
		return reservationCount;
	}

	public String getStarId() {
		return starId;
	}

	public String getThemeId() {
		return themeId;
	}

	/**
	 * 是否有明星饭团
	 * 
	 * @return true or false
	 */
	public boolean hasRefTheme() {
		// TextUtils.isEmpty covers both null and "", and "0" also counts as no theme; for example,
		// "0" gives false and "12" gives true.
		return !TextUtils.isEmpty(themeId) && !themeId.equals("0");
	}

	/**
	 * 是否已预约
	 * 
	 * @return true or false
	 */
	public boolean isHasReserved() {
		return "1".equals(isReservation);
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	/**
	 * 设置是否已预约
	 * 
	 * @param b
	 */
	public void setHasReserved(boolean b) {
		// Writes the same codes that isHasReserved reads, so setHasReserved(true) makes
		// isHasReserved() return true; reservationCount is left unchanged.
		isReservation = b ? "1" : "0";
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setIsReservation(String isReservation) {
		this.isReservation = isReservation;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setReservationCount(int reservationCount) {
		this.reservationCount = reservationCount;
	}

	public void setStarId(String starId) {
		this.starId = starId;
	}

	public void setThemeId(String themeId) {
		this.themeId = themeId;
	}

	@Override
	public String toString() {
		return "MeetingReservation [starId=" + starId + ", name=" + name + ", cover=" + cover + ", isReservation=" + isReservation
				+ ", reservationCount=" + reservationCount + ", themeId=" + themeId + ", index=" + index + "]";
	}

}
