package cn.ixletro.dig.data.model;

import android.text.TextUtils;

/**
 * 下单后的支付参数：支付宝用 orderInfo，微信用其余各项。
 */
public class PayInfo extends Model {

    public String orderId;
    /** 支付宝订单串 */
    public String orderInfo;
    public String appId;
    public String partnerId;
    public String prepayId;
    public String noncestr;
    public String timestamp;
    public String packageName;
    public String sign;

    /**
     * True when there is an order and the parameters of one of the two ways to pay.
     */
    public boolean isDataValid() {
        return !TextUtils.isEmpty(orderId) && (!TextUtils.isEmpty(orderInfo) || !TextUtils.isEmpty(prepayId));
    }
}
