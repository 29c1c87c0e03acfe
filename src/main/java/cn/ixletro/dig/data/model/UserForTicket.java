/*
 * Records one ticket purchase by a user: who paid, their nickname and avatar, the order and ticket
 * ids, the number of tickets, the price and the payment date. It has only fields and accessors; no
 * value is checked or derived here.
 */
package cn.ixletro.dig.data.model;

public class UserForTicket extends Model {

	/*** 用户id */
	public String userId;
	/*** 订单id */
	public String orderId;
	/*** 昵称 */
	public String nickName;
	/*** 支付用户头像 */
	public String cover;
	/*** 支付时间 */
	public int payDate;
	/*** 购票张数 */
	public int num;
	/*** 价格 */
	public float price;
	/*** 唯一标识 */
	public String ticketId;
	/*** 用户身份 */
	public String userType;

	public String getCover() {
		return cover;
	}

	public String getNickName() {
		return nickName;
	}

	public int getNum() {
		return num;
	}

	public String getOrderId() {
		return orderId;
	}

	public int getPayDate() {
		return payDate;
	}

	/**
	 * price is a float, so a value such as 0.1 is held only approximately.
	 */
	public float getPrice() {
		return price;
	}

	public String getTicketId() {
		return ticketId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserType() {
		return userType;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPayDate(int payDate) {
		this.payDate = payDate;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}


}
