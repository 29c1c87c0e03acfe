// Stand-in for the WeChat SDK (under the app's short name): makes the API object (WXAPIFactory).
package com.g.a.b.g;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * No WeChat client is here. A payment request is answered as the client would: the app's
 * wxapi.WXPayEntryActivity is started with the answer, which is "cancelled" (-2) unless a test's
 * own setPaid(true) makes it "done" (0).
 */
public class c_2 {

    /** The API level reported: the first that supports payment. */
    private static final int PAY_SUPPORTED_SDK_INT = 0x22000001;

    private static final String EXTRA_TYPE = "wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "wxapi_baseresp_errcode";

    /** Test hook: every request sent, oldest first. */
    public static final List<com.g.a.b.d.a_2> SENT = Collections.synchronizedList(new ArrayList<com.g.a.b.d.a_2>());

    private static volatile boolean paid;

    /**
     * Test hook: whether the following payments succeed.
     */
    public static void setPaid(boolean paid) {
        c_2.paid = paid;
    }

    public static a_2 a(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext() == null ? context : context.getApplicationContext());
    }

    private static final class Api implements a_2 {

        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public int a() {
            return PAY_SUPPORTED_SDK_INT;
        }

        /**
         * Records the request. A payment's answer goes to the app's WXPayEntryActivity; false
         * when the app has none.
         */
        @Override
        public boolean a(com.g.a.b.d.a_2 request) {
            SENT.add(request);
            if (request.a() == 5) {
                Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(EXTRA_TYPE, 5);
                intent.putExtra(EXTRA_ERR_CODE, paid ? 0 : -2);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean a(Intent intent, b_2 handler) {
            if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != 5) {
                return false;
            }
            com.g.a.b.f.b_2 response = new com.g.a.b.f.b_2();
            response.a = intent.getIntExtra(EXTRA_ERR_CODE, -2);
            handler.a(response);
            return true;
        }
    }
}
