/*
 * Timer task that posts its progress check to the main looper, where the WebView may be read.
 * mProgress and mCount keep their values from one tick to the next.
 */
package com.zalmefen.view;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

class MraidView$WebPageLoadingTimeOut
  extends TimerTask
{
  final MraidView mraidView;
  int mProgress = 0;
  int mCount = 0;
  Handler handler = new Handler(Looper.getMainLooper());
  
  MraidView$WebPageLoadingTimeOut(MraidView mraidView)
  {
    this.mraidView = mraidView;
  }
  
  public void run()
  {
    this.handler.post(new MraidView$WebPageLoadingTimeOut$1(this));
  }
}
