/*
 * Load-timeout callback that ignores ticks. When the timer completes on an unfinished page, it
 * sets isLoadingTimeout so a later onPageFinished is ignored, reports onError, and drops the
 * listener.
 */
package com.zalmefen.view;

import com.zalmefen.utils.YDTimer$IEventHandler;

class MraidView$11
  implements YDTimer$IEventHandler
{
  final MraidView mraidView;
  
  MraidView$11(MraidView mraidView)
  {
    this.mraidView = mraidView;
  }
  
  public void onTimer(int tick) {}
  
  public void onTimerComplete()
  {
    if (!this.mraidView.bPageFinished)
    {
      this.mraidView.isLoadingTimeout.set(true);
      if (this.mraidView.mListener != null) {
        this.mraidView.mListener.onError();
      }
      this.mraidView.setListener(null);
    }
  }
}
