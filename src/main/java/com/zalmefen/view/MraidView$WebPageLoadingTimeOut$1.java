package com.zalmefen.view;

import android.util.Log;

/**
 * Runs on the main thread.
 */
class MraidView$WebPageLoadingTimeOut$1
  implements Runnable
{
  final MraidView$WebPageLoadingTimeOut task;
  
  MraidView$WebPageLoadingTimeOut$1(MraidView$WebPageLoadingTimeOut task)
  {
    this.task = task;
  }
  
  public void run()
  {
    int progress = this.task.mraidView.getProgress();
    // A full load cancels the watchdog.
    if (progress == 100)
    {
      this.task.cancel();
    }
    else if (this.task.mProgress == progress)
    {
      this.task.mCount++;
      // mCount is never reset, so this counts total stalled ticks, not consecutive ones. The first
      // tick at progress 0 also counts, because mProgress starts at 0.
      if (this.task.mCount == 3)
      {
        try
        {
          this.task.mraidView.stopLoading();
        }
        catch (Exception e)
        {
          Log.w("View", "error in stopLoading");
          e.printStackTrace();
        }
        this.task.cancel();
      }
    }
    this.task.mProgress = progress;
  }
}
