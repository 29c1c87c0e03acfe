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
      // mCount is reset whenever progress moves, so this counts consecutive stalled ticks. The first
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
    else
    {
      this.task.mCount = 0;
    }
    this.task.mProgress = progress;
  }
}
