/*
 * Receives WeChat payment results. The api built by PayWeChat is handed each incoming intent, both
 * in onCreate and in onNewIntent, with this activity as handler. A response whose a() returns 5 is
 * turned into a pay status and reported to PayManager. The activity finishes after any response.
 */
package cn.ixletro.dig.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.ixletro.dig.logic.pay.PayManager;
import cn.ixletro.dig.logic.pay.PayWeChat;

import com.g.a.b.g.a_2;
import com.g.a.b.g.b_2;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements b_2 {
  private a_2 api;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    this.api = PayWeChat.createApi(this);
    this.api.a(this.getIntent(), this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replaces the stored intent so that later getIntent calls see the new one.
    this.setIntent(intent);
    this.api.a(intent, this);
  }

  @Override
  public void a(com.g.a.b.d.a_2 request) {
  }

  @Override
  public void a(com.g.a.b.d.b_2 response) {
    if (response.a() == 5) {
      PayManager.reportPayResult(2, PayWeChat.toPayStatus(response));
    }
    this.finish();
  }
}
