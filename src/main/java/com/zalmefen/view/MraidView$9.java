/*
 * Runnable that carries a URL plus back, forward and refresh flags and, when run, hands all four
 * to doOpen, so an open request can be queued and done later.
 */
package com.zalmefen.view;

class MraidView$9
  implements Runnable
{
  final MraidView mraidView;
  private final boolean back;
  private final boolean forward;
  private final boolean refresh;
  private final String url;
  
  MraidView$9(MraidView mraidView, String url, boolean back, boolean forward, boolean refresh)
  {
    this.mraidView = mraidView;
    this.url = url;
    this.back = back;
    this.forward = forward;
    this.refresh = refresh;
  }
  
  public void run()
  {
    this.mraidView.doOpen(this.url, this.back, this.forward, this.refresh);
  }
}
