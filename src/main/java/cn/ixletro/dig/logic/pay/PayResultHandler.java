/*
 * Turns an Alipay result into a pay status on the main thread. startPay runs PayRunnable on a new
 * thread, that runnable posts the raw result back through handler as message 1, and handleMessage
 * parses it and reports it under pay type 1.
 */
package cn.ixletro.dig.logic.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

public class PayResultHandler implements Handler.Callback {
    Handler handler = new Handler(Looper.getMainLooper(),this);

    /**
     * An empty payInfo starts no thread and reports nothing, so the payment stays unreported.
     */
    void startPay(Activity activity, String payInfo) {
        if (!TextUtils.isEmpty(payInfo)) {
            final Runnable payRunnable = new PayRunnable(this, activity, payInfo);
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Maps the status string "8000" to 3, "6001" to 4 and "6002" to 5, with 9000 as in the
     * existing note. Any other string gives 2. Messages other than 1 are ignored but still marked
     * handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                int pay_status = TextUtils.equals(resultStatus, "9000") ? 1
                        : TextUtils.equals(resultStatus, "8000") ? 3
                        : TextUtils.equals(resultStatus, "6001") ? 4
                        : TextUtils.equals(resultStatus, "6002") ? 5
                        : 2;
                PayManager.reportPayResult(1, pay_status);
                break;
        }
        return true;
    }
}
