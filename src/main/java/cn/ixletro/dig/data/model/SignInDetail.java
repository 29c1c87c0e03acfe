/*
 * Bundles the server's current date with the user's sign-in records and the timestamps of past
 * consecutive sign-ins. The lists are stored as given and have no default value, so their getters
 * return null until they are set.
 */
package cn.ixletro.dig.data.model;

import java.util.List;

public class SignInDetail extends Model {

	/**
	 * 当前的服务器日期
	 */
	public int nowDate;
	/**
	 * 每一次签到记录
	 */
	public List<SignInRecord> obj;
	/**
	 * 历史连续签到记录
	 */
	public List<Integer> timestampArray;



	public int getNowDate() {
		return nowDate;
	}
	public List<SignInRecord> getObj() {
		return obj;
	}
	public List<Integer> getTimestampArray() {
		return timestampArray;
	}
	public void setNowDate(int nowDate) {
		this.nowDate = nowDate;
	}
	public void setObj(List<SignInRecord> obj) {
		this.obj = obj;
	}

	public void setTimestampArray(List<Integer> timestampArray) {
		this.timestampArray = timestampArray;
	}

	@Override
	public String toString() {
		return "SignInDetail [obj=" + obj + ", timestampArray=" + timestampArray + ", nowDate=" + nowDate + "]";
	}

}
