/*
 * Holds one ticket tier of a performance and works out what the purchase screen shows from the raw
 * fields. Status and type are plain ints compared against the constants below. The price and count
 * helpers turn negative or unset values into usable numbers. getCanBuyCount combines remainNum,
 * limitedUserNum and userPayNum through isNoRemainNum and isLimitForUserNum, so all three fields
 * should be filled before it is read.
 */
package cn.ixletro.dig.data.model;

import java.io.Serializable;
import cn.ixletro.dig.R;

public class PerformTicket extends Model implements Serializable {

	/**
	 * Expected values of status; any other value makes all three isStatus checks return false.
	 */
	public static final int STATUS_SOON = 1;
	public static final int STATUS_SELLING = 2;
	public static final int STATUS_STOP = 3;

	/**
	 * Expected values of type; getTypeTxtResId treats every value except TYPE_PRE_SELLING as live
	 * selling.
	 */
	public static final int TYPE_PRE_SELLING = 1;
	public static final int TYPE_LIVE_SELLING = 2;

	/**
	 * 当前最新价格
	 */
	public float discountPrice;

	/**
	 * 结束时间
	 */
	public int endDate;

	/**
	 * 当前用户最多能购买的数量
	 */
	public int limitedUserNum;

	/**
	 * 单张原价
	 */
	public float price;

	/**
	 * 当前剩余票数
	 */
	public int remainNum;

	/**
	 * 开始时间
	 */
	public int showTime;

	/**
	 * 当前状态 1-即将开始 2-开售中 3-停售
	 */
	public int status;

	public String ticketId;

	/**
	 * 票档名称
	 */
	public String title;

	/**
	 * 类型 1-预售 2-直播
	 */
	public int type;

	/**
	 * 当前用户已购买的数量
	 */
	public int userPayNum;
	public String cover;


	public String getCover() {
		return cover;
	}

	public float getDiscountPrice() {
		return discountPrice;
	}

	public int getEndDate() {
		return endDate;
	}

	public int getLimitedUserNum() {
		return limitedUserNum;
	}

	/**
	 * 获得票价，原票价
	 * @return
	 */
	public float getOriginTicketPrice(){
		// A negative price is reported as 0, e.g. -5 gives 0.0 while 80 gives 80.
		return price < 0 ? 0.0f:price ;
	}

	public float getPrice() {
		return price;
	}

	public int getRemainNum() {
		return remainNum;
	}

	/**
	 * 选择的类型的票价
	 * @return
	 */
	public float getSellingTicketPrice(){
		// A discount of 0 or less counts as no discount: discountPrice 0 with price 80 gives 80,
		// while discountPrice 60 gives 60.
		return (discountPrice <= 0) ? getOriginTicketPrice():discountPrice;
	}

	public int getShowTime() {
		return showTime;
	}

	public int getStatus() {
		return status;
	}

	public String getTicketId() {
		return ticketId;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public int getTypeTxtResId(){
		return getTypeTxtResId(type);
	}

	/**
	 * 类型名称对应的文本id
	 * @param type
	 * @return
	 */
	public static int getTypeTxtResId(int type){
		// Only 1 selects the pre-selling text; 2, 0 and any unknown type all get the live-selling
		// text.
		return (TYPE_PRE_SELLING == type) ? R.string.ticket_type_pre_selling : R.string.ticket_type_live_selling;
	}


	public int getUserPayNum() {
		return userPayNum;
	}

	/**
	 * 剩余可购买数量
	 * @return
	 */
	public int getCanBuyCount(){
		int count = 0;
		if(!isNoRemainNum()) {
			if(isLimitForUserNum()){
				// Quota still open to this user, e.g. limit 5 with 2 bought leaves 3; the smaller
				// of this and remainNum wins, so with 10 tickets left the result is 3 and with 2
				// left it is 2.
				int otherRemain = (limitedUserNum - userPayNum);
				if(otherRemain > remainNum){
					count = remainNum;
				}else{
					// Buying past the limit makes otherRemain negative, e.g. limit 5 with 6 bought
					// gives -1, which is clamped to 0.
					count = otherRemain < 0 ? 0:otherRemain;
				}
			}else{
				//没有限制用户数量
				count = remainNum;
			}
		}
		return count;
	}
	/**
	 * 限制了用户可以购买的数量
	 * @return true 限制了购买数量
	 */
	public boolean isLimitForUserNum(){
		// A limit of 0 or below means no per-user quota, so only remainNum caps the count.
		return limitedUserNum > 0;
	}

	/**
	 * 票已经售光了
	 * @return true 售光
	 */
	public boolean isNoRemainNum(){
		return remainNum <= 0;
	}

	public boolean isStatusSelling(){
		return STATUS_SELLING == status;
	}

	public boolean isStatusSoon(){
		return STATUS_SOON == status;
	}

	public boolean isStatusStopSell(){
		return STATUS_STOP == status;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setDiscountPrice(float discountPrice) {
		this.discountPrice = discountPrice;
	}

	public void setEndDate(int endDate) {
		this.endDate = endDate;
	}

	public void setLimitedUserNum(int limitedUserNum) {
		this.limitedUserNum = limitedUserNum;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setRemainNum(int remainNum) {
		this.remainNum = remainNum;
	}

	public void setShowTime(int showTime) {
		this.showTime = showTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserPayNum(int userPayNum) {
		this.userPayNum = userPayNum;
	}


}
