/*
 * Chrome callbacks for a MraidView that log console output and custom-view events, show a
 * ProgressBar while video loads, and drop JavaScript alerts once the hosting activity is
 * finishing. Everything else keeps the base WebChromeClient behaviour.
 */
package com.zalmefen.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class MraidView$3
  extends WebChromeClient
{
  private static final String CLASSTAG = "WebChromeClient";
  final MraidView mraidView;
  private ViewGroup holder = null;
  private WebChromeClient.CustomViewCallback customViewCallback = null;
  private SurfaceView customSurfaceView = null;
  
  MraidView$3(MraidView mraidView)
  {
    this.mraidView = mraidView;
  }
  
  public View getVideoLoadingProgressView()
  {
    Log.d("MraidView-WebChromeClient", "getVideoLoadingProgressView");
    return new ProgressBar(this.mraidView.getContext());
  }
  
  public void onConsoleMessage(String message, int lineNumber, String sourceId)
  {
    Log.d("MraidView-WebChromeClient", message + " -- From line " + lineNumber + " of " + sourceId);
  }
  
  @TargetApi(8)
  public boolean onConsoleMessage(ConsoleMessage consoleMessage)
  {
    consoleMessage.message();
    consoleMessage.lineNumber();
    consoleMessage.sourceId();
    consoleMessage.message();
    return super.onConsoleMessage(consoleMessage);
  }
  
  public void onHideCustomView()
  {
    Log.d("MraidView-WebChromeClient", "onHideCustomView");
    super.onHideCustomView();
  }
  
  public boolean onJsAlert(WebView view, String url, String message, JsResult result)
  {
    Log.d("MraidView-WebChromeClient", message);
    // The view's context must be an Activity, or this cast throws. A finishing activity cannot
    // show a dialog, so the alert is cancelled and counted as handled; otherwise false lets the
    // WebView show its default alert.
    if (((Activity)this.mraidView.getContext()).isFinishing())
    {
      result.cancel();
      return true;
    }
    return false;
  }
  
  public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback)
  {
    Log.d("MraidView-WebChromeClient", "onShowCustomView");
    super.onShowCustomView(view, callback);
  }
}
