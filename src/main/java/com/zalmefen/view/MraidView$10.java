/*
 * Touch listener that logs each touch and returns true, consuming it so the touch goes no further.
 */
package com.zalmefen.view;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class MraidView$10
  implements View.OnTouchListener
{
  final MraidView mraidView;
  
  MraidView$10(MraidView mraidView)
  {
    this.mraidView = mraidView;
  }
  
  public boolean onTouch(View view, MotionEvent event)
  {
    Log.i("MRAID", "background touch called");
    return true;
  }
}
