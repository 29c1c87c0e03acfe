/*
 * Holds one order, for a show ticket or a goods item, with status, payment and delivery fields.
 * Static predicates test a raw status int against the status constants, and the instance versions
 * pass this order's status to them. buildSendParams turns the order into parameters started from
 * DataLoader.buildParams. The getOrderTicket* accessors read the nested PerformTicket and return
 * defaults when it or its field is null. Equality and hash depend on orderId only.
 */
package cn.ixletro.dig.data.model;

import c.a.a.e.b_2;

import cn.ixletro.dig.logic.callback.DataLoader;

/**
 * 演出订单
 */
public class PerformOrder extends Model {

    /**
     * 未付款状态 1
     */
    public static final int STATUS_NON_PAY = 1;

    /**
     * 已付款 2
     */
    public static final int STATUS_PAID = 2;
    /**
     * 已发货状态 3
     */
    public static final int STATUS_DELIVER = 3;
    /**
     * UI 发送状态 ： -1
     */
    public static final int STATUS_FOR_UI_SEND = -1;

    /**
     * 无效状态 ： 0
     */
    public static final int STATUS_INVALID = 0;

    /**
     * 演出票
     */
    public static final int ORDER_TYPE_PERFORM = 1;

    /**
     * 周边商品
     */
    public static final int ORDER_TYPE_GODDS = 2;

    /**
     * 支付方式：支付宝 1
     */
    public static final int PAY_TYPE_ALIPAY = 1;

    /**
     * 支付方式：微信钱包 2
     */
    public static final int PAY_TYPE_WECHAT = 2;

    /**
     * 支付结果：成功
     */
    public static final int PAY_STATUS_SUCCESS = 1;

    /**
     * 支付结果：失败
     */
    public static final int PAY_STATUS_FAILED = 2;

    /**
     * 支付结果：进行中
     */
    public static final int PAY_STATUS_UNDERWAY = 3;

    /**
     * 订单创建时间
     */
    public int createDate;

    /**
     * 订单详情
     */
    public PerformTicket content;

    /**
     * 订单失效时间
     */
    public int endDate;

    /**
     * 留言信息
     */
    public String leaveMessage;

    /**
     * 所属的物流公司
     */
    public String logisticsCompany;

    /**
     * 配送单号
     */
    public String logisticsOrderNo;

    /**
     * 购买数量
     */
    public int num;

    /**
     * 订单id
     */
    public String orderId;

    /**
     * 标示是否需要发票
     */
    public String isVoucher;

    /**
     * 支付方式，1: 支付宝 2: 微信
     */
    public int payType;

    /**
     * 附件收货人信息
     */
    public String receiver;

    /**
     * 收货人电话
     */
    public String receiverPhone;

    /**
     * 收货人地址
     */
    public String receiverAddress;

    /**
     * 订单状态
     */
    public int status;

    /**
     * 订单的总价
     */
    public float totalPrice;

    /**
     * 添加收货人Id
     */
    public String rId;

    /**
     * 订单编号
     */
    public String orderNo;

    public PerformOrder() {
    }

    /**
     * 仅有订单号id
     */
    public PerformOrder(String orderId) {
        // Equality uses orderId only, so an order built with just an id equals any fully loaded
        // order with the same id and can serve as a lookup key.
        this.orderId = orderId;
    }

    /**
     * 判断是否处于未付款状态
     */
    public static boolean isForNonPaid(int status) {
        return STATUS_NON_PAY == status;
    }

    /**
     * 判断状态是否为 已付款 or 已发货
     */
    public static boolean isForPaidOrDeliver(int status) {
        // Two statuses count here: STATUS_PAID and STATUS_DELIVER. STATUS_NON_PAY, STATUS_INVALID
        // and STATUS_FOR_UI_SEND all give false.
        return STATUS_PAID == status || STATUS_DELIVER == status;
    }

    /**
     * 判断是否处于UI发送状态
     */
    public static boolean isForSend(int status) {
        // Matches only -1. A status left at its default 0 tests as invalid, not as send.
        return (STATUS_FOR_UI_SEND == status);
    }

    /**
     * 判断服务端状态是否为无效
     */
    public static boolean isStatusInvalid(int status) {
        return status == STATUS_INVALID;
    }

