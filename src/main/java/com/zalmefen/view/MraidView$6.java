/*
 * Runnable that holds JavaScript code and passes it to doInjectJavaScript when run, so an
 * injection can be queued.
 */
package com.zalmefen.view;

class MraidView$6
  implements Runnable
{
  final MraidView mraidView;
  private final String jscode;
  
  MraidView$6(MraidView mraidView, String jscode)
  {
    this.mraidView = mraidView;
    this.jscode = jscode;
  }
  
  public void run()
  {
    this.mraidView.doInjectJavaScript(this.jscode);
  }
}
