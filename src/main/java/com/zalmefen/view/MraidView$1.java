/*
 * Handles control messages for a MraidView, with each message code choosing one action: resize the
 * layout, close by current view state, hide or show, expand, play media, or report an error. Most
 * branches change the native view and then inject a window.mraidview.fireChangeEvent or
 * fireErrorEvent script, so the page's idea of state follows the native one. Values arrive in the
 * message Bundle under fixed keys, and escapeJsString makes text safe to embed in those scripts.
 */
package com.zalmefen.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import com.zalmefen.ad.interfaces.IAdContants$MessageSender;
import com.zalmefen.ad.interfaces.IAdContants$MraidCloseRegionPosition;
import com.zalmefen.ad.interfaces.IAdContants$ViewState;

class MraidView$1
  extends Handler
{
  final MraidView mraidView;
  
  MraidView$1(MraidView mraidView)
  {
    this.mraidView = mraidView;
  }
  
  public void handleMessage(Message message)
  {
    Bundle data = message.getData();
    switch (message.what)
    {
    case 1000: // resize
      this.mraidView.mViewState = IAdContants$ViewState.RESIZED;
      ViewGroup.LayoutParams layoutParams = this.mraidView.getLayoutParams();
      data.getInt("resize_height", layoutParams.height);
      data.getInt("resize_width", layoutParams.width);
      data.getInt("resize_offset_x", 0);
      data.getInt("resize_offset_y", 0);
      IAdContants$MraidCloseRegionPosition.parse(data.getString("resize_custom_close_position"));
      data.getBoolean("resize_allow_off_screen");
      // A key that is missing keeps the current layout size, so a resize that gives only a height
      // changes just the height.
      layoutParams.height = data.getInt("resize_height", layoutParams.height);
      layoutParams.width = data.getInt("resize_width", layoutParams.width);
      // Sizes are divided by mDensity before they are reported, so a 640 px width at density 2
      // reaches the page as 320.
      String resizeScript = "window.mraidview.fireChangeEvent({ state: 'resized', size: { width: "
          + layoutParams.width / this.mraidView.mDensity + ", height: "
          + layoutParams.height / this.mraidView.mDensity + "}});";
      this.mraidView.injectJavaScript(resizeScript);
      this.mraidView.requestLayout();
      if (this.mraidView.mListener != null) {
        this.mraidView.mListener.onResize();
      }
      break;
    case 1001: // close
      Log.d("handler", "message_close! " + this.mraidView.mViewState.getValue());
      // RESIZED and EXPANDED ads go back through their own close paths, while any other state only
      // hides the view.
      switch (this.mraidView.mViewState)
      {
      case RESIZED: 
        this.mraidView.closeResized();
        break;
      case EXPANDED: 
        this.mraidView.closeExpanded();
        break;
      default: 
        this.mraidView.hide();
        break;
      }
      break;
    case 1002: // hide
      Log.d("handler", "message_hide!");
      // A hide sent by the app only tells the page it is not viewable and leaves visibility and
      // state alone. Other senders make the view INVISIBLE and fire hidden and viewable false.
      if ((data != null) && (IAdContants$MessageSender.APP.getValue().equals(data.getString("message_sender"))))
      {
        this.mraidView.injectJavaScript("window.mraidview.fireChangeEvent({ xadsdkviewable: 'false' });");
        break;
      }
      this.mraidView.setVisibility(4);
      this.mraidView.injectJavaScript("window.mraidview.fireChangeEvent({ state: 'hidden' });");
      this.mraidView.injectJavaScript("window.mraidview.fireChangeEvent({ viewable: 'false' });");
      break;
    case 1003: // show
      Log.d("handler", "message_show!");
      if ((data != null) && (IAdContants$MessageSender.APP.getValue().equals(data.getString("message_sender"))))
      {
        this.mraidView.injectJavaScript("window.mraidview.fireChangeEvent({ xadsdkviewable: 'true' });");
        break;
      }
      this.mraidView.setVisibility(0);
      // The stored view state is reported rather than a fixed one, so a resized or expanded ad
      // keeps that state on the page.
      String stateScript = "window.mraidview.fireChangeEvent({ state: '" + this.mraidView.mViewState.getValue() + "' });";
      this.mraidView.injectJavaScript(stateScript);
      this.mraidView.injectJavaScript("window.mraidview.fireChangeEvent({ viewable: 'true' });");
      break;
    case 1004: // expand
      Log.d("handler", "message_expand!");
      this.mraidView.doExpand(data);
      break;
    case 1005: // expand close
      Log.d("handler", "message_expand_close!");
      if (this.mraidView.mListener != null) {
        this.mraidView.mListener.onExpandClose();
      }
      break;
    case 1006: // left behind
      // Only the native state changes here, and no event goes to the page.
      this.mraidView.mViewState = IAdContants$ViewState.LEFT_BEHIND;
      break;
    case 1007: // play video
      this.mraidView.playVideoImpl(data);
      break;
    case 1008: // play audio
      this.mraidView.playAudioImpl(data);
      break;
    case 1009: // error
      // Both values are escaped so quotes or line breaks in them cannot end the double-quoted
      // JavaScript string early.
      String errorScript = "window.mraidview.fireErrorEvent(\"" + escapeJsString(data.getString("message")) + "\", \""
          + escapeJsString(data.getString("action")) + "\")";
      this.mraidView.injectJavaScript(errorScript);
      break;
    default:
      break;
    }
    // Every code, known or not, reaches the base Handler afterwards.
    super.handleMessage(message);
  }
  
  private static String escapeJsString(String value)
  {
    String text = String.valueOf(value);
    StringBuilder sb = new StringBuilder(text.length() + 16);
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
      case '"':
        sb.append("\\\"");
        break;
      case '\'':
        sb.append("\\'");
        break;
      case '\\':
        sb.append("\\\\");
        break;
      case '\n':
        sb.append("\\n");
        break;
      case '\r':
        sb.append("\\r");
        break;
      case '\t':
        sb.append("\\t");
        break;
      default:
        if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029') {
          sb.append(String.format("\\u%04x", (int) c));
        } else {
          sb.append(c);
        }
        break;
      }
    }
    return sb.toString();
  }
}
