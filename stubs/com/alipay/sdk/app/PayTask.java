// Stand-in for the Alipay SDK: a payment that is never made unless a test says so.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * No Alipay client is here, so every payment ends as cancelled by the user (resultStatus 6001).
 * Only a test's own setPaid(true) makes it answer paid (9000).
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
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
