/*
 * Tracks one payment at a time in static state that all instances share: the current pay id, its
 * order id and whether a result has been reported. pay picks Alipay or WeChat, and beginPayment
 * resets the state and creates a new id whose first character is the pay type. Each result path
 * ends in reportPayResult, which marks the id as reported and broadcasts its type, status and id.
 * Receivers use isPayResult to ignore broadcasts from older payments.
 */
package cn.ixletro.dig.logic.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.ixletro.dig.data.model.PayInfo;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.FormatUtils;

import java.util.HashMap;
import java.util.UUID;

public class PayManager {
    private PayResultHandler resultHandler;
    private PayWeChat wxPay;
    private static String currentPayId;
    private static HashMap<String, String> payResults = new HashMap<String, String>();
    private static HashMap<String, Boolean> payChecked = new HashMap<String, Boolean>();

    public PayManager(Context context) {
        resultHandler = new PayResultHandler();
        wxPay = new PayWeChat(context);
    }

    /**
     * Returns the order id stored for the current payment. It returns null if no payment has
     * begun.
     */
    public static String getPayResult() {
        return payResults.get(currentPayId);
    }

    /**
     * Puts the pay type in front of a random UUID, so type 2 gives "2" followed by 36 UUID
     * characters. This only works while pay types stay single-digit, because payTypeOf reads one
     * character.
     */
    private static String generatePayId(int payType) {
        return payType + UUID.randomUUID().toString();
    }

    /**
     * Reads the first character back as the pay type, so "2…" gives 2. A null or empty id gives 1.
     */
    private static int payTypeOf(String payId) {
        return (!TextUtils.isEmpty(payId)) ? FormatUtils.parseIntOr(payId.substring(0, 1)) : 1;
    }

    /**
     * Stamps the broadcast with the current id rather than a caller-supplied one. A result that
     * arrives after a new payment has started is therefore tagged with the new id.
     */
    public static void reportPayResult(int payType, int status) {
        payChecked.put(currentPayId, true);
        final Bundle bundle = new Bundle();
        bundle.putInt("pay_type", payType);
        bundle.putInt("pay_status", status);
        bundle.putString("pay_id", currentPayId);
        JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.Pay", bundle);
    }

    /**
     * Clears both maps before storing the new id. Any earlier payment's order id and reported flag
     * are dropped, so its later timeout check no longer matches.
     */
    private void beginPayment(int payType, String orderId) {
        payResults.clear();
        currentPayId = generatePayId(payType);
        payResults.put(currentPayId, orderId);
        payChecked.clear();
        payChecked.put(currentPayId, false);
    }

    /**
     * Type 1 goes to Alipay and type 2 to WeChat. Any other type returns "" and leaves the current
     * payment untouched.
     */
    public String pay(Activity activity, PayInfo info, int payType) {
        switch (payType) {
            case 1:
                startAlipay(activity, info);
                break;
            case 2:
                payByWeChat(info);
                break;
            default:
                return "";
        }
        return currentPayId;
    }

    private void startAlipay(Activity activity, PayInfo info) {
        if (info != null) {
            beginPayment(1, info.orderId);
            resultHandler.startPay(activity, info.orderInfo);
        }
    }

    /**
     * beginPayment must run before the request is sent. sendPayRequest can call reportPayResult at
     * once, and the report must then carry this payment's id.
     */
    private void payByWeChat(PayInfo info) {
        if (info != null) {
            beginPayment(2, info.orderId);
            com.g.a.b.f.a_2 req = new com.g.a.b.f.a_2();
            req.c = info.appId;
            req.d = info.partnerId;
            req.e = info.prepayId;
            req.f = info.noncestr;
            req.g = info.timestamp;
            req.h = info.packageName;
            req.i = info.sign;
            wxPay.sendPayRequest(req);
        }
    }

    /**
     * Reports status 4 only when payId is the current payment and no result has been reported yet.
     * An earlier report sets the flag to true, so this step is skipped.
     */
    public static void markPayTimeout(String payId) {
        if (!TextUtils.isEmpty(payId) && payId.equals(currentPayId) && payChecked.containsKey(payId) && !payChecked.get(payId)) {
            reportPayResult(payTypeOf(payId), 4);
        }
    }

    public static boolean isPayResult(Bundle bundle) {
        return (bundle != null) && currentPayId != null && currentPayId.equals(bundle.getString("pay_id"));
    }
}
