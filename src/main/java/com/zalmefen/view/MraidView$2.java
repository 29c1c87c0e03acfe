/*
 * Tracks how the ad page loads and routes the links it opens. A finished load, unless it already
 * timed out, marks the page finished, notifies onReady, stops the asset timer, records the default
 * size and marks assets VALID. A load error or an SSL error reports onError, stops the timer and
 * marks assets INVALID. Links go to the listener, the dialer, mail, or an external viewer.
 */
package com.zalmefen.view;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalmefen.controller.MraidUtilityController$AssetStatus;

class MraidView$2
  extends WebViewClient
{
  final MraidView mraidView;
  
  MraidView$2(MraidView mraidView)
  {
    this.mraidView = mraidView;
  }
  
  public void onLoadResource(WebView view, String url)
  {
    Log.d("MraidView-WebViewClient-onLoadResource", url);
    Log.d("View", "lr:" + url);
  }
  
  public void onPageFinished(WebView view, String url)
  {
    Log.d("MraidView-WebViewClient-onPageFinished", url);
    // Once the timer in MraidView$11 has set isLoadingTimeout, a late finish never reports ready
    // after onError.
    if (!this.mraidView.isLoadingTimeout.get())
    {
      this.mraidView.bPageFinished = true;
      if (this.mraidView.mListener != null) {
        this.mraidView.mListener.onReady();
      }
      this.mraidView.stopAdAssetTimer();
      // The default size is kept in density-independent units, so a 500 px tall view at density
      // 2.5 gives 200.
      this.mraidView.mDefaultHeight = ((int)(this.mraidView.getHeight() / this.mraidView.mDensity));
      this.mraidView.mDefaultWidth = ((int)(this.mraidView.getWidth() / this.mraidView.mDensity));
      this.mraidView.mUtilityController.setAssetStatus(MraidUtilityController$AssetStatus.VALID);
      this.mraidView.mUtilityController.init(this.mraidView.mDensity);
    }
  }
  
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    Log.d("MraidView-WebViewClient-onReceivedError", "error:" + description);
    if (this.mraidView.mListener != null) {
      this.mraidView.mListener.onError();
    }
    this.mraidView.stopAdAssetTimer();
    this.mraidView.mUtilityController.setAssetStatus(MraidUtilityController$AssetStatus.INVALID);
    super.onReceivedError(view, errorCode, description, failingUrl);
  }
  
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
  {
    if (this.mraidView.mListener != null) {
      this.mraidView.mListener.onError();
    }
    this.mraidView.stopAdAssetTimer();
    this.mraidView.mUtilityController.setAssetStatus(MraidUtilityController$AssetStatus.INVALID);
    // Cancelling abandons the load on any SSL error instead of going on with it.
    handler.cancel();
  }
  
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    boolean handled = true;
    Log.d("MraidView-WebViewClient-shouldOverrideUrlLoading", url);
    Uri uri = Uri.parse(url);
    try
    {
      if ((this.mraidView.mListener != null) && (this.mraidView.isRegisteredProtocol(uri)))
      {
        this.mraidView.mListener.handleRequest(url);
      }
      else if (url.startsWith("tel:"))
      {
        Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from whatever context the view holds.
        dialIntent.addFlags(268435456);
        this.mraidView.getContext().startActivity(dialIntent);
      }
      else if (url.startsWith("mailto:"))
      {
        Intent mailIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        mailIntent.addFlags(268435456);
        this.mraidView.getContext().startActivity(mailIntent);
      }
      else if (!url.startsWith("mraid://"))
      {
        // While the embedded browser flag is set, one link is swallowed and the flag is reset, so
        // the next link opens externally again.
        if (!this.mraidView.getEmbeddedBrowserOpened())
        {
          Intent viewIntent = new Intent();
          viewIntent.setAction("android.intent.action.VIEW");
          viewIntent.setData(uri);
          viewIntent.addFlags(268435456);
          this.mraidView.getContext().startActivity(viewIntent);
        }
        else
        {
          this.mraidView.setEmebeddedBrowserOpen(false);
        }
      }
    }
    catch (Exception e)
    {
      // A failure above, including one inside the listener, retries as a plain VIEW intent. If
      // that fails too, returning false lets the WebView load the URL itself.
      try
      {
        Intent fallbackIntent = new Intent();
        fallbackIntent.setAction("android.intent.action.VIEW");
        fallbackIntent.setData(uri);
        fallbackIntent.addFlags(268435456);
        this.mraidView.getContext().startActivity(fallbackIntent);
      }
      catch (Exception e1)
      {
        handled = false;
      }
    }
    return handled;
  }
}
