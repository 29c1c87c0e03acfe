/*
 * Carries one mall order as public fields with getters and setters: the goods and quantity, the
 * price, the receiver's contact details, a remark, a status string, the creation time and the
 * owning user. Equality and hashing use only oId, so two copies of the same order compare equal
 * even when their other fields differ. Orders with a null oId never compare equal to anything,
 * themselves included. toString prints every stored field.
 */
package cn.ixletro.dig.data.model;

/**
 * 乐园商城——订单
 * 
 */

public class MallOrder extends Model {

	/**
	 * Compare against status by calling equals on this constant, which returns false instead of
	 * throwing when status is null.
	 */
	public static final String STATUS_WAIT_SEND = "waitSend";
	/** 订单数量 */
	public int count;
	/** 商品封面 */
	public String goodsCover;
	/** 商品名称 */
	public String goodsName;
	/** 商品id */
	public String goodsId;
	/** 订单id */
	public String oId;
	/** 订单编号 */
	public String orderNum;
	/** 订单价格 */
	public int price;
	/** 收件人 */
	public String receiver;
	/** 收件人地址 */
	public String receiverAddress;
	/** 收件人电话 */
	public String receiverPhone;
	/** 订单备注 */
	public String remark;
	/** 订单状态：waitSend: 待发货（String） */
	public String status;
	/** 订单生成时间 */
	public int timestamp;
	/** 订单所属用户id */
	public String userId;

	@Override
	public boolean equals(Object o) {
		// Uses instanceof, so an instance of a subclass with the same oId also counts as equal.
		return o instanceof MallOrder && oId != null && oId.equals(((MallOrder) o).oId);
	}

	@Override
	public int hashCode() {
		// Stays consistent with equals, because equal orders share oId and therefore its hash; a
		// null oId hashes to 0.
		return oId == null ? 0 : oId.hashCode();
	}

	public int getCount() {
		return count;
	}

	public String getGoodsCover() {
		return goodsCover;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public int getPrice() {
		return price;
	}

	public String getReceiver() {
		return receiver;
	}

	public String getReceiverAddress() {
		return receiverAddress;
	}

	public String getReceiverPhone() {
		return receiverPhone;
	}

	public String getRemark() {
		return remark;
	}

	public String getStatus() {
		return status;
	}

	public int getTimestamp() {
		return timestamp;
	}

	public String getUserId() {
		return userId;
	}

	public String getoId() {
		return oId;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setGoodsCover(String goodsCover) {
		this.goodsCover = goodsCover;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public void setReceiverAddress(String receiverAddress) {
		this.receiverAddress = receiverAddress;
	}

	public void setReceiverPhone(String receiverPhone) {
		this.receiverPhone = receiverPhone;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setoId(String oId) {
		this.oId = oId;
	}

	@Override
	public String toString() {
		return "MallOrder [count=" + count + ", goodsCover=" + goodsCover + ", goodsName=" + goodsName + ", goodsId=" + goodsId + ", oId=" + oId
				+ ", orderNum=" + orderNum + ", price=" + price + ", receiver=" + receiver + ", receiverAddress=" + receiverAddress + ", receiverPhone="
				+ receiverPhone + ", remark=" + remark + ", status=" + status + ", timestamp=" + timestamp + ", userId=" + userId + "]";
	}

}
