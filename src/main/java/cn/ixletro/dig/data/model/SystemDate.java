/*
 * Carries the server's current timestamp as a single int, with accessors and a logging string.
 */
package cn.ixletro.dig.data.model;

/**
 * 服务器时间
 * 
 */
public class SystemDate extends Model {

	public int sysTimeStamp;

	public int getSysTimeStamp() {
		return sysTimeStamp;
	}

	public void setSysTimeStamp(int sysTimeStamp) {
		this.sysTimeStamp = sysTimeStamp;
	}

	@Override
	public String toString() {
		return "SystemDate [sysTimeStamp=" + sysTimeStamp + "]";
	}

}
