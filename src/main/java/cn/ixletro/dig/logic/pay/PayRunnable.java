/*
 * Runs the Alipay PayTask off the main thread. It then hands the result string to the owner's
 * main-looper handler as message 1, where PayResultHandler.handleMessage parses it.
 */
package cn.ixletro.dig.logic.pay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {
    final PayResultHandler owner;
    final Activity activity;
    final String payInfo;

    PayRunnable(PayResultHandler owner, Activity activity, String payInfo) {
        this.owner = owner;
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        String result = new PayTask(activity).pay(payInfo, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        owner.handler.sendMessage(msg);
    }
}
