/*
 * Holds the m3u8 playback address for a Youku video; isValid reports whether that address is
 * non-null and non-empty.
 */
package cn.ixletro.dig.data.model;

import android.text.TextUtils;

public class YoukuVideoUrl extends Model {

	/**
	 * m3u8 播放地址
	 */
	public String m3u8;

	public String getM3u8() {
		return m3u8;
	}

	public boolean isValid() {
		return !TextUtils.isEmpty(m3u8);
	}

	public void setM3u8(String m3u8) {
		this.m3u8 = m3u8;
	}

	@Override
	public String toString() {
		return "YoukuVideoUrl [m3u8=" + m3u8 + "]";
	}

}
