// Stand-in for the Alipay SDK: a payment that is never made unless a test says so.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * No Alipay client is here, so every payment ends as cancelled by the user (resultStatus 6001).
 * Only a test's own setPaid(true) makes it answer paid (9000); a paid payment is then reported to
 * the order's notify_url, as Alipay tells the seller's server.
 */
public class PayTask {

    /** Test hook: the order info of every payment asked for, oldest first. */
    public static final List<String> ORDERS = Collections.synchronizedList(new ArrayList<String>());

    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /**
     * Test hook: whether the following payments succeed.
     */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    /**
     * Answers in Alipay's result form: resultStatus={...};memo={...};result={...}.
     */
    public String pay(String orderInfo, boolean showLoading) {
        ORDERS.add(orderInfo);
        if (paid) {
            notifySeller(orderInfo);
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }

    /** Posts out_trade_no and trade_status=TRADE_SUCCESS to the notify_url the order names. */
    private static void notifySeller(String orderInfo) {
        String url = field(orderInfo, "notify_url");
        if (url == null) {
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String body = "out_trade_no=" + URLEncoder.encode(String.valueOf(field(orderInfo, "out_trade_no")), "UTF-8")
                    + "&trade_status=TRADE_SUCCESS";
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            // The seller hears nothing; the payment itself is still made.
        }
    }

    /** The value of key="value" in an order string, or null. */
    private static String field(String orderInfo, String key) {
        Matcher m = Pattern.compile("(?:^|&)" + key + "=\"([^\"]*)\"").matcher(orderInfo == null ? "" : orderInfo);
        return m.find() ? m.group(1) : null;
    }
}
