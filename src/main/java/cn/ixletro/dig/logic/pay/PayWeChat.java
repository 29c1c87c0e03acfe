/*
 * Sends WeChat pay requests through one api object that is made when the class is built. When a
 * check fails, the status goes straight back through PayManager.reportPayResult as pay type 2.
 * toPayStatus turns a response into the same status numbers.
 */
package cn.ixletro.dig.logic.pay;

import android.content.Context;

import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.NetworkUtils;

public class PayWeChat {
    private com.g.a.b.g.a_2 api;

    public PayWeChat(Context appContext) {
        api = createApi(appContext);
    }

    /**
     * A response field a of 0 gives 1 and -2 gives 4. Any other value, or a null response, gives
     * 2.
     */
    public static int toPayStatus(com.g.a.b.d.b_2 resp) {
        int status = 2;
        if (resp != null) {
            switch (resp.a) {
                case 0:
                    status = 1;
                    break;
                case -2:
                    status = 4;
                    break;
            }
        }
        return status;
    }

    public static com.g.a.b.g.a_2 createApi(Context context) {
        return com.g.a.b.g.c_2.a(context, "YOUR_WECHAT_APP_ID", false);
    }

    /**
     * A null request does nothing. If api.a() is below the fixed threshold, status 6 is reported.
     * If no network is available, status 5 is reported instead. The request is sent only after
     * both checks pass.
     */
    void sendPayRequest(com.g.a.b.f.a_2 req) {
        if (req != null) {
            final boolean installed = api.a() >= 570425345;
            if (!installed) {
                PayManager.reportPayResult(2, 6);
            } else if (!NetworkUtils.isNetworkAvailable(JoyApp.getInstance())) {
                PayManager.reportPayResult(2, 5);
            } else {
                api.a(req);
            }
        }
    }
}