    /**
     * 拼装订单数据，用于订单发送服务端
     */
    public b_2 buildSendParams() {
        // Each value is turned into a string first. ticketId comes from getOrderTicketId, so it is
        // "" rather than null when content or its ticketId is missing. num 2 becomes "2".
        // totalPrice uses String.valueOf(float), so 120.5 becomes "120.5" and 120 becomes "120.0".
        // rId and isVoucher go in unchanged and may be null. A null leaveMessage is replaced by
        // "".
        b_2 params = DataLoader.buildParams();

        params.a("ticketId", getOrderTicketId());
        params.a("num", String.valueOf(num));
        params.a("totalPrice", String.valueOf(totalPrice));
        params.a("rId", rId);
        params.a("payType", String.valueOf(payType));
        params.a("isVoucher", isVoucher);
        params.a("leaveMessage", leaveMessage == null ? "" : leaveMessage);
        return params;
    }

    /**
     * 逻辑上认为ID为订单id，所以，主要判断订单id
     */
    @Override
    public boolean equals(Object o) {
        boolean result = (o instanceof PerformOrder);

        if (result) {
            PerformOrder order = (PerformOrder) o;
            // A null orderId makes this order unequal to everything, itself included, and hashCode
            // gives 0 for it.
            result = orderId != null && orderId.equals(order.getOrderId());
        }
        return result;
    }

    @Override
    public int hashCode() {
        return orderId == null ? 0 : orderId.hashCode();
    }

    public PerformTicket getContent() {
        return content;
    }

    public int getCreateDate() {
        return createDate;
    }

    public int getEndDate() {
        return endDate;
    }

    public String getIsVoucher() {
        return isVoucher;
    }

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getLogisticsOrderNo() {
        return logisticsOrderNo;
    }

    public int getNum() {
        return num;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderTicketCover() {
        // Returns "" instead of null when content or its cover is missing. The title and ticket id
        // accessors follow the same rule.
        return (content == null || content.cover == null) ? "" : content.cover;
    }

    public String getOrderTicketId() {
        return (content == null || content.ticketId == null) ? "" : content.ticketId;
    }

    /**
     * 获取演出票的演出时间
     */
    public int getOrderTicketShowTime() {
        // Falls back to 0 when content is null, the same value an unset int field holds.
        return content == null ? 0 : content.showTime;
    }

    public String getOrderTicketTitle() {
        return (content == null || content.title == null) ? "" : content.title;
    }

    /**
     * 演出票的 type, 1: 演出票， 2 : 商品票
     */
    public int getOrderTicketType() {
        // The 0 fallback for missing content matches neither ORDER_TYPE_PERFORM (1) nor
        // ORDER_TYPE_GODDS (2).
        return content == null ? 0 : content.type;
    }

    public int getPayType() {
        return payType;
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

    public int getStatus() {
        return status;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public String getrId() {
        return rId;
    }

    /**
     * 判断是否处于未付款状态
     */
    public boolean isForNonPaid() {
        // Same test as the static version, applied to this order's status field.
        return isForNonPaid(status);
    }

    /**
     * 判断是否处于已付款OR 已发货 状态
     */
    public boolean isForPaidOrDeliver() {
        return isForPaidOrDeliver(status);
    }

    /**
     * 判断是否处于UI发送状态
     */
    public boolean isForSend() {
        return isForSend(status);
    }

    /**
     * 订单是否是需要发票的
     */
    public boolean isOrderNeedBill() {
        // Only "1" means a bill is needed; null, "0" and any other text mean not.
        return "1".equals(isVoucher);
    }

    /**
     * 判断服务端状态是否为无效
     */
    public boolean isStatusInvalid() {
        return isStatusInvalid(status);
    }

    public void setContent(PerformTicket content) {
        this.content = content;
    }

    public void setCreateDate(int createDate) {
        this.createDate = createDate;
    }

    public void setEndDate(int endDate) {
        this.endDate = endDate;
    }

    public void setIsNeedBill(boolean isNeedBill) {
        // Writes "1" or "0", the form isOrderNeedBill reads. setIsVoucher below stores whatever
        // string it is given.
        this.isVoucher = isNeedBill ? "1" : "0";
    }

    public void setIsVoucher(String isVoucher) {
        this.isVoucher = isVoucher;
    }

    public void setLeaveMessage(String leaveMessage) {
        this.leaveMessage = leaveMessage;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public void setLogisticsOrderNo(String logisticsOrderNo) {
        this.logisticsOrderNo = logisticsOrderNo;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayType(int payType) {
        this.payType = payType;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setrId(String rId) {
        this.rId = rId;
    }
}
