/*
 * WebView that keeps double taps from reaching the WebView's own handling. Touches first go to a
 * GestureDetector whose listener flags double taps, and while that flag is recent, touches are
 * consumed without being passed on. Only events whose action pointer has id 0 are processed.
 * Throwables from the WebView's touch handling are logged instead of thrown.
 */
package com.zalmefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class UnZoomableOrScrollableWebView
  extends WebView
{
  public static final String CLASSTAG = "UnZoomableOrScrollableWebView";
  protected GestureDetector gestureDetector;
  /**
   * Set by the gesture listener on a double tap, and read and cleared by onTouchEvent.
   */
  AtomicBoolean mPreventAction = new AtomicBoolean(false);
  AtomicLong mPreventActionTime = new AtomicLong(0L);
  
  public UnZoomableOrScrollableWebView(Context context)
  {
    super(context);
    this.gestureDetector = new GestureDetector(context, new UnZoomableOrScrollableWebView$GestureListener(this));
  }
  
  public UnZoomableOrScrollableWebView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.gestureDetector = new GestureDetector(context, new UnZoomableOrScrollableWebView$GestureListener(this));
  }
  
  public UnZoomableOrScrollableWebView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.gestureDetector = new GestureDetector(context, new UnZoomableOrScrollableWebView$GestureListener(this));
  }
  
  public boolean onTouchEvent(MotionEvent event)
  {
    boolean handled = true;
    // Events from any other pointer, such as a second finger, skip this block and return true
    // without being processed.
    if (event.getPointerId(event.getActionIndex()) == 0)
    {
      this.gestureDetector.onTouchEvent(event);
      // If the timeout were 300 ms and a double tap happened at 1000 ms, touches up to 1300 ms are
      // swallowed. The first later touch clears the flag and goes through.
      if (this.mPreventAction.get())
      {
        // swallow touches within the double-tap window after a double tap
        if (System.currentTimeMillis() - this.mPreventActionTime.get() <= ViewConfiguration.getDoubleTapTimeout()) {
          return handled;
        }
        this.mPreventAction.set(false);
      }
      // If the WebView throws, the event still counts as handled and the error is only logged.
      try
      {
        handled = super.onTouchEvent(event);
      }
      catch (Throwable t)
      {
        if ((t != null) && (t.getMessage() != null)) {
          Log.e("UnZoomableOrScrollableWebView", t.getMessage());
        } else {
          Log.e("UnZoomableOrScrollableWebView", "Some versions of the OS get messed up when they aren't able to process all onTouch events!");
        }
      }
    }
    return handled;
  }
}
