/*
 * URL stream handler tied to a MraidView, whose openConnection returns null for every URL.
 */
package com.zalmefen.view;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

class MraidView$4
  extends URLStreamHandler
{
  final MraidView mraidView;
  
  MraidView$4(MraidView mraidView)
  {
    this.mraidView = mraidView;
  }
  
  protected URLConnection openConnection(URL url)
  {
    return null;
  }
}
