/*
 * Runnable that holds a URL and passes it to doLoadUrl when run, so a load can be queued.
 */
package com.zalmefen.view;

class MraidView$5
  implements Runnable
{
  final MraidView mraidView;
  private final String tmpURL;
  
  MraidView$5(MraidView mraidView, String url)
  {
    this.mraidView = mraidView;
    this.tmpURL = url;
  }
  
  public void run()
  {
    this.mraidView.doLoadUrl(this.tmpURL);
  }
}
