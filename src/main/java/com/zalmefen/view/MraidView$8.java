/*
 * Player callback that, on completion or error, removes the view with id 101 found from the root
 * and makes the MraidView visible again. A view with that id must exist, or the lookup yields
 * null.
 */
package com.zalmefen.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalmefen.controller.util.MraidPlayerListener;

class MraidView$8
  implements MraidPlayerListener
{
  final MraidView mraidView;
  
  MraidView$8(MraidView mraidView)
  {
    this.mraidView = mraidView;
  }
  
  public void onComplete()
  {
    FrameLayout playerLayout = (FrameLayout)this.mraidView.getRootView().findViewById(101);
    ((ViewGroup)playerLayout.getParent()).removeView(playerLayout);
    this.mraidView.setVisibility(0);
  }
  
  public void onError()
  {
    onComplete();
  }
  
  public void onPrepared() {}
}
