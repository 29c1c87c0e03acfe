package cn.ixletro.dig.ui.wrap_lay;

/**
 * Splits the seconds between two timestamps into days, hours, minutes and seconds, and notes
 * whether the end time has passed.
 */
class CountRemainTime {

	public CountRemainTime(boolean isShowSecond) {
		isEnded = false;
		valid = true;
		showSecond = false;
		showSecond = isShowSecond;
	}

	public void computeRemain(int sysTimeStamp, int endTimeStamp) {
		// Non-positive input clears valid and leaves the other fields as they were; no path here
		// sets valid back to true.
		if (sysTimeStamp <= 0 || endTimeStamp <= 0) {
			valid = false;
			return;
		}
		int remain = endTimeStamp - sysTimeStamp;
		if (remain <= 0) {
			isEnded = true;
			day = 0;
			hour = 0;
			minute = 0;
			second = 0;
		} else {
			isEnded = false;
			// Example: remain 90061 gives day 1, hour 1 (25 % 24), minute 1 (1501 % 60) and second
			// 1.
			day = remain / 3600 / 24;
			hour = remain / 3600 % 24;
			minute = remain / 60 % 60;
			second = remain % 60;
			// Without seconds shown, less than a minute left reads as one minute
			if (!showSecond && day == 0 && hour == 0 && minute == 0)
				minute = 1;
		}
	}

	@Override
	public String toString() {
		return (new StringBuilder()).append("CountRemainTime{day=").append(day)
				.append(", hour=").append(hour).append(", minute=")
				.append(minute).append(", second=").append(second)
				.append(", isEnded=").append(isEnded)
				.append(", isShowSecond=").append(showSecond).append("}")
				.toString();
	}

	int day;
	int hour;
	int minute;
	int second;
	boolean isEnded;
	boolean valid;
	private boolean showSecond;
}
