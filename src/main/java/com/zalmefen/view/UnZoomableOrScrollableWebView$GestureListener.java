/*
 * Gesture callbacks for UnZoomableOrScrollableWebView. A double tap, or any event inside one, sets
 * mPreventAction and stores the current time, which onTouchEvent uses to swallow touches for the
 * double-tap timeout. Scrolls return false and are left unhandled here.
 */
package com.zalmefen.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class UnZoomableOrScrollableWebView$GestureListener
  extends GestureDetector.SimpleOnGestureListener
{
  final UnZoomableOrScrollableWebView unZoomableView;
  
  UnZoomableOrScrollableWebView$GestureListener(UnZoomableOrScrollableWebView unZoomableView)
  {
    this.unZoomableView = unZoomableView;
  }
  
  public boolean onDoubleTap(MotionEvent event)
  {
    this.unZoomableView.mPreventAction.set(true);
    this.unZoomableView.mPreventActionTime.set(System.currentTimeMillis());
    return true;
  }
  
  public boolean onDoubleTapEvent(MotionEvent event)
  {
    this.unZoomableView.mPreventAction.set(true);
    this.unZoomableView.mPreventActionTime.set(System.currentTimeMillis());
    return true;
  }
  
  public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY)
  {
    return false;
  }
}
