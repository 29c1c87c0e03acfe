/*
 * WebView that reports its scroll position as arg1 of a Message sent to the Handler given by
 * setHandler. It reports both on scroll changes and on list scroll state changes. setHandler must
 * be called before any scrolling, since both paths send to that handler.
 */
package com.zalmefen.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;

public class ScrollableWebView
  extends WebView
  implements ViewTreeObserver.OnScrollChangedListener, AbsListView.OnScrollListener
{
  Handler handler;
  
  public ScrollableWebView(Context context)
  {
    super(context);
  }
  
  public ScrollableWebView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public ScrollableWebView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
  
  @TargetApi(11)
  public void onScrollChanged()
  {
    Message message = new Message();
    // Position is scrollY divided by the scaled content height, truncated to an int: 300 px
    // scrolled of 1000 px content at scale 1 gives 0.3, which is sent as 0. Below API 11 it is
    // always 0.
    message.arg1 = Build.VERSION.SDK_INT >= 11 ? (int)(getScrollY() / (getContentHeight() * getScaleY())) : 0;
    this.handler.sendMessage(message);
    Log.e("MSG", "Send_2");
  }
  
  @TargetApi(11)
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    int position = 0;
    Message message = new Message();
    if (Build.VERSION.SDK_INT >= 11) {
      // Touch scroll (1) and fling (2) compute the position in the same way, while idle and any
      // other state send 0.
      switch (scrollState)
      {
      case 1: 
        position = (int)(getScrollY() / (getContentHeight() * getScaleY()));
        break;
      case 2: 
        position = (int)(getScrollY() / (getContentHeight() * getScaleY()));
        break;
      default: 
        break;
      }
    }
    message.arg1 = position;
    this.handler.sendMessage(message);
  }
  
  public void setHandler(Handler handler)
  {
    this.handler = handler;
  }
}
