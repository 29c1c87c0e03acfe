/*
 * Summarizes one meeting for listing: its cover, name, start and end times, participant count and
 * a status string. Equality and hashing follow meetingId alone. isHasEnded turns the status into a
 * flag by comparing it with STATUS_END.
 */
package cn.ixletro.dig.data.model;

/**
 * 乐园圆桌会议
 * 
 */

public class Meeting extends Model {

	/**
	 * Only this exact string marks a meeting as ended; any other value, null included, reads as
	 * not ended.
	 */
	public static final String STATUS_END = "2";
	/** 圆桌会议封面 */
	public String cover;
	/** 圆桌会议结束时间 */
	public int endTimeStamp;
	/** 圆桌会议参与人数 */
	public int joinUserCount;
	/** 圆桌会议id */
	public String meetingId;
	/** 圆桌会议名称 */
	public String name;
	/** 圆桌会议开始时间 */
	public int startTimeStamp;
	/** 圆桌会议状态：2：已结束(String) */
	public String status;

	@Override
	public boolean equals(Object o) {
		// Objects without a meetingId never compare equal, not even to themselves, yet all of them
		// hash to 0.
		return o instanceof Meeting && meetingId != null && meetingId.equals(((Meeting) o).meetingId);
	}

	@Override
	public int hashCode() {
		return meetingId == null ? 0 : meetingId.hashCode();
	}

	public String getCover() {
		return cover;
	}

	public int getEndTimeStamp() {
		return endTimeStamp;
	}

	public int getJoinUserCount() {
		return joinUserCount;
	}

	public String getMeetingId() {
		return meetingId;
	}

	public String getName() {
		return name;
	}

	public int getStartTimeStamp() {
		return startTimeStamp;
	}

	public String getStatus() {
		return status;
	}

	public boolean isHasEnded() {
		// Calling equals on the constant keeps a null status from throwing.
		return STATUS_END.equals(status);
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setEndTimeStamp(int endTimeStamp) {
		this.endTimeStamp = endTimeStamp;
	}

	public void setJoinUserCount(int joinUserCount) {
		this.joinUserCount = joinUserCount;
	}

	public void setMeetingId(String meetingId) {
		this.meetingId = meetingId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStartTimeStamp(int startTimeStamp) {
		this.startTimeStamp = startTimeStamp;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "Meeting [cover=" + cover + ", name=" + name + ", meetingId=" + meetingId + ", status=" + status + ", startTimeStamp=" + startTimeStamp
				+ ", endTimeStamp=" + endTimeStamp + ", joinUserCount=" + joinUserCount + "]";
	}

}
